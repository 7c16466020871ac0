/*
 * Reads the is_checked_in integer from the first Operators row and maps any non-zero value to
 * true, as the source of a Maybe in the DAO.
 */
package app.operator.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class IsCheckedInCallable implements Callable {
  public final RoomSQLiteQuery statement;

  public final OperatorDao2 dao;

  public IsCheckedInCallable(OperatorDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = dao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public void finalize() {
    this.statement.release();
  }

  @Override
  public Boolean call() {
    Integer temp_ = null;
    Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
    try {
      if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
      } else {
        temp_ = _cursor.getInt(0);
      }
      if (temp_ != null) {
        return Boolean.valueOf(temp_.intValue() != 0);
      }
      // A missing row or NULL value yields null rather than an exception, and Maybe.fromCallable
      // treats a null result as completing empty.
      return null;
    } finally {
      _cursor.close();
    }
  }
}
