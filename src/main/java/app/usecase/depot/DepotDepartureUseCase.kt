/*
 * Chains the departure steps on one Completable, and each step starts only after the previous one
 * completes.
 */
package app.usecase.depot

import app.repository.DepotRepository
import app.repository.OperationRepository
import app.sync.work.WorkContextHolder
import app.usecase.UseCase
import io.reactivex.Completable

/**
 * Closes the depot's open visit: its departure is set, the operations picked up during it go en
 * route (into the bag), and the upload of finished visits is queued.
 */
class DepotDepartureUseCase(
    private val depotRepository: DepotRepository,
    private val operationRepository: OperationRepository,
    private val schedule: WorkContextHolder,
) : UseCase<DepotDepartureParam> {

    /**
     * The en-route update uses the same execution id as the departure. Any failure ends the chain
     * before the upload is scheduled. Because of fromAction, scheduling happens at that point in
     * the chain rather than when execute is called.
     */
    override fun execute(params: DepotDepartureParam): Completable =
        depotRepository.getOpenExecutionId(params.depotId)
            .flatMapCompletable { executionId ->
                depotRepository.setDepartureDate(executionId, params.departureDate)
                    .andThen(operationRepository.setPickedUpOperationsEnRoute(executionId))
            }
            .andThen(Completable.fromAction { schedule.scheduleSendExecutions() })
}
