/*
 * Supplies Room with the database's open helper, invalidation tracker and DAO instances.
 * createOpenHelper wraps PruDatabaseCallback in a RoomOpenHelper that Room's open-helper factory
 * drives. createInvalidationTracker lists the six tables and the two views that read them, so
 * observers of a view hear about writes to its tables. Each DAO getter builds its implementation
 * once, lazily, under the database's lock. getCallbacks and setDatabase expose the builder's
 * callbacks and take the opened connection from the open-helper delegate.
 */
package global.maplink.and_pru.model.localdata.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.operation.OperationDao;
import app.db.operation.OperationDao2;
import app.db.schema.PruDatabaseCallback;
import app.depot.dao.DepotDao;
import app.depot.dao.DepotExecutionDao;
import app.depot.dao.DepotExecutionDao2;
import app.depot.dao.DepotListDao;
import app.operator.dao.OperatorDao;
import app.operator.dao.OperatorDao2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The PruDatabase that Room builds by name, written in the shape of Room's generated code: the schema
 * lives in PruDatabaseCallback and the DAOs are the hand-written implementations.
 */
public final class PruDatabase_Impl extends PruDatabase {
    /**
     * These fields are volatile so the double-checked getters below publish a fully built DAO to
     * other threads.
     */
    private volatile OperatorDao operatorDao;
    private volatile OperationDao operationDao;
    private volatile DepotListDao depotListDao;
    private volatile DepotExecutionDao depotExecutionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same string serves as both the identity hash and the legacy hash, which
        // RoomOpenHelper compares with the hash stored in the database when it opens.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new PruDatabaseCallback(this, 12),
                "3f3d6aa99b8a46d381301bfce9cdaaa9", "3f3d6aa99b8a46d381301bfce9cdaaa9");
        // The helper opens the file named in the configuration, with RoomOpenHelper as its create,
        // upgrade and open callback.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, Set<String>> viewTables = new HashMap<>(2);
        // A change to Operations or OperationPickUps marks restaurantoperations as changed, and a
        // change to Operations or ClearedOperations marks bagoperations.
        viewTables.put("restaurantoperations", new HashSet<>(Arrays.asList("Operations", "OperationPickUps")));
        viewTables.put("bagoperations", new HashSet<>(Arrays.asList("Operations", "ClearedOperations")));
        return new InvalidationTracker(this, new HashMap<>(0), viewTables,
                "Operations", "Operators", "Depots", "OperationPickUps", "DepotExecutions", "ClearedOperations");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferring foreign-key checks until commit lets the tables be emptied in any order
            // inside this transaction.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `Operations`");
            db.execSQL("DELETE FROM `Operators`");
            db.execSQL("DELETE FROM `Depots`");
            db.execSQL("DELETE FROM `OperationPickUps`");
            db.execSQL("DELETE FROM `DepotExecutions`");
            db.execSQL("DELETE FROM `ClearedOperations`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log back into the
            // database file, and the cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** The callbacks the builder registered, for the open-helper delegate. */
    public List<? extends Callback> getCallbacks() {
        return mCallbacks;
    }

    /** The open-helper delegate hands over the opened connection. */
    public void setDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public OperatorDao getOperatorDao() {
        // The first check runs without the lock and the second under it, so concurrent first calls
        // build only one DAO and later calls skip synchronizing.
        if (operatorDao == null) {
            synchronized (this) {
                if (operatorDao == null) {
                    operatorDao = new OperatorDao2(this);
                }
            }
        }
        return operatorDao;
    }

    @Override
    public OperationDao getOperationDao() {
        if (operationDao == null) {
            synchronized (this) {
                if (operationDao == null) {
                    operationDao = new OperationDao2(this);
                }
            }
        }
        return operationDao;
    }

    @Override
    public DepotListDao getDepotListDao() {
        if (depotListDao == null) {
            synchronized (this) {
                if (depotListDao == null) {
                    depotListDao = new DepotDao(this);
                }
            }
        }
        return depotListDao;
    }

    @Override
    public DepotExecutionDao getDepotExecutionDao() {
        if (depotExecutionDao == null) {
            synchronized (this) {
                if (depotExecutionDao == null) {
                    depotExecutionDao = new DepotExecutionDao2(this);
                }
            }
        }
        return depotExecutionDao;
    }
}
