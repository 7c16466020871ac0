/*
 * Reusable statement that deletes every pickup row for one operation. Its placeholder is the id
 * passed by OperationDao2.deletePickUps.
 */
package app.db.operation;

import androidx.room.SharedSQLiteStatement;

public class DeletePickUpsQuery extends SharedSQLiteStatement {
    public DeletePickUpsQuery(OperationDao2 operationDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM OperationPickUps WHERE operation_id = ?";
    }
}
