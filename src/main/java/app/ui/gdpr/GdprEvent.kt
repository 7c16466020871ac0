/*
 * Events the consent view model posts for GdprFragment to act on.
 */
package app.ui.gdpr

sealed class GdprEvent {
    object Accepted : GdprEvent()
    object Declined : GdprEvent()
    object RefuseRequested : GdprEvent()
    object Failed : GdprEvent()
}
