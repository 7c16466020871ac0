package app.domain.operation

/**
 * Marker type for an operation in the bag, read with its status.
 */
interface BagOperationInfo
