package global.maplink.and_pru

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.ndk.CrashlyticsNdk

import global.maplink.and_pru.model.localdata.LocalDataSource
import global.maplink.and_pru.model.remotedata.RemoteDataSource
import global.maplink.and_pru.model.remotedata.RemoteDataSourceFactory
import app.repository.OperatorRepository
import global.maplink.and_pru.services.SyncRunner
import global.maplink.and_pru.services.sendexecutions.WorkManagerScheduler
import global.maplink.and_pru.ui.common.session.SessionHandler
import app.usecase.operator.CheckOperatorSyncUseCase
import app.sync2.StartSyncUseCase
import global.maplink.and_pru.utils.SessionInvalidationHandler
import app.logging.CrashLogger
import app.logging.CrashReportingTree
import app.time.ServerDateManager
import app.time.TimeChangeReceiver

import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins

import app.logging2.Timber

class PruApplication : Application() {

    val localDataSource: LocalDataSource by lazy { LocalDataSource(this) }

    val sessionInvalidationHandler: SessionInvalidationHandler by lazy { SessionInvalidationHandler(this) }

    private val remoteLocalDataSourceFactory: RemoteDataSourceFactory by lazy { RemoteDataSourceFactory(this) }
    private lateinit var remoteDataSource: RemoteDataSource

    val syncRunner: SyncRunner by lazy { SyncRunner(this) }

    val workManagerScheduler : WorkManagerScheduler by lazy { WorkManagerScheduler(this) }

    val sessionHandler = SessionHandler()
    private lateinit var serverDateManager: ServerDateManager

    override fun onCreate() {
        super.onCreate()
        // Set first so anything started later in this method can already reach the application
        // through instance.
        instance = this
        Timber.plant(CrashReportingTree(CrashLogger()))
        Fabric.with(this, Crashlytics(), CrashlyticsNdk())
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        // Assigned once here; calling getRemoteDataSource before onCreate throws
        // UninitializedPropertyAccessException.
        remoteDataSource = remoteLocalDataSourceFactory.create(
            "https://api.service.example/messenger/v1/",
            "https://api.service.example/lion/v1/"
        )
        initializeSyncNotificationChannel()
        // ServerDateManager must exist and run its startup step before the receiver below can
        // forward clock events to it.
        serverDateManager = ServerDateManager(localDataSource.serverClock)
        serverDateManager.onStartup()
        // Registered on the application context, so it stays active for the whole process
        // lifetime.
        registerReceiver(
            TimeChangeReceiver(serverDateManager),
                IntentFilter().also {
                    it.addAction(Intent.ACTION_BOOT_COMPLETED)
                    it.addAction(Intent.ACTION_TIME_CHANGED)
                    it.addAction(Intent.ACTION_SHUTDOWN)
                }
        )
        val operatorRepository = OperatorRepository(localDataSource.orderDao)
        CheckOperatorSyncUseCase(operatorRepository, StartSyncUseCase(syncRunner))
                .execute()
                .subscribe()
    }

    private fun initializeSyncNotificationChannel() {
        // Notification channels exist only from API 26; older versions need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)!!
            val name = getString(R.string.sync_notification_channel)
            val importance = NotificationManager.IMPORTANCE_LOW
            // Any notification posted on this channel must use this same id string.
            val mChannel = NotificationChannel("global.maplink.and_pru.SYNC_SERVICE_NOTIFICATION_CHANNEL_ID", name, importance)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    fun getRemoteDataSource(): RemoteDataSource = remoteDataSource

    fun getServerDateManager(): ServerDateManager = serverDateManager

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PruApplication
            private set
    }
}
