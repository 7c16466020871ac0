/*
 * Room data access for rows of DepotExecutions, each holding a depot id and optional embedded
 * arrival and departure dates. Reads return RxJava Single or Maybe sources that run their
 * callables on subscription. Writes go through the insertion adapter and two reusable statements
 * that are built once in the constructor. DepotExecutionListCallable reads departed executions and
 * calls back into loadPickUps, using the shared database field, to attach each execution's
 * operation pick-ups.
 */
package app.depot.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import app.db.schema.DaoStatements;

import app.db.operation.DbOperationPickUp;
import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DepotExecutionDao2 extends DepotExecutionDao {
   public final androidx.room.RoomDatabase database;
   public final androidx.room.EntityInsertionAdapter executionInsertionAdapter;
   public final SharedSQLiteStatement executionDeleteQuery;
   public final SharedSQLiteStatement executionDepartureUpdateQuery;

   public DepotExecutionDao2(androidx.room.RoomDatabase database) {
      this.database = database;
      this.executionInsertionAdapter = new DepotExecutionInsertionAdapter(this, database);
      this.executionDeleteQuery = new DepotExecutionDeleteQuery(this, database);
      this.executionDepartureUpdateQuery = new DepotExecutionDepartureUpdateQuery(this, database);
   }

   // Fills each execution's list with its operation pick-ups; more than 999 keys are loaded in chunks of 999.
   public final void loadPickUps(androidx.collection.LongSparseArray<ArrayList<DbOperationPickUp>> pickUpsByExecution) {
      if(pickUpsByExecution.size() == 0) {
         return;
      }

      // Uses the same 999-parameter split as depot loading: 1500 execution ids run as chunks of
      // 999 and 501. Each chunk holds the caller's list objects, so the pick-ups fill the original
      // map.
      if(pickUpsByExecution.size() > 999) {
         androidx.collection.LongSparseArray<ArrayList<DbOperationPickUp>> chunk = new androidx.collection.LongSparseArray<>(999);
         int size = pickUpsByExecution.size();
         int index = 0;

         int chunkSize;
         for(chunkSize = 0; index < size; ++index) {
            long executionId = pickUpsByExecution.keyAt(index);
            ArrayList<DbOperationPickUp> pickUps = pickUpsByExecution.valueAt(index);
            chunk.put(executionId, pickUps);
            ++chunkSize;
            if(chunkSize == 999) {
               this.loadPickUps(chunk);
               chunk = new androidx.collection.LongSparseArray<>(999);
               chunkSize = 0;
            }
         }

         // Loads the remaining partial chunk; it is skipped when the size is a multiple of 999.
         if(chunkSize > 0) {
            this.loadPickUps(chunk);
         }

         return;
      }

      StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
      builder.append("SELECT `operation_id`,`depot_execution_id`,`pickup_datetime_server_date`,`pickup_datetime_local_date`,`pickup_datetime_is_server_date_reliable` FROM `OperationPickUps` WHERE `depot_execution_id` IN (");
      int count = pickUpsByExecution.size();
      androidx.room.util.StringUtil.appendPlaceholders(builder, count);
      builder.append(")");
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);

      int argIndex = 1;
      // Keys are walked by index in the sparse array's ascending key order and bound to positions
      // 1 through count.
      for(int index = 0; index < pickUpsByExecution.size(); index++) {
         long executionId = pickUpsByExecution.keyAt(index);
         // Bind the key as a long argument.
         query.bindLong(argIndex, executionId);
         argIndex++;
      }

      Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false);
      try {
         int foreignKeyIndex = CursorUtil.getColumnIndex(cursor, "depot_execution_id");
         // Without a depot_execution_id column pick-ups cannot be matched to executions, and every
         // list stays empty.
         if(foreignKeyIndex == -1) {
            return;
         }

         int operationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation_id");
         int executionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depot_execution_id");
         int serverDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_datetime_server_date");
         int localDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_datetime_local_date");
         int reliableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_datetime_is_server_date_reliable");

         while(cursor.moveToNext()) {
            // Rows with a NULL execution id are skipped, because a long key cannot represent NULL.
            if(!cursor.isNull(foreignKeyIndex)) {
               ArrayList<DbOperationPickUp> pickUps = pickUpsByExecution.get(cursor.getLong(foreignKeyIndex));
               if(pickUps != null) {
                  String operationId = cursor.getString(operationIdIndex);
                  long executionId = cursor.getLong(executionIdIndex);
                  EmbeddedServerDate pickupDatetime;
                  // When all three pick-up date columns are NULL there is no embedded date and the
                  // pick-up gets null. Otherwise a missing server or local date becomes a null
                  // Date inside the object.
                  if(cursor.isNull(serverDateIndex) && cursor.isNull(localDateIndex) && cursor.isNull(reliableIndex)) {
                     pickupDatetime = null;
                  } else {
                     Date serverDate = DateConverters.fromTimestamp(cursor.isNull(serverDateIndex) ? null : Long.valueOf(cursor.getLong(serverDateIndex)));
                     Long localTimestamp = null;
                     if(!cursor.isNull(localDateIndex)) {
                        localTimestamp = cursor.getLong(localDateIndex);
                     }

                     Date localDate = DateConverters.fromTimestamp(localTimestamp);
                     // Reliability is stored as an integer flag, and any non-zero value reads as
                     // true.
                     boolean reliable = cursor.getInt(reliableIndex) != 0;
                     pickupDatetime = new EmbeddedServerDate(serverDate, localDate, reliable);
                  }

                  pickUps.add(new DbOperationPickUp(operationId, pickupDatetime, executionId));
               }
            }
         }
      } finally {
         cursor.close();
      }
   }

   @Override
   public io.reactivex.Single<List<DepotExecutionWithPickedUpOperations>> getDepotExecutionsWithOperations() {
      // Selects only executions whose departure server date is set; DepotExecutionListCallable
      // attaches their pick-ups.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DepotExecutions WHERE departure_datetime_server_date IS NOT NULL", 0);
      return io.reactivex.Single.fromCallable(new DepotExecutionListCallable(this, query));
   }

   @Override
   public io.reactivex.Single<List<String>> getDepotIds() {
      // Returns the depot ids of executions that have arrived but not departed, one entry per such
      // execution.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT depot_id FROM DepotExecutions WHERE arrival_datetime_server_date IS NOT NULL AND departure_datetime_server_date IS NULL", 0);
      return io.reactivex.Single.fromCallable(new DepotIdListCallable(this, query));
   }

   @Override
   public io.reactivex.Maybe<Long> getOpenExecutionId(String depotId) {
      // Requires only that departure is unset, not that arrival is set. When several rows match,
      // LIMIT 1 returns one of them in SQLite's unspecified order.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM DepotExecutions WHERE depot_id = ? AND departure_datetime_server_date IS NULL LIMIT 1", 1);
      if(depotId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, depotId);
      }

      // The Maybe completes empty when no row, or only a NULL id, is found.
      return io.reactivex.Maybe.fromCallable(new ActiveExecutionIdCallable(this, query));
   }

   @Override
   public void insertExecution(DbDepotExecution execution) {
      // The adapter's INSERT OR REPLACE overwrites any row with the same key.
      DaoStatements.insert(this.database, this.executionInsertionAdapter, execution);
   }

   @Override
   public void deleteExecution(String executionId) {
      // Binds the value to the statement's single id parameter; nothing is deleted when no row
      // matches.
      DaoStatements.execute(this.database, this.executionDeleteQuery, executionId);
   }

   @Override
   public void setDepartureDate(long departureId, Date startDate, Date endDate, boolean isAllDay) {
      // Bound in the statement's order: server date (the end date), local date (the start date),
      // reliability, then the execution id.
      DaoStatements.execute(this.database, this.executionDepartureUpdateQuery,
            DateConverters.toTimestamp(endDate), DateConverters.toTimestamp(startDate), isAllDay, departureId);
   }
}
