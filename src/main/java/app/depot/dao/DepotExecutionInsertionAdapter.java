/*
 * Binds a depot execution to the eight parameters of Room's insert statement. Each embedded
 * arrival and departure date is flattened into server date, local date and reliability columns,
 * with dates stored as timestamps through the shared converter. A missing embedded date writes
 * NULL into all three of its columns, and the readers in this package turn that back into a null
 * object.
 */
package app.depot.dao;

import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConverters;

public class DepotExecutionInsertionAdapter extends androidx.room.EntityInsertionAdapter {
   public DepotExecutionInsertionAdapter(DepotExecutionDao2 dao, androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
      DbDepotExecution execution = (DbDepotExecution)entity;
      // Parameter positions follow the column list in createQuery: 1 is the id, 2 the depot, 3 to
      // 5 the arrival and 6 to 8 the departure.
      Long id = execution.getId();
      if(id == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, id.longValue());
      }

      String depotId = execution.getDepotId();
      if(depotId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, depotId);
      }

      EmbeddedServerDate arrival = execution.getArrivalDatetime();
      // Used for both embedded dates; booleans are stored as 1 or 0.
      long reliable;
      if(arrival != null) {
         Long timestamp = DateConverters.toTimestamp(arrival.getServerDate());
         if(timestamp == null) {
            statement.bindNull(3);
         } else {
            statement.bindLong(3, timestamp.longValue());
         }

         timestamp = DateConverters.toTimestamp(arrival.getLocalDate());
         if(timestamp == null) {
            statement.bindNull(4);
         } else {
            statement.bindLong(4, timestamp.longValue());
         }

         if(arrival.isServerDateReliable()) {
            reliable = 1L;
         } else {
            reliable = 0L;
         }

         statement.bindLong(5, reliable);
      } else {
         // With no arrival object, all three of its columns are NULL, which is the state the
         // readers treat as absent.
         statement.bindNull(3);
         statement.bindNull(4);
         statement.bindNull(5);
      }

      EmbeddedServerDate departure = execution.getDepartureDatetime();
      if(departure != null) {
         Long timestamp = DateConverters.toTimestamp(departure.getServerDate());
         if(timestamp == null) {
            statement.bindNull(6);
         } else {
            statement.bindLong(6, timestamp.longValue());
         }

         timestamp = DateConverters.toTimestamp(departure.getLocalDate());
         if(timestamp == null) {
            statement.bindNull(7);
         } else {
            statement.bindLong(7, timestamp.longValue());
         }

         if(departure.isServerDateReliable()) {
            reliable = 1L;
         } else {
            reliable = 0L;
         }

         statement.bindLong(8, reliable);
      } else {
         statement.bindNull(6);
         statement.bindNull(7);
         statement.bindNull(8);
      }

   }

   @Override
   public String createQuery() {
      // With INSERT OR REPLACE, an existing row with the same key is replaced by the bound values.
      return "INSERT OR REPLACE INTO `DepotExecutions`(`id`,`depot_id`,`arrival_datetime_server_date`,`arrival_datetime_local_date`,`arrival_datetime_is_server_date_reliable`,`departure_datetime_server_date`,`departure_datetime_local_date`,`departure_datetime_is_server_date_reliable`) VALUES (?,?,?,?,?,?,?,?)";
   }
}
