/*
 * Decides where a logged-in operator goes next by running three checks in order: password reset,
 * then GDPR acceptance, then logistic domain selection. The error from the first failing check
 * becomes the event for the screen that fixes it. If all three checks complete, OpenHome is
 * posted, and every follow-up entry point re-runs the whole chain.
 */
package app.fenrilia

import app.util.getUseCase
import app.auth.CheckLogisticDomainSelectedUseCase
import app.auth.CheckResetPasswordUseCase
import app.auth.HasAcceptedGdprUseCase
import app.base.BaseViewModel
import global.maplink.and_pru.usecases.operator.OperatorHasNoSelectedLogisticDomain
import global.maplink.and_pru.usecases.operator.OperatorHasNotAcceptedGdpr
import global.maplink.and_pru.usecases.operator.OperatorMustResetPassword
import io.reactivex.rxkotlin.subscribeBy
import app.logging2.Timber

class FenriLiaViewModel(
	private val checkGdprAcceptanceUseCase: HasAcceptedGdprUseCase,
	private val checkUserDefinedPasswordUseCase: CheckResetPasswordUseCase,
	private val checkSelectedLogisticDomainUseCase: CheckLogisticDomainSelectedUseCase,
) : BaseViewModel<FenriLiaEvent>() {

	override fun init() {
		checkRoute()
	}

	fun checkRoute() {
		// andThen starts the next check only after the previous one completes, so an error stops
		// the chain. For example, an operator with a pending reset and no GDPR acceptance first
		// gets LaunchMileRoScreen, and gets AcceptGdpr only on the next run.
		addDisposable(
			checkUserDefinedPasswordUseCase
				.getUseCase()
				.andThen(checkGdprAcceptanceUseCase.getUseCase())
				.andThen(checkSelectedLogisticDomainUseCase.getUseCase())
				.subscribeBy(
					onError = { onLoadError(it) },
					onComplete = { postEvent(FenriLiaEvent.OpenHome) },
				),
		)
	}

	fun retryRoute() {
		checkRoute()
	}

	fun onMileRoDone() {
		checkRoute()
	}

	fun onLogisticDomainSelected() {
		checkRoute()
	}

	fun onLoadError(error: Throwable) {
		when (error) {
			is OperatorHasNoSelectedLogisticDomain -> postEvent(FenriLiaEvent.SelectLogisticDomain)
			is OperatorHasNotAcceptedGdpr -> postEvent(FenriLiaEvent.AcceptGdpr)
			is OperatorMustResetPassword -> postEvent(FenriLiaEvent.LaunchMileRoScreen(error.resetPasswordToken))
			else -> {
				Timber.e(error)

				postEvent(FenriLiaEvent.ShowLogin)
			}
		}
	}
}
