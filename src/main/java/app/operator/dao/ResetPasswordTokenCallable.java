/*
 * Reads reset_password_token from the first Operators row as a string for the DAO's Maybe,
 * returning null when there is no row.
 */
package app.operator.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class ResetPasswordTokenCallable implements Callable {
  public final RoomSQLiteQuery statement;

  public final OperatorDao2 dao;

  public ResetPasswordTokenCallable(OperatorDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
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
      // A NULL token also yields null, so the Maybe completes empty both when no operator is
      // stored and when no token is set.
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
    }
  }
}
