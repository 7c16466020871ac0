/*
 * Reads the first column of each query row as a string, in cursor order, for
 * DepotExecutionDao2.getDepotIds. An empty result gives an empty list, the cursor is closed even
 * on failure, and the query goes back to Room's pool when the callable is collected.
 */
package app.depot.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DepotIdListCallable implements Callable<List<String>> {
   public final DepotExecutionDao2 dao;
   public final RoomSQLiteQuery statement;

   public DepotIdListCallable(DepotExecutionDao2 dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public List<String> call() {
      Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
      List<String> depotIds;
      try {
         depotIds = new ArrayList<>(cursor.getCount());
         while(cursor.moveToNext()) {
            depotIds.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
      }

      return depotIds;
   }

   @Override
   public void finalize() {
      this.statement.release();
   }
}
