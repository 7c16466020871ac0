/*
 * Builds the list of depot executions from a query over DepotExecutions and pairs each one with
 * its operation pick-ups. It reads the cursor twice inside one transaction. The first pass
 * collects execution ids into a sparse array of empty lists, and DepotExecutionDao2.loadPickUps
 * fills those lists with a keyed query. The second pass rebuilds each execution and attaches its
 * list, so both queries read the same database state.
 */
package app.depot.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.db.operation.DbOperationPickUp;
import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class DepotExecutionListCallable implements Callable<List<DepotExecutionWithPickedUpOperations>> {
   public final DepotExecutionDao2 dao;
   public final RoomSQLiteQuery statement;

   public DepotExecutionListCallable(DepotExecutionDao2 dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public List<DepotExecutionWithPickedUpOperations> call() {
      // The transaction is marked successful only after every row is built; an exception leaves it
      // unmarked, so endTransaction rolls it back.
      this.dao.database.beginTransaction();
      List<DepotExecutionWithPickedUpOperations> result;
      try {
         Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, true);
         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int depotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depot_id");
            int arrivalServerDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrival_datetime_server_date");
            int arrivalLocalDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrival_datetime_local_date");
            int arrivalReliableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrival_datetime_is_server_date_reliable");
            int departureServerDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_datetime_server_date");
            int departureLocalDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_datetime_local_date");
            int departureReliableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_datetime_is_server_date_reliable");
            androidx.collection.LongSparseArray<ArrayList<DbOperationPickUp>> pickUpsByExecution = new androidx.collection.LongSparseArray<>(10);

            // First pass: collect the execution ids whose pick-ups have to be loaded.
            while(cursor.moveToNext()) {
               if(!cursor.isNull(idIndex)) {
                  long executionId = cursor.getLong(idIndex);
                  // Repeated ids keep a single list, so each execution's pick-ups are loaded once.
                  if(pickUpsByExecution.get(executionId) == null) {
                     pickUpsByExecution.put(executionId, new ArrayList<>());
                  }
               }
            }

            // Rewinds to before the first row; the cursor is already past the end, so without this
            // the second pass would read nothing.
            cursor.moveToPosition(-1);
            this.dao.loadPickUps(pickUpsByExecution);
            // Sized to the row count, since every cursor row produces exactly one result.
            result = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               DbDepotExecution execution;
               // A row with every column NULL yields a null execution, but it still adds a result
               // entry with an empty pick-up list.
               if(cursor.isNull(idIndex) && cursor.isNull(depotIdIndex) && cursor.isNull(arrivalServerDateIndex) && cursor.isNull(arrivalLocalDateIndex)
                     && cursor.isNull(arrivalReliableIndex) && cursor.isNull(departureServerDateIndex) && cursor.isNull(departureLocalDateIndex) && cursor.isNull(departureReliableIndex)) {
                  execution = null;
               } else {
                  Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                  String depotId = cursor.getString(depotIdIndex);

                  EmbeddedServerDate arrival;
                  // An embedded date is null only when all three of its columns are NULL. A row
                  // with only a local date, for example, still gets an object whose server date is
                  // null.
                  if(cursor.isNull(arrivalServerDateIndex) && cursor.isNull(arrivalLocalDateIndex) && cursor.isNull(arrivalReliableIndex)) {
                     arrival = null;
                  } else {
                     Date serverDate = DateConverters.fromTimestamp(cursor.isNull(arrivalServerDateIndex) ? null : Long.valueOf(cursor.getLong(arrivalServerDateIndex)));
                     Date localDate = DateConverters.fromTimestamp(cursor.isNull(arrivalLocalDateIndex) ? null : Long.valueOf(cursor.getLong(arrivalLocalDateIndex)));
                     // Reliability is stored as an integer, and any non-zero value reads as true.
                     boolean reliable = cursor.getInt(arrivalReliableIndex) != 0;
                     arrival = new EmbeddedServerDate(serverDate, localDate, reliable);
                  }

                  EmbeddedServerDate departure;
                  if(cursor.isNull(departureServerDateIndex) && cursor.isNull(departureLocalDateIndex) && cursor.isNull(departureReliableIndex)) {
                     departure = null;
                  } else {
                     Date serverDate = DateConverters.fromTimestamp(cursor.isNull(departureServerDateIndex) ? null : Long.valueOf(cursor.getLong(departureServerDateIndex)));
                     Date localDate = DateConverters.fromTimestamp(cursor.isNull(departureLocalDateIndex) ? null : Long.valueOf(cursor.getLong(departureLocalDateIndex)));
                     boolean reliable = cursor.getInt(departureReliableIndex) != 0;
                     departure = new EmbeddedServerDate(serverDate, localDate, reliable);
                  }

                  execution = new DbDepotExecution(id, depotId, arrival, departure);
               }

               ArrayList<DbOperationPickUp> pickUps;
               // A NULL id cannot key the sparse array, so such rows get no loaded list.
               if(!cursor.isNull(idIndex)) {
                  pickUps = pickUpsByExecution.get(cursor.getLong(idIndex));
               } else {
                  pickUps = null;
               }

               // Falls back to an empty list, so each result holds a non-null pick-up list.
               if(pickUps == null) {
                  pickUps = new ArrayList<>();
               }

               result.add(new DepotExecutionWithPickedUpOperations(execution, pickUps));
            }

            // Marked successful before the cursor closes; the commit happens in endTransaction
            // below.
            this.dao.database.setTransactionSuccessful();
         } finally {
            cursor.close();
         }
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }

   @Override
   public void finalize() {
      // Returns the pooled query to Room once this callable is garbage collected.
      this.statement.release();
   }
}
