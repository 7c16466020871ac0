/*
 * Binds a DbOperator's fields to the ten placeholders of an INSERT OR REPLACE into Operators, used
 * by the DAO's insertOperator. Positions 1 to 10 follow the column list in createQuery, so the two
 * must change together.
 */
package app.operator.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class OperatorInsertionAdapter extends EntityInsertionAdapter<DbOperator> {
  public OperatorInsertionAdapter(OperatorDao2 dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DbOperator value) {
    // Each nullable string is bound with bindNull when absent, so the column stores SQL NULL
    // rather than a string.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getFirstName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getFirstName());
    }
    if (value.getLastName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getLastName());
    }
    if (value.getEmail() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getEmail());
    }
    if (value.getUsername() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getUsername());
    }
    // Booleans are stored as 1 or 0; for example, an accepted GDPR flag binds 1L, which the
    // readers map back with a non-zero check.
    stmt.bindLong(6, (long) (value.getHasAcceptedGDPR() ? 1 : 0));
    if (value.getResetPasswordToken() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getResetPasswordToken());
    }
    stmt.bindLong(8, (long) (value.isCheckedIn() ? 1 : 0));
    // The embedded logistic domain fills the last two columns
    if (value.getSelectedLogisticDomain() != null) {
      if (value.getSelectedLogisticDomain().getId() == null) {
        stmt.bindNull(9);
      } else {
        stmt.bindString(9, value.getSelectedLogisticDomain().getId());
      }
      if (value.getSelectedLogisticDomain().getName() == null) {
        stmt.bindNull(10);
      } else {
        stmt.bindString(10, value.getSelectedLogisticDomain().getName());
      }
    } else {
      // With no domain, both columns are NULL, which OperatorInfoCallable reads back as a null
      // domain.
      stmt.bindNull(9);
      stmt.bindNull(10);
    }
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes an insert with a conflicting key overwrite the existing row instead of
    // failing.
    return "INSERT OR REPLACE INTO `Operators`(`id`,`first_name`,`last_name`,`email`,`user_name`,`has_accepted_gdpr`,`reset_password_token`,`is_checked_in`,`selected_logistic_domain_id`,`selected_logistic_domain_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
}
