/*
 * Supplies the reusable statement that deletes one depot execution by id;
 * DepotExecutionDao2.deleteExecution binds the id and runs it.
 */
package app.depot.dao;

import androidx.room.SharedSQLiteStatement;

public class DepotExecutionDeleteQuery extends SharedSQLiteStatement {
   public DepotExecutionDeleteQuery(DepotExecutionDao2 dao, androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM DepotExecutions WHERE id = ?";
   }
}
