/*
 * Reads the id and status of each operation that OperationDao2.getBagOperations selects into a
 * list of BagOperationInfoImp. The list is produced when the Single built by the DAO is
 * subscribed. The callable reads through the DAO's database, owns the statement and releases it in
 * finalize.
 */
package app.db.operation;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BagStatusesQuery implements Callable<List<BagOperationInfoImp>> {
    public final RoomSQLiteQuery statement;
    public final OperationDao2 operationDao;
    
    public BagStatusesQuery(final OperationDao2 operationDao, final RoomSQLiteQuery statement) {
        this.operationDao = operationDao;
        this.statement = statement;
    }
    
    @Override
    public List<BagOperationInfoImp> call() {
        // With false, Room does not copy the cursor into memory, so the cursor must be closed in
        // finally.
        final Cursor cursor = androidx.room.util.DBUtil.query(this.operationDao.database, this.statement, false);
        try {
            // Both names must appear in the SELECT, or getColumnIndexOrThrow fails before any row
            // is read.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new BagOperationInfoImp(cursor.getString(idIndex), cursor.getString(statusIndex)));
            }
            return (List<BagOperationInfoImp>)list;
        }
        finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
    }
    
    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
