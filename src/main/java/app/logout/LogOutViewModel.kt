/*
 * Starts logout as soon as init runs. Errors are logged and become ShowError, and completion
 * becomes NavigateToSplash. closeScreen only posts CloseScreen for the fragment.
 */
package app.logout

import app.auth.LogoutUseCase
import app.base.BaseViewModel
import io.reactivex.rxkotlin.subscribeBy
import app.logging2.Timber

internal open class LogOutViewModel(
    private val logoutUseCase: LogoutUseCase,
): BaseViewModel<LogOutEvent>() {

    /**
     * The subscription goes through addDisposable, so the view model holds it rather than leaving
     * it unmanaged.
     */
    override fun init() {
        addDisposable(
            logoutUseCase.execute().subscribeBy(
                onError = {
                    Timber.e(it)
                    postEvent(LogOutEvent.ShowError)
                },
                onComplete = {
                    postEvent(LogOutEvent.NavigateToSplash)
                }
            )
        )
    }

    fun closeScreen() {
        postEvent(LogOutEvent.CloseScreen)
    }
}
