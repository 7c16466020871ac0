/*
 * Reads the first column of the first row as an integer and turns it into a Boolean, with any
 * non-zero value meaning true. The DAO serves it through a Single for the has_accepted_gdpr flag.
 * An empty table or a NULL value ends in an exception instead of a default.
 */
package app.operator.dao;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class HasAcceptedGdprCallable implements Callable {
  public final RoomSQLiteQuery statement;

  public final OperatorDao2 dao;

  public HasAcceptedGdprCallable(OperatorDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = dao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public void finalize() {
    // Hands the query back to Room's pool once this callable is collected.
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
        boolean z = false;
        // The flag is stored as an integer, so 1 maps to true and 0 to false.
        if (temp_.intValue() != 0) {
          z = true;
        }
        Boolean valueOf = Boolean.valueOf(z);
        return valueOf;
      }
      throw new EmptyResultSetException("Query returned empty result set: " + this.statement.getSql());
    } finally {
      _cursor.close();
    }
  }
}
