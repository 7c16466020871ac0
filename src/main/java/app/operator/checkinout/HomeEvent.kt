/*
 * One-shot events the home view model posts; HomeFragment maps each one to a dialog or a screen.
 */
package app.operator.checkinout

sealed class HomeEvent {
    object Failed : HomeEvent()
    object AboutRequested : HomeEvent()
    object DomainSelectionRequested : HomeEvent()
    object LogoutRequested : HomeEvent()
    object OrdersRequested : HomeEvent()
    object CodeInputRequested : HomeEvent()
    object CheckoutBlocked : HomeEvent()
}
