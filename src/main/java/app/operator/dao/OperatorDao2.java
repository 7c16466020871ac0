/*
 * Implements operator data access over Room. Each read acquires a pooled RoomSQLiteQuery and hands
 * it to a Callable, which the method wraps in an RxJava Single or Maybe, or in LiveData that
 * re-runs when the Operators table changes. Writes go through one insertion adapter and five
 * shared statements. All of them are built in the constructor against the same database and run
 * via DaoStatements. replaceOperator wraps the base class's steps in a transaction, so its writes
 * commit together or not at all.
 */
package app.operator.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.schema.DaoStatements;
import io.reactivex.Maybe;
import io.reactivex.Single;

public final class OperatorDao2 extends OperatorDao {
  public final SharedSQLiteStatement deleteStatement;
  public final EntityInsertionAdapter insertAdapter;

  /**
   * The single database handle shared by every statement and adapter; the callables reach it
   * through this field.
   */
  public final RoomDatabase database;
  public final SharedSQLiteStatement updateCheckedInStatement;
  public final SharedSQLiteStatement updateDomainStatement;
  public final SharedSQLiteStatement updateGdprStatement;
  public final SharedSQLiteStatement updateResetTokenStatement;

  public OperatorDao2(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new OperatorInsertionAdapter(this, __db);
    this.deleteStatement = new DeleteOperatorsStatement(this, __db);
    this.updateGdprStatement = new UpdateGdprStatement(this, __db);
    this.updateCheckedInStatement = new UpdateCheckedInStatement(this, __db);
    this.updateDomainStatement = new UpdateDomainStatement(this, __db);
    this.updateResetTokenStatement = new UpdateResetTokenStatement(this, __db);
  }

  // Runs the base implementation inside a single transaction
  @Override
  public void replaceOperator(DbOperator operator) {
    // If super.replaceOperator throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back whatever it had already written.
    this.database.beginTransaction();
    try {
      super.replaceOperator(operator);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Single<Boolean> getHasAcceptedGdpr() {
    // Single.fromCallable runs the query anew on each subscription, and an empty table reaches the
    // subscriber as an EmptyResultSetException error.
    return Single.fromCallable(new HasAcceptedGdprCallable(this, RoomSQLiteQuery.acquire("SELECT has_accepted_gdpr FROM Operators LIMIT 1", 0)));
  }

  @Override
  public Maybe<Boolean> observeIsCheckedIn() {
    // An empty table or NULL flag completes the Maybe without a value instead of failing.
    return Maybe.fromCallable(new IsCheckedInCallable(this, RoomSQLiteQuery.acquire("SELECT is_checked_in FROM Operators LIMIT 1", 0)));
  }

  @Override
  public LiveData<OperatorDetails> getOperatorStatus() {
    // The invalidation tracker watches the Operators table and re-runs the callable on each
    // change; false means the query is not run inside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"Operators"}, false, new OperatorInfoCallable(this, RoomSQLiteQuery.acquire("SELECT first_name, selected_logistic_domain_name, selected_logistic_domain_id, is_checked_in FROM Operators LIMIT 1", 0)));
  }

  @Override
  public Maybe<String> getOperatorId() {
    // Completes empty when there is no row or the id is NULL, since the callable then returns
    // null.
    return Maybe.fromCallable(new OperatorIdCallable(this, RoomSQLiteQuery.acquire("SELECT id FROM Operators LIMIT 1", 0)));
  }

  @Override
  public Maybe<String> getResetPasswordToken() {
    return Maybe.fromCallable(new ResetPasswordTokenCallable(this, RoomSQLiteQuery.acquire("SELECT reset_password_token FROM Operators LIMIT 1", 0)));
  }

  @Override
  public Single<Integer> checkSelectedLogisticDomainId() {
    // With no domain chosen this emits 0 rather than an error, because COUNT(*) still returns one
    // row when nothing matches.
    return Single.fromCallable(new DomainOperatorCountCallable(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Operators WHERE selected_logistic_domain_id IS NOT NULL LIMIT 1 ", 0)));
  }

  @Override
  protected void insertOperator(DbOperator operator) {
    // The adapter's INSERT OR REPLACE overwrites a row whose key conflicts with the new operator.
    DaoStatements.insert(this.database, this.insertAdapter, operator);
  }

  @Override
  protected void deleteOperator() {
    DaoStatements.execute(this.database, this.deleteStatement);
  }

  @Override
  protected void _replaceCurrentDomain(String id, String name) {
    // The SQL takes the id in its first placeholder and the name in its second.
    DaoStatements.execute(this.database, this.updateDomainStatement, id, name);
  }

  @Override
  public void updateGDPR(int accepted) {
    // The statement has no WHERE clause, so the value is written to every Operators row.
    DaoStatements.execute(this.database, this.updateGdprStatement, accepted);
  }

  @Override
  public void updateCheckedIn(int checkedIn) {
    DaoStatements.execute(this.database, this.updateCheckedInStatement, checkedIn);
  }

  @Override
  public void updateResetToken(String token) {
    DaoStatements.execute(this.database, this.updateResetTokenStatement, token);
  }
}
