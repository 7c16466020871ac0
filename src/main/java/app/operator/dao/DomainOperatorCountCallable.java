/*
 * Runs a one-column integer query on the DAO's database and returns the first row's value. The DAO
 * wraps it in a Single to count operators that have a selected logistic domain.
 */
package app.operator.dao;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class DomainOperatorCountCallable implements Callable {
  public final RoomSQLiteQuery statement;

  public final OperatorDao2 dao;

  public DomainOperatorCountCallable(OperatorDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = dao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public void finalize() {
    // Returns the acquired query to Room's pool only when this object is collected, so the bound
    // query stays usable for every subscription until then.
    this.statement.release();
  }

  @Override
  public Integer call() {
    Integer temp_ = null;
    Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        temp_ = _cursor.getInt(0);
      }
      if (temp_ != null) {
        return temp_;
      }
      // Reached when no row came back or its first column was NULL; Single.fromCallable delivers
      // the exception to the subscriber as an error.
      throw new EmptyResultSetException("Query returned empty result set: " + this.statement.getSql());
    } finally {
      _cursor.close();
    }
  }
}
