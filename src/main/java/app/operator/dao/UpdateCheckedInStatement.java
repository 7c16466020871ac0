/*
 * Supplies the SQL that sets is_checked_in on every Operators row to the single bound value,
 * reused by Room across calls.
 */
package app.operator.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateCheckedInStatement extends SharedSQLiteStatement {
  public UpdateCheckedInStatement(OperatorDao2 dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE Operators SET is_checked_in = ?";
  }
}
