package app.depot.dao;

import a.a.a.C;
import a.p.u;
import a.p.z;

import android.database.Cursor;

import app.db.operation.DbOperationPickUp;
import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConvertersKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DepotExecutionDao2 extends DepotExecutionDao {
   public final a.p.s database;
   public final a.p.c_2 executionInsertionAdapter;
   public final z executionDeleteQuery;
   public final z executionDepartureUpdateQuery;

   public DepotExecutionDao2(a.p.s database) {
      this.database = database;
      this.executionInsertionAdapter = new DepotExecutionInsertionAdapter(this, database);
      this.executionDeleteQuery = new DepotExecutionDeleteQuery(this, database);
      this.executionDepartureUpdateQuery = new DepotExecutionDepartureUpdateQuery(this, database);
   }

   // Fills each execution's list with its operation pick-ups; more than 999 keys are loaded in chunks of 999.
   public final void loadPickUps(a.d.f_2<ArrayList<DbOperationPickUp>> pickUpsByExecution) {
      // An empty map runs no query.
      if(pickUpsByExecution.c() == 0) {
         return;
      }

      if(pickUpsByExecution.c() > 999) {
         a.d.f_2<ArrayList<DbOperationPickUp>> chunk = new a.d.f_2<>(999);
         int size = pickUpsByExecution.c();
         int index = 0;

         int chunkSize;
         for(chunkSize = 0; index < size; ++index) {
            long executionId = pickUpsByExecution.a(index);
            ArrayList<DbOperationPickUp> pickUps = pickUpsByExecution.b(index);
            chunk.c(executionId, pickUps);
            ++chunkSize;
            if(chunkSize == 999) {
               this.loadPickUps(chunk);
               chunk = new a.d.f_2<>(999);
               chunkSize = 0;
            }
         }

         if(chunkSize > 0) {
            this.loadPickUps(chunk);
         }

         return;
      }

      StringBuilder builder = a.p.b.b_2.a();
      builder.append("SELECT `operation_id`,`depot_execution_id`,`pickup_datetime_server_date`,`pickup_datetime_local_date`,`pickup_datetime_is_server_date_reliable` FROM `OperationPickUps` WHERE `depot_execution_id` IN (");
      int count = pickUpsByExecution.c();
      a.p.b.b_2.a(builder, count);
      builder.append(")");
      u query = u.a(builder.toString(), count + 0);

      int argIndex = 1;
      for(int index = 0; index < pickUpsByExecution.c(); index++) {
         long executionId = pickUpsByExecution.a(index);
         // Bind the key as a long argument.
         query.g[argIndex] = 2;
         query.c[argIndex] = executionId;
         argIndex++;
      }

      Cursor cursor = a.p.b.a_2.a(this.database, query, false);
      try {
         int foreignKeyIndex = C.a(cursor, "depot_execution_id");
         // A result of -1 returns early and leaves every list unfilled.
         if(foreignKeyIndex == -1) {
            return;
         }

         int operationIdIndex = C.b(cursor, "operation_id");
         int executionIdIndex = C.b(cursor, "depot_execution_id");
         int serverDateIndex = C.b(cursor, "pickup_datetime_server_date");
         int localDateIndex = C.b(cursor, "pickup_datetime_local_date");
         int reliableIndex = C.b(cursor, "pickup_datetime_is_server_date_reliable");

         while(cursor.moveToNext()) {
            // Pick-ups with a null execution id cannot be matched and are skipped.
            if(!cursor.isNull(foreignKeyIndex)) {
               ArrayList<DbOperationPickUp> pickUps = pickUpsByExecution.a(cursor.getLong(foreignKeyIndex));
               // Rows for ids not in the map are ignored.
               if(pickUps != null) {
                  String operationId = cursor.getString(operationIdIndex);
                  long executionId = cursor.getLong(executionIdIndex);
                  EmbeddedServerDate pickupDatetime;
                  // When all three date columns are null, the pick-up has a null date.
                  if(cursor.isNull(serverDateIndex) && cursor.isNull(localDateIndex) && cursor.isNull(reliableIndex)) {
                     pickupDatetime = null;
                  } else {
                     Date serverDate = DateConvertersKt.toDate(cursor.isNull(serverDateIndex) ? null : Long.valueOf(cursor.getLong(serverDateIndex)));
                     Long localTimestamp = null;
                     if(!cursor.isNull(localDateIndex)) {
                        localTimestamp = cursor.getLong(localDateIndex);
                     }

                     Date localDate = DateConvertersKt.toDate(localTimestamp);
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
   public d.b.l<List<DepotExecutionWithPickedUpOperations>> getDepotExecutionsWithOperations() {
      // Only executions with a departure, meaning finished ones, are returned.
      u query = u.a("SELECT * FROM DepotExecutions WHERE departure_datetime_server_date IS NOT NULL", 0);
      return d.b.l.a(new DepotExecutionListCallable(this, query));
   }

   @Override
   public d.b.l<List<String>> getDepotIds() {
      // Open executions only: arrival set and departure not set.
      u query = u.a("SELECT depot_id FROM DepotExecutions WHERE arrival_datetime_server_date IS NOT NULL AND departure_datetime_server_date IS NULL", 0);
      return d.b.l.a(new DepotIdListCallable(this, query));
   }

   @Override
   public d.b.f_2<Long> insertForDepot(String depotId) {
      u query = u.a("SELECT id FROM DepotExecutions WHERE depot_id = ? AND departure_datetime_server_date IS NULL LIMIT 1", 1);
      if(depotId == null) {
         query.a(1);
      } else {
         query.a(1, depotId);
      }

      return d.b.f_2.a(new ActiveExecutionIdCallable(this, query));
   }
}
