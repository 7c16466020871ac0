package app.feature.markers

/**
 * Marker interface without members.
 */
@Suppress("EmptyClassBlock")
interface ErrorMarker
