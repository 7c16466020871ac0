package app.operator.checkinout

/**
 * Sealed, so a when over operator data can be exhaustive.
 */
sealed interface OperatorData
