/*
 * Binds a depot's id and name to Room's insert statement, writing NULL for missing values. INSERT
 * OR IGNORE skips a row that would break a constraint, such as an existing key, instead of
 * failing.
 */
package app.depot.dao;

public class DepotInsertionAdapter extends androidx.room.EntityInsertionAdapter {
   public DepotInsertionAdapter(DepotDao dao, androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
      DbDepot depot = (DbDepot)entity;
      String id = depot.getId();
      if(id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      String name = depot.getName();
      if(name == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, name);
      }
   }

   @Override
   public String createQuery() {
      return "INSERT OR IGNORE INTO `Depots`(`id`,`name`) VALUES (?,?)";
   }
}
