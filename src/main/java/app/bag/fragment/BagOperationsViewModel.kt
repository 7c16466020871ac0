/*
 * Drives the bag operations screen by exposing the operations list and a loading flag, and turns
 * user actions into events or use-case Completables. Each action Completable goes through
 * addDisposable. That method first disposes any running bag refresh, then sets loading and
 * observes on the main scheduler. On completion it hides loading; on error it logs, posts
 * RefreshBag and hides loading.
 */
package app.bag.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.bag.event.DepotListItem
import app.di.AppSchedulers
import app.domain.operation.ClearCancelledUseCase
import app.domain.operation.GetBagOperationsUseCase
import app.domain.operation.GetOperationsLiveDataUseCase
import app.domain.operation.OperatorUseCase
import app.domain.operation.SeparateOperationsUseCase
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

open class BagOperationsViewModel(
        getBagOperationsUseCase: GetOperationsLiveDataUseCase,
        private val updateBagOperationsUseCase: OperatorUseCase,
        private val dumpBagUseCase: GetBagOperationsUseCase,
        private val separateOperationsUseCase: SeparateOperationsUseCase,
        private val clearCancelledUseCase: ClearCancelledUseCase
) : BaseViewModel<BagEvent>() {

    open val bagOperations: LiveData<out List<DepotListItem>> = getBagOperationsUseCase.execute(Unit)

    internal val mutableLoading = MutableLiveData<Boolean>()
    open val loading: LiveData<Boolean> = mutableLoading

    /** The bag refresh in flight: a server answer read before a hand-over must not be saved after it. */
    private var refreshInFlight: Disposable? = null

    open fun separateOperation(operationId: String) = addDisposable(
            separateOperationsUseCase.execute(listOf(operationId))
    )

    /**
     * Only asks the screen to show a dialog; it starts no work by itself.
     */
    open fun refresh() = postEvent(BagEvent.ClearOperationsDialog)

    open fun dumpBag() = addDisposable(dumpBagUseCase.execute())

    /**
     * Runs without touching the loading flag and only logs errors. The Disposable is kept so that
     * a later action can cancel it.
     */
    open fun updateBagOperations() = addDisposable(
            updateBagOperationsUseCase.execute().subscribeBy(ErrorLogAction, NoOpAction)
                    .also { refreshInFlight = it }
    )

    open fun submitOperation(operationId: String, operationCode: String) = postEvent(
            BagEvent.ShowSeparateOperationDialog(operationId, operationCode)
    )

    open fun clearCancelled(operationId: String) =
            addDisposable(clearCancelledUseCase.execute(operationId))

    internal fun addDisposable(disposable: Completable) {
        // This runs before the new work starts, so a refresh begun earlier cannot finish after it.
        // Disposing a refresh that has already completed does nothing.
        refreshInFlight?.dispose()
        // Set synchronously, so callers must be on the main thread, as MutableLiveData.setValue
        // requires.
        mutableLoading.value = true
        addDisposable(
                disposable.observeOn(AppSchedulers.mainScheduler).subscribeBy(
                        ShowErrorAction(this),
                        HideLoadingAction(this)
                )
        )
    }

}
