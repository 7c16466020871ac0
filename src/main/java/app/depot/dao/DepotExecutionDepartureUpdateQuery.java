package app.depot.dao;

import a.p.z;

public class DepotExecutionDepartureUpdateQuery extends z {
   public DepotExecutionDepartureUpdateQuery(DepotExecutionDao2 dao, a.p.s database) {
      super(database);
   }

   @Override
   public String c() {
      // Parameters in order: server date, local date, reliability flag, then the execution id.
      return "UPDATE DepotExecutions SET departure_datetime_server_date = ?, departure_datetime_local_date = ?, departure_datetime_is_server_date_reliable = ? WHERE id = ?";
   }
}
