/*
 * Sets status to en_route for at_restaurant operations that have a pickup under the depot
 * execution id from OperationDao2.updateAllStatus. All other statuses are left unchanged.
 */
package app.db.operation;

import androidx.room.SharedSQLiteStatement;

public class UpdatePickUpStatusQuery extends SharedSQLiteStatement {
    public UpdatePickUpStatusQuery(OperationDao2 operationDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE Operations SET status = 'en_route' WHERE status = 'at_restaurant' AND id IN(   SELECT operation_id    FROM OperationPickUps    WHERE depot_execution_id = ?)";
    }
}
