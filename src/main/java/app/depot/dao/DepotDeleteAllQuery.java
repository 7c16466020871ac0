package app.depot.dao;

import a.p.z;

public class DepotDeleteAllQuery extends z {
   public DepotDeleteAllQuery(DepotDao dao, a.p.s database) {
      super(database);
   }

   @Override
   public String c() {
      // Has no WHERE clause, so every depot row is removed.
      return "DELETE FROM Depots";
   }
}
