/*
 * Splash view model that chains two server checks and turns their outcomes into SplashEvents. init
 * subscribes to the version check and checkLoggedIn subscribes to the session check. In both cases
 * the handlers are adapter objects that hold this presenter. checkVersionFailed posts one of the
 * update events for an outdated version. For any other error it logs and moves on to
 * checkLoggedIn, just as retry does, and checkSessionFailed always ends at NavigateToLogin.
 */
package app.feature.splash

import app.auth.GetSessionCheckUseCase
import app.base.BaseViewModel
import app.logging2.Timber
import app.usecase.UpdateDataUseCase
import global.maplink.and_pru.usecases.OutdatedVersionException
import global.maplink.and_pru.usecases.operator.OperatorMustLogIn

/**
 * The splash's checks, in order: the app version with the server, then the stored session.
 */
class CheckVersionPresenter(
    private val updateDataUseCase: UpdateDataUseCase,
    private val getSessionCheckUseCase: GetSessionCheckUseCase,
    private val appVersion: String,
) : BaseViewModel<SplashEvent>() {

    /**
     * The completion handler comes first and the error handler second, as Completable.subscribe
     * takes them, and the returned Disposable goes to addDisposable.
     */
    override fun init() {
        addDisposable(
            updateDataUseCase.execute(appVersion).subscribe(
                SplashRunnableAdapter(CheckLoggedInReference(this)),
                SplashConsumerAdapter(CheckVersionFailedReference(this))
            )
        )
    }

    fun checkLoggedIn() {
        addDisposable(
            getSessionCheckUseCase.execute().subscribe(
                SplashRunnableAdapter(LaunchFenriLiaReference(this)),
                SplashConsumerAdapter(CheckSessionFailedReference(this))
            )
        )
    }

    fun launchFenriLia() {
        postEvent(SplashEvent.LaunchFenriLia)
    }

    /** No usable session: the operator logs in. Anything but the expected case is logged. */
    fun checkSessionFailed(throwable: Throwable) {
        if (throwable !is OperatorMustLogIn) {
            Timber.e(throwable)
        }
        postEvent(SplashEvent.NavigateToLogin)
    }

    /** An outdated version asks for the update; a failed check is logged and the app goes on. */
    fun checkVersionFailed(throwable: Throwable) {
        if (throwable is OutdatedVersionException) {
            // isRequired chooses between the two events, and both carry the latest version
            // reported by the server.
            postEvent(
                if (throwable.isRequired) SplashEvent.MissingRequiredUpdate(throwable.latestVersion)
                else SplashEvent.MissingUpdate(throwable.latestVersion)
            )
        } else {
            Timber.e(throwable)
            checkLoggedIn()
        }
    }

    /** The optional update was declined: the checks go on. */
    fun retry() {
        checkLoggedIn()
    }

    /** The update was accepted: the store page opens. */
    fun onUpdateRequired() {
        postEvent(SplashEvent.OpenStore)
    }
}
