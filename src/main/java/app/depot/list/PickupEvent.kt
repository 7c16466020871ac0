/*
 * Events the pickup screen reacts to; RefreshEvent makes the fragment show an error dialog.
 */
package app.depot.list

sealed class PickupEvent {

    object RefreshEvent : PickupEvent()
}
