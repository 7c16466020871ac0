/*
 * Pickup update input: operation id, pickup date, depot execution id.
 */
package app.domain.operation

import app.dto.Period

data class OperationPickupParam(
  val operationId: String,
  val pickupDate: Period,
  val depotExecutionId: Long
)
