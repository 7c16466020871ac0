/*
 * Runs a single-row id query for Room and returns its first column as a Long, or null when there
 * is no row or the value is NULL, which the wrapping RxJava Maybe reports as empty.
 */
package app.depot.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class ActiveExecutionIdCallable implements Callable<Long> {
   public final DepotExecutionDao2 dao;
   public final RoomSQLiteQuery statement;

   public ActiveExecutionIdCallable(DepotExecutionDao2 dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public Long call() {
      Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
      try {
         return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         cursor.close();
      }
   }

   @Override
   public void finalize() {
      // Returns the pooled query to Room once this callable is garbage collected.
      this.statement.release();
   }
}
