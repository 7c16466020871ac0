/*
 * Maps the first row of the operator status query into an OperatorDetails, folding the two domain
 * columns into one DbLogisticDomain. It is the computation behind the DAO's LiveData, which calls
 * it again whenever the Operators table changes.
 */
package app.operator.dao;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.db.logistic.DbLogisticDomain;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class OperatorInfoCallable implements Callable {
  public final RoomSQLiteQuery statement;

  public final OperatorDao2 dao;

  public OperatorInfoCallable(OperatorDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = dao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public void finalize() {
    this.statement.release();
  }

  @Override
  public OperatorDetails call() {
    OperatorDetails operatorDetails = null;
    Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
    try {
      // Columns are looked up by name, so a query that lacks any of the four columns fails here
      // before any row is read.
      int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      int _cursorIndexOfSelectedLogisticDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_logistic_domain_name");
      int _cursorIndexOfSelectedLogisticDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_logistic_domain_id");
      int _cursorIndexOfIsCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked_in");
      if (_cursor.moveToFirst()) {
        DbLogisticDomain _tmpSelectedLogisticDomain;
        String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        // Any non-zero stored value counts as checked in; for example, 1 gives true and 0 gives
        // false.
        boolean _tmpIsCheckedIn = _cursor.getInt(_cursorIndexOfIsCheckedIn) != 0;
        // The domain is null only when both columns are NULL. If only one is set, a
        // DbLogisticDomain is still built with the other field null.
        if (_cursor.isNull(_cursorIndexOfSelectedLogisticDomainName) && _cursor.isNull(_cursorIndexOfSelectedLogisticDomainId)) {
          _tmpSelectedLogisticDomain = null;
        } else {
          _tmpSelectedLogisticDomain = new DbLogisticDomain(_cursor.getString(_cursorIndexOfSelectedLogisticDomainId), _cursor.getString(_cursorIndexOfSelectedLogisticDomainName));
        }
        operatorDetails = new OperatorDetails(_tmpFirstName, _tmpSelectedLogisticDomain, _tmpIsCheckedIn);
      }
      // With no row this stays null, so the LiveData emits null to its observers.
      return operatorDetails;
    } finally {
      _cursor.close();
    }
  }
}
