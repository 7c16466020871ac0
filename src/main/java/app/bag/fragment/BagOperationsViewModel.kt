package app.bag.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.bag.event.DepotListItem
import app.domain.operation.ClearCancelledUseCase
import app.domain.operation.GetBagOperationsUseCase
import app.domain.operation.GetOperationsLiveDataUseCase
import app.domain.operation.OperatorUseCase
import app.domain.operation.SeparateOperationsUseCase

open class BagOperationsViewModel(
        getBagOperationsUseCase: GetOperationsLiveDataUseCase,
        private val updateBagOperationsUseCase: OperatorUseCase,
        private val dumpBagUseCase: GetBagOperationsUseCase,
        private val separateOperationsUseCase: SeparateOperationsUseCase,
        private val clearCancelledUseCase: ClearCancelledUseCase
) : BaseViewModel<BagEvent>() {

    open val bagOperations: LiveData<out List<DepotListItem>> = getBagOperationsUseCase.execute()

    internal val mutableLoading = MutableLiveData<Boolean>()
    open val loading: LiveData<Boolean> = mutableLoading

    open fun separateOperation(operationId: String) = addDisposable(
            separateOperationsUseCase.execute(d.b.f.a_2.a(operationId))
    )

    /**
     * Only posts ClearOperationsDialog; no data is reloaded here.
     */
    open fun refresh() = postEvent(BagEvent.ClearOperationsDialog)

    open fun dumpBag() = addDisposable(dumpBagUseCase.execute())

    /**
     * Skips the loading wrapper: no loading flag, and failures go to ErrorLogAction without
     * RefreshBag.
     */
    open fun updateBagOperations() = addDisposable(
            d.b.g.f_2.a(updateBagOperationsUseCase.execute(), ErrorLogAction, NoOpAction)
    )

    /**
     * Only asks the UI for the confirmation dialog; separation happens later through
     * separateOperation.
     */
    open fun submitOperation(operationId: String, operationCode: String) = postEvent(
            BagEvent.ShowSeparateOperationDialog(operationId, operationCode)
    )

    open fun clearCancelled(operationId: String) =
            addDisposable(clearCancelledUseCase.execute(operationId))

    /**
     * Loading turns true before the work is handed on, and HideLoadingAction or ShowErrorAction
     * turns it false; setting value directly requires the main thread.
     */
    internal fun addDisposable(disposable: d.b.b_2) {
        mutableLoading.value = true
        addDisposable(
                d.b.g.f_2.a(
                        disposable,
                        ShowErrorAction(this),
                        HideLoadingAction(this)
                )
        )
    }

}
