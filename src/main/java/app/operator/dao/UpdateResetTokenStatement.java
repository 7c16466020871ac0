/*
 * Supplies the SQL that sets reset_password_token on every Operators row to the bound string,
 * shared by Room between calls.
 */
package app.operator.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateResetTokenStatement extends SharedSQLiteStatement {
  public UpdateResetTokenStatement(OperatorDao2 dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE Operators SET reset_password_token = ?";
  }
}
