/*
 * Supplies the SQL that removes every row of the Operators table, compiled once by Room and reused
 * for each delete.
 */
package app.operator.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteOperatorsStatement extends SharedSQLiteStatement {
  public DeleteOperatorsStatement(OperatorDao2 dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Operators";
  }
}
