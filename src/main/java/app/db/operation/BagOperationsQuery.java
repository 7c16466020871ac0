/*
 * Reads the bag operations that OperationDao2.getOperations selects into a list with one
 * BagOperationsModelImpl per row, in the order the query returns them. OperationDao2 passes an
 * instance to Room's invalidation tracker, and the resulting LiveData runs call() to get each
 * result. The cursor comes from the DAO's database field. The statement belongs to this callable
 * from construction until finalize.
 */
package app.db.operation;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BagOperationsQuery implements Callable<List<BagOperationsModelImpl>> {
    public final RoomSQLiteQuery statement;
    public final OperationDao2 operationDao;
    
    public BagOperationsQuery(final OperationDao2 operationDao, final RoomSQLiteQuery statement) {
        this.operationDao = operationDao;
        this.statement = statement;
    }
    
    @Override
    public List<BagOperationsModelImpl> call() {
        // Passing false tells Room not to copy the cursor into memory, so rows are read from the
        // live cursor and the finally block must close it.
        final Cursor cursor = androidx.room.util.DBUtil.query(this.operationDao.database, this.statement, false);
        try {
            // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
            // fails if a name is missing, so these names must match the SELECT in getOperations.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
            final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int slotRowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slot_row");
            final int slotColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slot_column");
            // The list is sized to the row count, so an empty result gives an empty list rather
            // than null.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String id = cursor.getString(idIndex);
                final String code = cursor.getString(codeIndex);
                final String clientName = cursor.getString(clientNameIndex);
                final String status = cursor.getString(statusIndex);
                Integer slotRow;
                // Checking isNull first keeps an unassigned slot as null rather than whatever
                // getInt returns for a NULL column.
                if (cursor.isNull(slotRowIndex)) {
                    slotRow = null;
                }
                else {
                    slotRow = cursor.getInt(slotRowIndex);
                }
                Integer slotColumn;
                if (cursor.isNull(slotColumnIndex)) {
                    slotColumn = null;
                }
                else {
                    slotColumn = cursor.getInt(slotColumnIndex);
                }
                // The constructor arguments follow the SELECT's column order: id, code, client
                // name, status, row, column.
                list.add(new BagOperationsModelImpl(id, code, clientName, status, slotRow, slotColumn));
            }
            return (List<BagOperationsModelImpl>)list;
        }
        finally {
            // Only the cursor is closed here. The statement stays usable for later calls and is
            // released only in finalize.
            cursor.close();
        }
    }
    
    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
