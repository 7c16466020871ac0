/*
 * Drives the depot list screen: it exposes the depot list LiveData and runs the arrival,
 * departure, pickup and cancel use cases as Rx streams. Each user action first sets isLoading to
 * true. Results are observed on AppSchedulers.mainScheduler, because isLoading is updated with
 * LiveData.setValue, which must run on the main thread. Every subscription goes through
 * addDisposable, so it is tied to the view model's lifetime. Errors are logged, clear the loading
 * flag and post PickupEvent.RefreshEvent. Arrival and departure hand their outcomes to
 * PresenterErrorReporter and PresenterRefreshAction.
 */
package app.depot.list

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.di.AppSchedulers
import app.domain.operation.OperationPickUpCancelUseCase
import app.domain.operation.OperationPickupParam
import app.domain.operation.OperationPickupUseCase
import app.domain.operation.SyncOperationsUseCase
import app.dto.Period
import app.usecase.depot.DepotArrivalParam
import app.usecase.depot.DepotArrivalUseCase
import app.usecase.depot.DepotDepartureParam
import app.usecase.depot.DepotDepartureUseCase
import app.usecase.depot.DepotExecutionsLiveDataUseCase
import app.usecase.depot.MissingDepotsUseCase
import io.reactivex.rxkotlin.subscribeBy
import app.logging2.Timber

class DepotListViewModel(
    getDepotListInfoUseCase: DepotExecutionsLiveDataUseCase,
    private val depotArrivalUseCase: DepotArrivalUseCase,
    internal val depotDepartureUseCase: DepotDepartureUseCase,
    private val checkMissingDepartureInDepotsUseCase: MissingDepotsUseCase,
    private val operationPickupUseCase: OperationPickupUseCase,
    private val operationCancelPickupUseCase: OperationPickUpCancelUseCase,
    private val syncRestaurantOperationsUseCase: SyncOperationsUseCase,
) : BaseViewModel<PickupEvent>() {

    /**
     * Obtained once, when the view model is constructed.
     */
    val depotList = getDepotListInfoUseCase.execute()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Must be called on the main thread, since it sets isLoading directly.
     */
    fun markArrival(depotId: String, arrivalDate: Period) {
        isLoading.value = true

        // The check for missing departures runs first, and DepotListMapper turns its result into a
        // Completable. The arrival use case is executed while this chain is built, but andThen
        // subscribes to it only after the check completes. An error in the check skips the
        // arrival.
        val checkDepartureCompletable = checkMissingDepartureInDepotsUseCase.execute()
            .flatMapCompletable(DepotListMapper(this, arrivalDate))
            .andThen(depotArrivalUseCase.execute(DepotArrivalParam(depotId, arrivalDate)))

        addDisposable(checkDepartureCompletable.observeOn(AppSchedulers.mainScheduler).subscribeBy(
            onError = PresenterErrorReporter(this),
            onComplete = PresenterRefreshAction(this)
        ))
    }

    fun markDeparture(depotId: String, departureDate: Period) {
        isLoading.value = true

        addDisposable(
            depotDepartureUseCase.execute(DepotDepartureParam(depotId, departureDate))
            .observeOn(AppSchedulers.mainScheduler).subscribeBy(
                onError = PresenterErrorReporter(this),
                onComplete = PresenterRefreshAction(this)
            ))
    }

    /**
     * Runs in the background without touching isLoading; errors are only logged.
     */
    fun syncRestaurantOperations() {
        addDisposable(syncRestaurantOperationsUseCase.execute().subscribeBy(
            onError = { Timber.e(it) },
            onComplete = {}
        ))
    }

    fun pickupOperation(operationId: String, depotExecutionId: Long, date: Period) {
        isLoading.value = true

        addDisposable(operationPickupUseCase.execute(
            OperationPickupParam(operationId, date, depotExecutionId)
        ).observeOn(AppSchedulers.mainScheduler).subscribeBy(
            onError =  { handleError(it) },
            onComplete = { hideLoading() }
        ))
    }

    fun cancelPickup(operationId: String) {
        isLoading.value = true

        addDisposable(operationCancelPickupUseCase.execute(operationId).observeOn(AppSchedulers.mainScheduler).subscribeBy(
            onError =  { handleError(it) },
            onComplete = { hideLoading() }
        ))
    }

    /**
     * Internal, so other classes in this module can call it.
     */
    internal fun handleError(e: Throwable) {
        Timber.e(e)
        isLoading.value = false
        // Posted even though the request failed, so observers can reload the state.
        postEvent(PickupEvent.RefreshEvent)
    }

    internal fun hideLoading() {
        isLoading.value = false
    }
}
