/*
 * Owns the local storage: one Room database plus preference-backed stores built from the same
 * context. Whenever the database is freshly created or changes version in a way that may drop its
 * tables, clearPreferences also wipes session, sync-datetime and cloud-token preferences, keeping
 * both in step. DAOs come straight from the database; each preference store is built on first
 * request and then reused. clearLocalData wipes everything once its Completable is subscribed.
 */
package app.pru.localdata

import android.content.Context
import androidx.core.content.edit
import androidx.room.Room
import app.bag.migration.Migrations
import app.db.operation.OperationDao
import app.db.schema.CallbackOpenHelperFactory
import app.depot.dao.DepotExecutionDao
import app.depot.dao.DepotListDao
import app.di.AppSchedulers
import app.operator.dao.OperatorDao
import app.auth.session.AuthSessionStore
import app.cloud.token.CloudTokenStore
import app.server.clock.ServerClock
import app.sync.datetimes.SyncDatetimesStore
import global.maplink.and_pru.model.localdata.db.PruDatabase
import io.reactivex.Completable

/**
 * Operates on all data stored locally.
 *
 * @see [ClearCacheAction]
 * @see [Migrations]
 * @see [ClearPreferencesOnVersionChange]
 */
class LocalDataStore(context: Context) {
    companion object {
        /**
         * Each getter creates its store on first use, so clearing can instantiate stores that were
         * never read.
         */
        fun clearPreferences(store: LocalDataStore) {
            store.getSessionDao().authSessionSharedPref.edit { clear() }
            store.getSyncDatetimesDao().clear()
            store.getCloudMessagingTokenDao().cloudMessagingTokenSharedPref.edit { clear() }
        }
    }

    val database: PruDatabase = Room.databaseBuilder(context, PruDatabase::class.java, "PruDatabase").apply {
        setQueryExecutor(AppSchedulers.backgroundExecutor)
        addMigrations(*Migrations.MIGRATIONS)
        // Upgrades from these versions and every downgrade may drop tables, the same cases in
        // which ClearPreferencesOnVersionChange clears preferences.
        fallbackToDestructiveMigrationFrom(*Migrations.versions)
        fallbackToDestructiveMigrationOnDowngrade()
        // Wraps the default helper so each upgrade or downgrade reports (old, new); for example, 3
        // to 2 always clears preferences.
        openHelperFactory(CallbackOpenHelperFactory(updateCallback = ClearPreferencesOnVersionChange(this@LocalDataStore)))
        // Clears preferences whenever Room creates the database from scratch.
        addCallback(PreferencesClearingCallback(this@LocalDataStore))
    }.build()

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still share one
     * instance.
     */
    private val sessionDaoProvider: Lazy<AuthSessionStore>
    private val cloudMessagingTokenDaoProvider: Lazy<CloudTokenStore>
    private val syncDatetimesDaoProvider: Lazy<SyncDatetimesStore>
    private val serverDateConfigDaoProvider: Lazy<ServerClock>

    init {
        sessionDaoProvider = lazy(SessionDaoFactory(context))
        cloudMessagingTokenDaoProvider = lazy(CloudMessagingTokenDaoFactory(context))
        syncDatetimesDaoProvider = lazy(SyncDatetimesDaoFactory(context))
        serverDateConfigDaoProvider = lazy(ServerDateConfigDaoFactory(context))
    }

    fun getCloudMessagingTokenDao(): CloudTokenStore {
        return cloudMessagingTokenDaoProvider.value
    }

    fun getDepotListDao(): DepotListDao {
        return database.depotListDao
    }

    fun getDepotExecutionDao(): DepotExecutionDao {
        return database.depotExecutionDao
    }

    fun getOperationDao(): OperationDao {
        return database.operationDao
    }

    fun getOperatorDao(): OperatorDao {
        return database.operatorDao
    }

    fun getSessionDao(): AuthSessionStore {
        return sessionDaoProvider.value
    }

    public fun getSyncDatetimesDao(): SyncDatetimesStore {
        return syncDatetimesDaoProvider.value
    }

    fun getServerClock(): ServerClock {
        return serverDateConfigDaoProvider.value
    }

    /**
     * Clears all the content saved locally.
     *
     * @return a [Completable] to subscribe
     * @see [ClearCacheAction]
     */
    public fun clearLocalData(): Completable {
        // Clears all tables, then preferences, off the main thread, where Room's clearAllTables is
        // not allowed.
        return Completable.fromAction(ClearCacheAction(this))
            .subscribeOn(AppSchedulers.IO_SCHEDULER)
    }
}
