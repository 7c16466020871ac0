/*
 * Sets up the process on start: it plants a logging tree, starts crash reporting, logs RxJava
 * errors that no subscriber receives, builds the API client from two base URLs, creates the sync
 * notification channel, starts server-date tracking with a receiver for boot, clock and shutdown
 * broadcasts, and then runs an operator sync check. Lazy properties build the local store,
 * scheduler and other services on first access, each from a provider object given this
 * application. The static instance and both lateinit fields are assigned only in onCreate, so
 * reading them earlier throws.
 */
package global.maplink.and_pru

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.ndk.CrashlyticsNdk

import app.pru.localdata.LocalDataStore
import app.messenger.network.ApiServiceProvider
import app.messenger.network.ApiServiceProviderFactory
import app.repository.OperatorRepository
import app.sync.SyncScheduler
import app.sync.work.WorkContextHolder
import app.base.ViewModelProviderHelper
import app.usecase.operator.CheckOperatorSyncUseCase
import app.sync.StartSyncUseCase
import app.core.AppDependencies
import app.di.LifecycleTrackerProvider
import app.di.LocalStoreProvider
import app.di.NetworkServiceProvider
import app.di.PruComponentFactory
import app.di.SessionStoreProvider
import app.logging.CrashLogger
import app.logging.CrashReportingTree
import app.time.ServerDateManager
import app.time.TimeChangeReceiver

import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins

import app.logging2.Timber

class PruApplication : Application() {

    /**
     * Built on first access by invoking the provider with this application; Kotlin's default lazy
     * is synchronized, so concurrent first reads still create one instance.
     */
    val localDataSource: LocalDataStore by lazy(PruComponentFactory(this))

    val sessionInvalidationHandler: AppDependencies by lazy(LifecycleTrackerProvider(this))

    private val remoteLocalDataSourceFactory: ApiServiceProviderFactory by lazy(NetworkServiceProvider(this))
    private lateinit var remoteDataSource: ApiServiceProvider

    val syncRunner: SyncScheduler by lazy(SessionStoreProvider(this))

    val workManagerScheduler : WorkContextHolder by lazy(LocalStoreProvider(this))

    val viewModelProviderHelper = ViewModelProviderHelper()
    private lateinit var serverDateManager: ServerDateManager

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that later steps of onCreate, and any code after it, can reach the
        // application through the companion.
        instance = this
        Timber.plant(CrashReportingTree(CrashLogger()))
        Fabric.with(this, Crashlytics(), CrashlyticsNdk())
        // Without a global handler, RxJava rethrows errors it cannot deliver, which crashes the
        // process; here they are only logged.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        // Assigned once here; calling getRemoteDataSource before onCreate throws
        // UninitializedPropertyAccessException.
        // The system property pru.backend (a base URL) points both hosts elsewhere, e.g. at a
        // stand-in server on this machine.
        val backend = System.getProperty("pru.backend")?.trimEnd('/')
        remoteDataSource = remoteLocalDataSourceFactory.create(
            backend?.let { "$it/messenger/v1/" } ?: "https://api.service.example/messenger/v1/",
            backend?.let { "$it/lion/v1/" } ?: "https://api.service.example/lion/v1/"
        )
        initializeSyncNotificationChannel()
        // Reading the server clock builds the lazy localDataSource here if nothing has used it
        // earlier.
        serverDateManager = ServerDateManager(localDataSource.getServerClock())
        serverDateManager.onStartup()
        // The receiver is registered at runtime on the application context, so it only hears these
        // broadcasts while this process is alive.
        registerReceiver(
            TimeChangeReceiver(serverDateManager),
                IntentFilter().also {
                    it.addAction(Intent.ACTION_BOOT_COMPLETED)
                    it.addAction(Intent.ACTION_TIME_CHANGED)
                    it.addAction(Intent.ACTION_SHUTDOWN)
                }
        )
        val operatorRepository = OperatorRepository(localDataSource.getOperatorDao())
        // The stream is subscribed with no error callback; any error it emits goes to the RxJava
        // handler set above and is logged.
        CheckOperatorSyncUseCase(operatorRepository, StartSyncUseCase(syncRunner))
                .execute()
                .subscribe()
    }

    private fun initializeSyncNotificationChannel() {
        // Notification channels exist only from API 26, and older versions need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)!!
            val name = getString(R.string.sync_notification_channel)
            val importance = NotificationManager.IMPORTANCE_LOW
            // Creating a channel with an ID that already exists updates its name and adds no
            // duplicate, so running this on every start leaves one channel.
            val mChannel = NotificationChannel("global.maplink.and_pru.SYNC_SERVICE_NOTIFICATION_CHANNEL_ID", name, importance)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    fun getRemoteDataSource(): ApiServiceProvider = remoteDataSource

    fun getServerDateManager(): ServerDateManager = serverDateManager

    companion object {
        lateinit var instance: PruApplication
            private set
    }
}
