/*
 * Supplies the SQL that sets has_accepted_gdpr on every Operators row to the bound integer, reused
 * by Room across calls.
 */
package app.operator.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateGdprStatement extends SharedSQLiteStatement {
  public UpdateGdprStatement(OperatorDao2 dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE Operators SET has_accepted_gdpr = ?";
  }
}
