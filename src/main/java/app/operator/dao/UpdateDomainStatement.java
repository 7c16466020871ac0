/*
 * Supplies the SQL that writes the selected domain into every Operators row; the first placeholder
 * takes the id and the second takes the name.
 */
package app.operator.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateDomainStatement extends SharedSQLiteStatement {
  public UpdateDomainStatement(OperatorDao2 dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE Operators SET selected_logistic_domain_id = ?, selected_logistic_domain_name = ?";
  }
}
