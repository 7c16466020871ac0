/*
 * Runs the password recovery use case for an email and turns its result into RecoverPasswordEvent
 * values, while recoverResult tells the screen whether a request is in progress.
 */
package app.feature.recoverpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.RecoverPasswordUseCase
import app.base.BaseViewModel
import app.di.AppSchedulers
import global.maplink.and_pru.usecases.operator.EmailIsNotVerifiedException
import global.maplink.and_pru.usecases.operator.OperatorNotFoundException

open class RecoverPasswordViewModel(
    private val recoverPasswordUseCase: RecoverPasswordUseCase
) : BaseViewModel<RecoverPasswordEvent>() {

    private val mutableRecoverResult = MutableLiveData<Boolean>()
    val recoverResult: LiveData<Boolean>
        get() = mutableRecoverResult

    fun recoverPassword(email: String) {
        // Set before the request starts so the button is disabled at once.
        mutableRecoverResult.value = true
        val useCaseResult = recoverPasswordUseCase.execute(email)
            .observeOn(AppSchedulers.mainScheduler)
        val disposable = useCaseResult.subscribe(
            { onRecoverPasswordSuccess() },
            { onRecoverPasswordFailed(it) }
        )
        // The subscription is handed to the base view model to hold.
        addDisposable(disposable)
    }

    private fun onRecoverPasswordSuccess() {
        postEvent(RecoverPasswordEvent.Success)
    }

    fun onCloseScreen() {
        postEvent(RecoverPasswordEvent.Close)
    }

    private fun onRecoverPasswordFailed(throwable: Throwable) {
        // The two known failures get their own events. Any other throwable is also passed to
        // Timber.e before the generic error event.
        when (throwable) {
            is OperatorNotFoundException -> {
                postEvent(RecoverPasswordEvent.OperatorNotFound)
            }
            is EmailIsNotVerifiedException -> {
                postEvent(RecoverPasswordEvent.EmailNotVerified)
            }
            else -> {
                app.logging2.Timber.e(throwable)
                postEvent(RecoverPasswordEvent.GenericError)
            }
        }

        // Reset after every failure, the two known ones included, so the button is enabled again.
        mutableRecoverResult.value = false
    }

    override fun init() {
        // The starting value false keeps the button enabled until a request begins.
        mutableRecoverResult.value = false
    }
}
