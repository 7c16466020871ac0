/*
 * Builds the periodic sync work for the foreground service. Repositories over the application's
 * local DAOs and remote API services feed an operations sync and a server date fetch. Each is
 * wrapped in RetryUseCase with its period in seconds and handed to one TaskRunner. Every call
 * creates fresh instances, and nothing is cached.
 */
package app.sync

import app.domain.operation.SyncOperationsUseCase
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OrdersSyncRepository
import app.serverdate.GetServerDateUseCase
import app.sync.task.RetryUseCase
import app.sync.task.TaskRunner
import app.time.ServerDateManager
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.services.ForegroundSyncService

class SyncTasksProvider(
    private val service: ForegroundSyncService,
) : () -> TaskRunner {

    override fun invoke(): TaskRunner {
        // The cast throws ClassCastException unless the service's application is a PruApplication.
        val application = service.application as PruApplication

        val ordersSyncRepository = OrdersSyncRepository(
            application.localDataSource.getSyncDatetimesDao()
        )

        val operationRepository = OperationRepository(
            application.localDataSource.getOperationDao(),
            application.getRemoteDataSource().operationsApiService
        )

        val depotRepository = DepotRepository(
            application.localDataSource.getDepotListDao(),
            application.localDataSource.getDepotExecutionDao(),
            application.getRemoteDataSource().depotApiService
        )

        val syncOperationsUseCase = SyncOperationsUseCase(
            ordersSyncRepository,
            operationRepository,
            depotRepository
        )

        // The operations sync runs every 60 seconds.
        val syncOperationsTask = RetryUseCase(syncOperationsUseCase, 60L)

        val getServerDateUseCase = GetServerDateUseCase(
            application.getRemoteDataSource().userApiService,
            ServerDateManager(application.localDataSource.getServerClock())
        )

        // 3600 seconds, so the server date is fetched again once an hour.
        val getSyncServerDate = RetryUseCase(getServerDateUseCase, 3600L)

        // TaskRunner gives each task a random first delay below the list size, here 0 or 1 second.
        return TaskRunner(listOf(syncOperationsTask, getSyncServerDate))
    }

}
