package app.db.operation;

import a.a.a.C;
import a.p.u;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Maps at most the first row of its statement. When the cursor has no rows, call() returns null,
 * so callers must handle a missing operation.
 */
public class RestaurantOperationQuery implements Callable<ManualPickupOperationModelImp> {
    public final u statement;
    public final OperationDao2 operationDao;
    
    public RestaurantOperationQuery(final OperationDao2 operationDao, final u statement) {
        this.operationDao = operationDao;
        this.statement = statement;
    }
    
    @Override
    public ManualPickupOperationModelImp call() {
        final Cursor cursor = a.p.b.a_2.a(this.operationDao.database, this.statement, false);
        try {
            final int operationIdIndex = C.b(cursor, "operation_id");
            final int codeIndex = C.b(cursor, "code");
            final int clientNameIndex = C.b(cursor, "client_name");
            final int depotIdIndex = C.b(cursor, "depot_id");
            final int nameIndex = C.b(cursor, "name");
            ManualPickupOperationModelImp manualPickupOperationModelImp;
            if (cursor.moveToFirst()) {
                // The constructor argument order differs from the lookup order: depot id is passed
                // before client name.
                manualPickupOperationModelImp = new ManualPickupOperationModelImp(cursor.getString(operationIdIndex), cursor.getString(codeIndex), cursor.getString(depotIdIndex), cursor.getString(clientNameIndex), cursor.getString(nameIndex));
            }
            else {
                manualPickupOperationModelImp = null;
            }
            return manualPickupOperationModelImp;
        }
        finally {
            // The cursor is closed on every path, including a throw while reading.
            cursor.close();
        }
    }
    
    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.b();
    }
}
