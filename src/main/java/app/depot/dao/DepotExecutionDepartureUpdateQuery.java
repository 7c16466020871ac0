/*
 * Supplies the reusable statement that sets the three departure columns of one execution.
 * DepotExecutionDao2.setDepartureDate binds the values in column order and then the id.
 */
package app.depot.dao;

import androidx.room.SharedSQLiteStatement;

public class DepotExecutionDepartureUpdateQuery extends SharedSQLiteStatement {
   public DepotExecutionDepartureUpdateQuery(DepotExecutionDao2 dao, androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "UPDATE DepotExecutions SET departure_datetime_server_date = ?, departure_datetime_local_date = ?, departure_datetime_is_server_date_reliable = ? WHERE id = ?";
   }
}
