/*
 * Runs a login attempt through LoginUseCase and turns its outcome into a LoginEvent. It also
 * exposes a loading flag that the fragment uses to enable the sign-in button. init sets the flag
 * to false; login sets it to true, and only a failure sets it back.
 */
package app.login

import app.util.getUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.LoginUseCase
import app.auth.UserLoginData
import app.base.BaseViewModel
import app.di.AppSchedulers
import global.maplink.and_pru.usecases.operator.InvalidCredentialsException
import global.maplink.and_pru.usecases.operator.OperatorBlockedTemporarilyException
import global.maplink.and_pru.usecases.operator.OperatorCannotAccessToolException
import app.logging2.Timber

class LoginViewModel(
	private val loginUseCase: LoginUseCase,
) : BaseViewModel<LoginEvent>() {

	private val mutableLoading = MutableLiveData<Boolean>()
	val loading: LiveData<Boolean> get() = mutableLoading

	public override fun init() {
		mutableLoading.value = false
	}

	fun login(username: String, password: String) {
		mutableLoading.value = true

		val request = loginUseCase.getUseCase(UserLoginData(username, password))
			.observeOn(AppSchedulers.mainScheduler)

		addDisposable(
			request.subscribe(
				this::onLoginSuccess,
				this::onLoginFailed,
			),
		)
	}

	/**
	 * Loading stays true after success; the fragment finishes its activity on LoginSucceeded.
	 */
	fun onLoginSuccess() {
		postEvent(LoginEvent.LoginSucceeded)
	}

	fun onRecoverPassword() {
		postEvent(LoginEvent.RecoverPassword)
	}

	fun onLoginFailed(error: Throwable) {
		when (error) {
			is OperatorBlockedTemporarilyException -> {
				postEvent(LoginEvent.TooManyAttempts)
			}
			is OperatorCannotAccessToolException -> {
				postEvent(LoginEvent.NoPermissions)
			}
			is InvalidCredentialsException -> {
				postEvent(LoginEvent.IncorrectCredentials)
			}
			else -> {
				Timber.e(error)
				postEvent(LoginEvent.ShowGenericError)
			}
		}

		// The flag is reset after every kind of failure, so the sign-in button is enabled again
		// for a retry.
		mutableLoading.value = false
	}
}
