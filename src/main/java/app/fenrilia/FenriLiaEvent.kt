/*
 * Navigation steps the router view model posts for its fragment to turn into screens or dialogs.
 */
package app.fenrilia

sealed class FenriLiaEvent {

    object ShowLogin : FenriLiaEvent()

    object AcceptGdpr : FenriLiaEvent()

    data class LaunchMileRoScreen(val resetPasswordToken: String) : FenriLiaEvent()

    object SelectLogisticDomain : FenriLiaEvent()

    object OpenHome : FenriLiaEvent()
}
