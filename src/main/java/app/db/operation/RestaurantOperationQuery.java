/*
 * Turns the one row that OperationDao2.findOperation selects, joining RestaurantOperations with
 * Depots, into a ManualPickupOperationModelImp. It returns null when no row matches. The DAO wraps
 * this callable in Maybe.fromCallable, so null means the Maybe completes without a value. The
 * callable owns its query and releases it in finalize.
 */
package app.db.operation;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class RestaurantOperationQuery implements Callable<ManualPickupOperationModelImp> {
    public final RoomSQLiteQuery statement;
    public final OperationDao2 operationDao;
    
    public RestaurantOperationQuery(final OperationDao2 operationDao, final RoomSQLiteQuery statement) {
        this.operationDao = operationDao;
        this.statement = statement;
    }
    
    @Override
    public ManualPickupOperationModelImp call() {
        // With false, the cursor is not copied into memory and is closed in finally.
        final Cursor cursor = androidx.room.util.DBUtil.query(this.operationDao.database, this.statement, false);
        try {
            // operation_id is the alias that findOperation's SELECT gives RestaurantOperations.id.
            // Without that alias, this lookup would fail.
            final int operationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation_id");
            final int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
            final int depotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depot_id");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            ManualPickupOperationModelImp manualPickupOperationModelImp;
            // The query has LIMIT 1, so only the first row is read. An empty cursor skips to the
            // null branch.
            if (cursor.moveToFirst()) {
                // The constructor argument order differs from the lookup order: depot id and depot name
                // are passed before client name.
                manualPickupOperationModelImp = new ManualPickupOperationModelImp(cursor.getString(operationIdIndex), cursor.getString(codeIndex), cursor.getString(depotIdIndex), cursor.getString(nameIndex), cursor.getString(clientNameIndex));
            }
            else {
                // Null here reaches Maybe.fromCallable, which completes without emitting a value.
                manualPickupOperationModelImp = null;
            }
            return manualPickupOperationModelImp;
        }
        finally {
            cursor.close();
        }
    }
    
    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
