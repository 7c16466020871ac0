package app.depot.dao;

import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConvertersKt;

public class DepotExecutionInsertionAdapter extends a.p.c_2 {
   public DepotExecutionInsertionAdapter(DepotExecutionDao2 dao, a.p.s database) {
      super(database);
   }

   /**
    * Columns 3 to 5 hold the arrival and 6 to 8 the departure. Each date is stored as server
    * timestamp, local timestamp and a reliability flag.
    */
   @Override
   public void a(a.q.a.f_2 statement, Object entity) {
      DbDepotExecution execution = (DbDepotExecution)entity;
      Long id = execution.id;
      if(id == null) {
         statement.a(1);
      } else {
         statement.a(1, id.longValue());
      }

      String depotId = execution.depotId;
      if(depotId == null) {
         statement.a(2);
      } else {
         statement.a(2, depotId);
      }

      EmbeddedServerDate arrival = execution.getArrivalDatetime();
      long reliable;
      if(arrival != null) {
         Long timestamp = DateConvertersKt.toTimestamp(arrival.serverDate);
         if(timestamp == null) {
            statement.a(3);
         } else {
            statement.a(3, timestamp.longValue());
         }

         timestamp = DateConvertersKt.toTimestamp(arrival.localDate);
         if(timestamp == null) {
            statement.a(4);
         } else {
            statement.a(4, timestamp.longValue());
         }

         // The reliability flag is stored as 1 or 0.
         if(arrival.serverDateReliable) {
            reliable = 1L;
         } else {
            reliable = 0L;
         }

         statement.a(5, reliable);
      } else {
         statement.a(3);
         statement.a(4);
         statement.a(5);
      }

      EmbeddedServerDate departure = execution.getDepartureDatetime();
      if(departure != null) {
         Long timestamp = DateConvertersKt.toTimestamp(departure.serverDate);
         if(timestamp == null) {
            statement.a(6);
         } else {
            statement.a(6, timestamp.longValue());
         }

         timestamp = DateConvertersKt.toTimestamp(departure.localDate);
         if(timestamp == null) {
            statement.a(7);
         } else {
            statement.a(7, timestamp.longValue());
         }

         if(departure.serverDateReliable) {
            reliable = 1L;
         } else {
            reliable = 0L;
         }

         statement.a(8, reliable);
      } else {
         statement.a(6);
         statement.a(7);
         statement.a(8);
      }

   }

   @Override
   public String c() {
      // With OR REPLACE, an existing row with the same key is overwritten in full.
      return "INSERT OR REPLACE INTO `DepotExecutions`(`id`,`depot_id`,`arrival_datetime_server_date`,`arrival_datetime_local_date`,`arrival_datetime_is_server_date_reliable`,`departure_datetime_server_date`,`departure_datetime_local_date`,`departure_datetime_is_server_date_reliable`) VALUES (?,?,?,?,?,?,?,?)";
   }
}
