/*
 * Runs manual pickup for a submitted code and date, then turns the outcome into screen events. A
 * success posts OperationPickedUp. An OperationNotFoundException posts OperationPickupFailed with
 * the same code. Any other error is logged and posts Reset.
 */
package app.codeinput.presenter

import app.base.BaseViewModel
import app.domain.operation.OperationManualPickupParams
import app.domain.operation.OperationManualPickupUseCase
import app.dto.Period
import global.maplink.and_pru.usecases.operations.OperationNotFoundException
import io.reactivex.rxkotlin.subscribeBy

open class CodeInputPresenter(
    private val manualPickupUseCase: OperationManualPickupUseCase
) : BaseViewModel<CodeInputEvent>() {

    fun submit(code: String, date: Period) {
        // The subscription is registered through addDisposable, and each submit adds a new one, so
        // several submissions can be in flight at once.
        addDisposable(
            manualPickupUseCase.execute(OperationManualPickupParams(code, date)).subscribeBy(
                { throwable: Throwable ->
                    when (throwable) {
                        is OperationNotFoundException -> {
                            postEvent(CodeInputEvent.OperationPickupFailed(code))
                        }
                        else -> {
                            app.logging2.Timber.e(throwable)
                            postEvent(CodeInputEvent.Reset)
                        }
                    }
                },
                { operation: PickupOperation ->
                    postEvent(CodeInputEvent.OperationPickedUp(operation))
                }
            )
        )

    }
}
