/*
 * Validates the new password locally, then submits it with the reset token through MileRoUseCase
 * and reports the outcome as MileRoEvents, while loading tracks whether a submission is in
 * progress. Each local rejection and each use case result posts one event and sets loading back to
 * false.
 */
package app.milero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.MileRoUseCase
import app.auth.UserMileRoData
import app.base.BaseViewModel
import app.di.AppSchedulers
import global.maplink.and_pru.usecases.operator.InvalidResetPasswordToken
import global.maplink.and_pru.usecases.operator.InvalidSessionException

open class MileRoViewModel(private val mileRoUseCase: MileRoUseCase) : BaseViewModel<MileRoEvent>() {

    private val loading = MutableLiveData<Boolean>()

    open fun mileRo(password: String, passwordConfirmation: String, token: String?) {
        loading.value = true

        // Length is checked before equality, so a 5-character password reports PasswordTooShort
        // even if the confirmation differs.
        if (password.length < 6) {
            postEvent(MileRoEvent.PasswordTooShort)
            loading.value = false
            return
        }

        if (password != passwordConfirmation) {
            postEvent(MileRoEvent.PasswordMismatch)
            loading.value = false
            return
        }

        val useCaseParams = UserMileRoData(
            resetPasswordToken = token,
            password = password
        )

        // Results are observed on the main scheduler because the callbacks set loading.value,
        // which LiveData allows only on the main thread; the subscription is registered through
        // addDisposable.
        addDisposable(
            mileRoUseCase.execute(useCaseParams)
                .observeOn(AppSchedulers.mainScheduler).subscribe(
                ::onMileRoSuccess,
                ::onMileRoFailed
            )
        )
    }

    override fun init() {
        loading.value = false
    }

    open fun getLoading(): LiveData<Boolean> = loading

    fun onMileRoSuccess() {
        postEvent(MileRoEvent.Success)
        loading.value = false
    }

    fun onMileRoFailed(exception: Throwable) {
        when(exception) {
            is InvalidSessionException -> postEvent(MileRoEvent.InvalidSession)
            is InvalidResetPasswordToken -> postEvent(MileRoEvent.InvalidResetToken)
            else -> postEvent(MileRoEvent.UnknownError)
        }

        loading.value = false
    }
}
