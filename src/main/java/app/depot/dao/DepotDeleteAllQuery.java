/*
 * Supplies the reusable Room statement that deletes every depot row; DepotDao.clearDepots runs it.
 */
package app.depot.dao;

import androidx.room.SharedSQLiteStatement;

public class DepotDeleteAllQuery extends SharedSQLiteStatement {
   public DepotDeleteAllQuery(DepotDao dao, androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM Depots";
   }
}
