/*
 * Returns the first column of the first Operators row as a string for the DAO's operator id Maybe,
 * or null when the table is empty.
 */
package app.operator.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class OperatorIdCallable implements Callable {
  public final RoomSQLiteQuery statement;

  public final OperatorDao2 dao;

  public OperatorIdCallable(OperatorDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = dao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public void finalize() {
    this.statement.release();
  }

  @Override
  public String call() {
    Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
    try {
      // A NULL id also comes back as null, which the Maybe treats as empty, the same as having no
      // row.
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
    }
  }
}
