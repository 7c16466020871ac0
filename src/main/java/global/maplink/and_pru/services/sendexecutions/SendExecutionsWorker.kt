/*
 * WorkManager job that runs one depot use case. The use case is built on a repository that joins
 * the local depot DAOs and the remote depot API. The worker succeeds when the use case completes
 * and requests a retry on any error.
 */
package global.maplink.and_pru.services.sendexecutions

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import global.maplink.and_pru.PruApplication
import app.repository.DepotRepository
import app.usecase.depot.DepotsLackingDeparturesUseCase
import io.reactivex.Single

class SendExecutionsWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {
    private val sendExecutionsUseCase: DepotsLackingDeparturesUseCase

    /**
     * The application must be a PruApplication; any other Application class makes this cast throw
     * while the worker is being constructed.
     */
    init {
        val depotListDao = (appContext.applicationContext as PruApplication).localDataSource.getDepotListDao()
        val depotExecutionDao = (appContext.applicationContext as PruApplication).localDataSource.getDepotExecutionDao()
        val depotApi = (appContext.applicationContext as PruApplication).getRemoteDataSource().depotApiService
        val depotRepository = DepotRepository(depotListDao, depotExecutionDao, depotApi)
        sendExecutionsUseCase = DepotsLackingDeparturesUseCase(
            depotRepository
        )
    }

    /**
     * Completion maps to success, and onErrorReturn turns every error into retry, so WorkManager
     * reschedules the work instead of failing it.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        return sendExecutionsUseCase.get()
            .toSingleDefault<ListenableWorker.Result>(ListenableWorker.Result.success())
            .onErrorReturn { ListenableWorker.Result.retry() }
    }
}
