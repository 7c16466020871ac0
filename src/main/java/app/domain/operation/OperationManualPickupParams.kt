/*
 * Manual pickup input: lookup code or id, plus pickup date.
 */
package app.domain.operation

import app.dto.Period

data class OperationManualPickupParams(
  val codeOrId: String,
  val date: Period
)
