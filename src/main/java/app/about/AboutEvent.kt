/*
 * Sealed root type for events posted by the about screen's view model.
 */
package app.about

sealed class AboutEvent
