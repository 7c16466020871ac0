package app.db.operation;

import a.a.a.C;
import a.p.u;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row to a bag model. The slot columns keep SQL NULL as null instead of turning it into
 * a number.
 */
public class BagOperationsQuery implements Callable<List<BagOperationsModelImpl>> {
    public final u statement;
    public final OperationDao2 operationDao;
    
    public BagOperationsQuery(final OperationDao2 operationDao, final u statement) {
        this.operationDao = operationDao;
        this.statement = statement;
    }
    
    @Override
    public List<BagOperationsModelImpl> call() {
        final Cursor cursor = a.p.b.a_2.a(this.operationDao.database, this.statement, false);
        try {
            final int idIndex = C.b(cursor, "id");
            final int codeIndex = C.b(cursor, "code");
            final int clientNameIndex = C.b(cursor, "client_name");
            final int statusIndex = C.b(cursor, "status");
            final int slotRowIndex = C.b(cursor, "slot_row");
            final int slotColumnIndex = C.b(cursor, "slot_column");
            // The list is sized from getCount, so it does not grow while it fills.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String id = cursor.getString(idIndex);
                final String code = cursor.getString(codeIndex);
                final String clientName = cursor.getString(clientNameIndex);
                final String status = cursor.getString(statusIndex);
                Integer slotRow;
                // getInt cannot express NULL, so this check is what separates an unassigned slot
                // from slot 0. The column check below follows the same rule.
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
                list.add(new BagOperationsModelImpl(id, code, clientName, status, slotRow, slotColumn));
            }
            return (List<BagOperationsModelImpl>)list;
        }
        finally {
            cursor.close();
        }
    }
    
    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.b();
    }
}
