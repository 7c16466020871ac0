/*
 * Reusable statement that empties Operations. OperationDao2.deleteAll runs it with no bound
 * arguments.
 */
package app.db.operation;

import androidx.room.SharedSQLiteStatement;

public class DeleteAllOperationsQuery extends SharedSQLiteStatement {
    public DeleteAllOperationsQuery(OperationDao2 operationDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Operations";
    }
}
