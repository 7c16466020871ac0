/*
 * Events the log-out view model posts for LogOutFragment to act on.
 */
package app.logout

internal sealed class LogOutEvent {
    object ShowNonEmptyCheckoutDialog : LogOutEvent()
    object ShowError : LogOutEvent()
    object NavigateToSplash : LogOutEvent()
    object CloseScreen: LogOutEvent()
}
