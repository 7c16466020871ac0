/*
 * Implements OperationDao on top of a RoomDatabase. Writes go through insert and update adapters
 * and reusable statements, all built in the constructor and sharing that one database. Writes of
 * whole lists run inside a transaction, so a failure partway through rolls back the whole list.
 * Reads come in three forms: a direct count, LiveData and Single lists, and a Maybe lookup. Each
 * read acquires its own RoomSQLiteQuery; the callables that receive a query own it and release it
 * in finalize.
 */
package app.db.operation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import app.db.schema.DaoStatements;

import androidx.lifecycle.LiveData;

import java.util.List;

public final class OperationDao2 extends OperationDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter clearedInsertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deletePickUpsStatement;
    public final androidx.room.EntityInsertionAdapter operationInsertionAdapter;
    public final OperationUpdateAdapter operationUpdateAdapter;
    public final androidx.room.EntityInsertionAdapter pickUpInsertionAdapter;
    public final SharedSQLiteStatement updateStatusStatement;

    /**
     * Every adapter and statement gets this same database. The query callables later reach it
     * through the public database field.
     */
    public OperationDao2(androidx.room.RoomDatabase database) {
        this.database = database;
        this.operationInsertionAdapter = new OperationInsertionAdapter(this, database);
        this.pickUpInsertionAdapter = new OperationPickUpInsertionAdapter(this, database);
        this.clearedInsertionAdapter = new ClearedOperationInsertionAdapter(this, database);
        this.operationUpdateAdapter = new OperationUpdateAdapter(this, database);
        this.deleteAllStatement = new DeleteAllOperationsQuery(this, database);
        this.deletePickUpsStatement = new DeletePickUpsQuery(this, database);
        this.updateStatusStatement = new UpdatePickUpStatusQuery(this, database);
    }

    @Override
    public void persistOperations(List<DbOperation> list) {
        this.database.assertNotSuspendingTransaction();
        // Every update runs after beginTransaction(). setTransactionSuccessful() is reached only when
        // the whole list succeeds, and endTransaction() runs on every path.
        this.database.beginTransaction();
        try {
            OperationUpdateAdapter adapter = this.operationUpdateAdapter;
            // One compiled statement is reused for every row. It is rebound before each execute,
            // so values from an earlier element never leak into the next.
            androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
            try {
                for (DbOperation value : list) {
                    adapter.bind(statement, value);
                    statement.executeUpdateDelete();
                }
            } catch (Throwable th) {
                adapter.release(statement);
                throw th;
            }
            adapter.release(statement);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void saveOperations(List<DbOperation> list) {
        // Whatever the inherited saveOperations writes is grouped into one transaction, so its
        // steps commit or roll back together.
        this.database.beginTransaction();
        try {
            OperationDao2.super.saveOperations(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countPendingOperations() {
        // The statement takes no arguments. It counts operations whose was_cleared flag is 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM BagOperations WHERE was_cleared = 0 ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.database, statement, false);
        try {
            // COUNT(*) yields one row. The 0 fallback only covers a cursor that returns no row at
            // all.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            // This query is used once and discarded, so it is released here rather than handed to
            // a callable.
            statement.release();
        }
    }

    @Override
    public LiveData<List<BagOperationsModelImpl>> getOperations() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, code, client_name, status, slot_row, slot_column FROM BagOperations WHERE was_cleared = 0 ORDER BY generation_datetime", 0);
        // The tracker reruns BagOperationsQuery whenever BagOperations is invalidated. Passing
        // false means the query does not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BagOperations"}, false, new BagOperationsQuery(this, statement));
    }

    @Override
    public io.reactivex.Single<List<BagOperationInfoImp>> getBagOperations() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, status FROM BagOperations WHERE was_cleared = 0", 0);
        // The query runs on subscription, not here. No matching rows gives an empty list.
        return io.reactivex.Single.fromCallable(new BagStatusesQuery(this, statement));
    }

    @Override
    public io.reactivex.Maybe<ManualPickupOperationModelImp> findOperation(final String s) {
        // The same value fills both placeholders, so it matches either a code or an operation id.
        // For example, "X" finds a row whose code is "X" or whose id is "X". LIMIT 1 keeps the
        // earliest by generation_datetime.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT RestaurantOperations.id as operation_id, code, client_name, depot_id, name FROM  RestaurantOperations INNER JOIN Depots ON depot_id = Depots.id WHERE code = ? OR RestaurantOperations.id = ? ORDER BY generation_datetime LIMIT 1", 2);
        // A null argument binds NULL to both placeholders. In SQL, "code = NULL" is never true, so
        // no row matches and the Maybe completes empty.
        if (s == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, s);
        }
        if (s == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, s);
        }
        return io.reactivex.Maybe.fromCallable(new RestaurantOperationQuery(this, statement));
    }

    @Override
    public List<Long> insertOperations(List<DbOperation> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows are inserted in one transaction. The returned ids follow the order of the
            // input list.
            List<Long> ids = this.operationInsertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void persistOperation(DbOperationPickUp pickUp) {
        DaoStatements.insert(this.database, this.pickUpInsertionAdapter, pickUp);
    }

    @Override
    public void setResetCanceledId(DbClearedOperation clearedOperation) {
        DaoStatements.insert(this.database, this.clearedInsertionAdapter, clearedOperation);
    }

    @Override
    public void deleteAll() {
        DaoStatements.execute(this.database, this.deleteAllStatement);
    }

    @Override
    public void deletePickUps(String operationId) {
        DaoStatements.execute(this.database, this.deletePickUpsStatement, operationId);
    }

    @Override
    public void updateAllStatus(long depotExecutionId) {
        // The depot execution id fills the single placeholder in UpdatePickUpStatusQuery.
        DaoStatements.execute(this.database, this.updateStatusStatement, depotExecutionId);
    }

    @Override
    public void deleteOperations(List<String> ids) {
        // The prefix ends at IN, so the id list that DaoStatements.executeForIds adds for ids
        // completes the statement.
        DaoStatements.executeForIds(this.database, "DELETE FROM Operations WHERE id IN ", ids);
    }

    @Override
    public void deleteOtherOperations(List<String> ids) {
        // Only operations in the at_restaurant status whose id is absent from ids are deleted.
        // Operations in any other status are kept whatever ids holds.
        DaoStatements.executeForIds(this.database, "DELETE FROM Operations WHERE status = 'at_restaurant' AND id NOT IN ", ids);
    }
}
