package app.depot.dao;

import a.p.z;

public class DepotExecutionDeleteQuery extends z {
   public DepotExecutionDeleteQuery(DepotExecutionDao2 dao, a.p.s database) {
      super(database);
   }

   @Override
   public String c() {
      // Its single parameter is the execution id.
      return "DELETE FROM DepotExecutions WHERE id = ?";
   }
}
