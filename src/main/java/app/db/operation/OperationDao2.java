package app.db.operation;

import a.p.u;
import a.p.z;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Every adapter and fixed statement is built once in the constructor and reused across calls.
 */
public final class OperationDao2 extends OperationDao {
    public final a.p.s database;
    public final a.p.c_2 clearedInsertionAdapter;
    public final z deleteAllStatement;
    public final z deletePickUpsStatement;
    public final a.p.c_2 operationInsertionAdapter;
    public final a.p.b_2 operationUpdateAdapter;
    public final a.p.c_2 pickUpInsertionAdapter;
    public final z updateStatusStatement;

    public OperationDao2(a.p.s database) {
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
        this.database.b();
        // Every update runs after c(). n() is reached only when the whole list succeeds, and f()
        // runs on every path.
        this.database.c();
        try {
            a.p.b_2 adapter = this.operationUpdateAdapter;
            a.q.a.f_2 statement = adapter.a();
            try {
                for (DbOperation value : list) {
                    adapter.a(statement, value);
                    a.q.a.a.g_2 sqliteStatement = (a.q.a.a.g_2) statement;
                    sqliteStatement.b();
                }
            } catch (Throwable th) {
                // The statement goes back to the adapter on both the failing and the succeeding
                // path, and the failure is then rethrown.
                adapter.a(statement);
                throw th;
            }
            adapter.a(statement);
            this.database.n();
        } finally {
            this.database.f();
        }
    }

    @Override
    public void saveOperations(List<DbOperation> list) {
        this.database.c();
        try {
            // The inherited saveOperations runs inside the same c(), n(), f() frame as
            // persistOperations.
            OperationDao2.super.saveOperations(list);
            this.database.n();
        } finally {
            this.database.f();
        }
    }

    @Override
    public int countPendingOperations() {
        u statement = u.a("SELECT COUNT(*) FROM BagOperations WHERE was_cleared = 0 ", 0);
        this.database.b();
        Cursor query = a.p.b.a_2.a(this.database, statement, false);
        try {
            // An empty result gives 0.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            // The statement is released after the cursor closes, even when reading throws.
            statement.b();
        }
    }

    @Override
    public LiveData<List<BagOperationsModelImpl>> observeBagOperationsModels() {
        final u statement = u.a("SELECT id, code, client_name, status, slot_row, slot_column FROM BagOperations WHERE was_cleared = 0 ORDER BY generation_datetime", 0);
        // This observes the BagOperations table. Rows come oldest generation_datetime first.
        return this.database.h().a(new String[]{"BagOperations"}, false, new BagOperationsQuery(this, statement));
    }

    @Override
    public d.b.l<List<BagOperationInfoImp>> observeBagOperationInfos() {
        final u statement = u.a("SELECT id, status FROM BagOperations WHERE was_cleared = 0", 0);
        return d.b.l.a(new BagStatusesQuery(this, statement));
    }

    @Override
    public d.b.f_2<ManualPickupOperationModelImp> findOperationById(final String s) {
        final u statement = u.a("SELECT RestaurantOperations.id as operation_id, code, client_name, depot_id, name FROM  RestaurantOperations INNER JOIN Depots ON depot_id = Depots.id WHERE code = ? OR RestaurantOperations.id = ? ORDER BY generation_datetime LIMIT 1", 2);
        // Both placeholders take the same value, so the input can match either a code or an id. If
        // several rows match, LIMIT 1 keeps the one with the earliest generation_datetime.
        if (s == null) {
            statement.a(1);
        } else {
            statement.a(1, s);
        }
        if (s == null) {
            statement.a(2);
        } else {
            statement.a(2, s);
        }
        return d.b.f_2.a(new RestaurantOperationQuery(this, statement));
    }
}
