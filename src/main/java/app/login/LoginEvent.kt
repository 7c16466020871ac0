/*
 * Outcomes of a login attempt, plus the request to open password recovery, that the login fragment
 * handles.
 */
package app.login

sealed class LoginEvent {

    object TooManyAttempts : LoginEvent()

    object NoPermissions : LoginEvent()

    object IncorrectCredentials : LoginEvent()

    object ShowGenericError : LoginEvent()

    object LoginSucceeded : LoginEvent()

    object RecoverPassword: LoginEvent()
}
