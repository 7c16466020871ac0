package app.depot.dao;

/**
 * Binds the two columns of the INSERT in c(). The parameter indexes 1 and 2 must follow the column
 * order given there.
 */
public class DepotInsertionAdapter extends a.p.c_2 {
   public DepotInsertionAdapter(DepotDao dao, a.p.s database) {
      super(database);
   }

   @Override
   public void a(a.q.a.f_2 statement, Object entity) {
      DbDepot depot = (DbDepot)entity;
      String id = depot.id;
      if(id == null) {
         statement.a(1);
      } else {
         statement.a(1, id);
      }

      String name = depot.name;
      if(name == null) {
         statement.a(2);
      } else {
         statement.a(2, name);
      }
   }

   @Override
   public String c() {
      // With OR IGNORE, a row that conflicts with an existing key is skipped instead of
      // overwriting it.
      return "INSERT OR IGNORE INTO `Depots`(`id`,`name`) VALUES (?,?)";
   }
}
