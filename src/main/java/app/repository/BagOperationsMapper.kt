/*
 * Wraps all fetched bag operations with their depots. Operations without a depot are skipped, and
 * the first depot seen for each id is kept.
 */
package app.repository

import app.operator.mapping.OperationResponse
import io.reactivex.functions.Function

object BagOperationsMapper : Function<List<OperationResponse>, OperationRepository.FetchBagOperationData> {
  override fun apply(operations: List<OperationResponse>): OperationRepository.FetchBagOperationData {
    val depots = operations.mapNotNull { it.depot }.distinctBy { it.id }
    return OperationRepository.FetchBagOperationData(operations, depots)
  }
}
