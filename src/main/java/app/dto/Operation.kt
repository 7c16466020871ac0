package app.dto

/**
 * Marker type for an operation picked up at a depot.
 */
interface Operation
