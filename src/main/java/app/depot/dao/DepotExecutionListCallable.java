package app.depot.dao;

import a.a.a.C;
import a.p.u;

import android.database.Cursor;

import app.db.operation.DbOperationPickUp;
import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConvertersKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds finished executions, each paired with the pick-ups recorded against it.
 */
public class DepotExecutionListCallable implements Callable<List<DepotExecutionWithPickedUpOperations>> {
   public final DepotExecutionDao2 dao;
   public final u statement;

   public DepotExecutionListCallable(DepotExecutionDao2 dao, u statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public List<DepotExecutionWithPickedUpOperations> call() {
      this.dao.database.c();
      List<DepotExecutionWithPickedUpOperations> result;
      try {
         Cursor cursor = a.p.b.a_2.a(this.dao.database, this.statement, true);
         try {
            int idIndex = C.b(cursor, "id");
            int depotIdIndex = C.b(cursor, "depot_id");
            int arrivalServerDateIndex = C.b(cursor, "arrival_datetime_server_date");
            int arrivalLocalDateIndex = C.b(cursor, "arrival_datetime_local_date");
            int arrivalReliableIndex = C.b(cursor, "arrival_datetime_is_server_date_reliable");
            int departureServerDateIndex = C.b(cursor, "departure_datetime_server_date");
            int departureLocalDateIndex = C.b(cursor, "departure_datetime_local_date");
            int departureReliableIndex = C.b(cursor, "departure_datetime_is_server_date_reliable");
            a.d.f_2<ArrayList<DbOperationPickUp>> pickUpsByExecution = new a.d.f_2<>(10);

            // First pass: collect the execution ids whose pick-ups have to be loaded.
            while(cursor.moveToNext()) {
               // Rows without an id never get a key, so they never get pick-ups.
               if(!cursor.isNull(idIndex)) {
                  long executionId = cursor.getLong(idIndex);
                  if(pickUpsByExecution.a(executionId) == null) {
                     pickUpsByExecution.c(executionId, new ArrayList<>());
                  }
               }
            }

            // Rewinds so the second pass revisits every row from the start.
            cursor.moveToPosition(-1);
            this.dao.loadPickUps(pickUpsByExecution);
            result = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               DbDepotExecution execution;
               // The execution is null only when every one of its columns is null. Such a row
               // still yields a result entry.
               if(cursor.isNull(idIndex) && cursor.isNull(depotIdIndex) && cursor.isNull(arrivalServerDateIndex) && cursor.isNull(arrivalLocalDateIndex)
                     && cursor.isNull(arrivalReliableIndex) && cursor.isNull(departureServerDateIndex) && cursor.isNull(departureLocalDateIndex) && cursor.isNull(departureReliableIndex)) {
                  execution = null;
               } else {
                  Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                  String depotId = cursor.getString(depotIdIndex);

                  EmbeddedServerDate arrival;
                  // Three null arrival columns mean no arrival date. This matches how the
                  // insertion adapter writes a null date.
                  if(cursor.isNull(arrivalServerDateIndex) && cursor.isNull(arrivalLocalDateIndex) && cursor.isNull(arrivalReliableIndex)) {
                     arrival = null;
                  } else {
                     Date serverDate = DateConvertersKt.toDate(cursor.isNull(arrivalServerDateIndex) ? null : Long.valueOf(cursor.getLong(arrivalServerDateIndex)));
                     Date localDate = DateConvertersKt.toDate(cursor.isNull(arrivalLocalDateIndex) ? null : Long.valueOf(cursor.getLong(arrivalLocalDateIndex)));
                     // The flag is read as any nonzero value meaning true, the counterpart of the
                     // 1 or 0 that is written.
                     boolean reliable = cursor.getInt(arrivalReliableIndex) != 0;
                     arrival = new EmbeddedServerDate(serverDate, localDate, reliable);
                  }

                  EmbeddedServerDate departure;
                  if(cursor.isNull(departureServerDateIndex) && cursor.isNull(departureLocalDateIndex) && cursor.isNull(departureReliableIndex)) {
                     departure = null;
                  } else {
                     Date serverDate = DateConvertersKt.toDate(cursor.isNull(departureServerDateIndex) ? null : Long.valueOf(cursor.getLong(departureServerDateIndex)));
                     Date localDate = DateConvertersKt.toDate(cursor.isNull(departureLocalDateIndex) ? null : Long.valueOf(cursor.getLong(departureLocalDateIndex)));
                     boolean reliable = cursor.getInt(departureReliableIndex) != 0;
                     departure = new EmbeddedServerDate(serverDate, localDate, reliable);
                  }

                  execution = new DbDepotExecution(id, depotId, arrival, departure);
               }

               ArrayList<DbOperationPickUp> pickUps;
               if(!cursor.isNull(idIndex)) {
                  pickUps = pickUpsByExecution.a(cursor.getLong(idIndex));
               } else {
                  pickUps = null;
               }

               // An execution without pick-ups gets an empty list, never null.
               if(pickUps == null) {
                  pickUps = new ArrayList<>();
               }

               result.add(new DepotExecutionWithPickedUpOperations(execution, pickUps));
            }

            this.dao.database.n();
         } finally {
            cursor.close();
         }
      } finally {
         // Sits in finally so it is reached even when building the list throws.
         this.dao.database.f();
      }

      return result;
   }

   @Override
   public void finalize() {
      this.statement.b();
   }
}
