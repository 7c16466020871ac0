/*
 * Builds a DepotListViewModel from the three repositories by wrapping them in the use cases it
 * needs.
 */
package app.depot.list

import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OrdersSyncRepository
import app.usecase.depot.DepotArrivalUseCase
import app.usecase.depot.DepotDepartureUseCase
import app.usecase.depot.DepotExecutionsLiveDataUseCase
import app.usecase.depot.MissingDepotsUseCase
import app.domain.operation.OperationPickUpCancelUseCase
import app.domain.operation.OperationPickupUseCase
import app.domain.operation.SyncOperationsUseCase

/**
 * Holds the fragment to reach its application's workManagerScheduler when invoke runs.
 */
class PresenterFactory(
    private val fragment: PickupFragment,
    private val depotUseCase: DepotRepository,
    private val orderUseCase: OperationRepository,
    private val filterUseCase: OrdersSyncRepository
) : () -> DepotListViewModel {

    /**
     * Each call creates new use cases over the same repositories: depotUseCase goes into five and
     * orderUseCase into four, and SyncOperationsUseCase is the only one given all three.
     */
    override fun invoke(): DepotListViewModel {
        return DepotListViewModel(
            getDepotListInfoUseCase = DepotExecutionsLiveDataUseCase(depotUseCase),
            depotArrivalUseCase = DepotArrivalUseCase(depotUseCase),
            depotDepartureUseCase =  DepotDepartureUseCase(
                depotRepository = depotUseCase,
                operationRepository = orderUseCase,
                schedule = fragment.application.workManagerScheduler
            ),
            checkMissingDepartureInDepotsUseCase = MissingDepotsUseCase(depotUseCase),
            operationPickupUseCase = OperationPickupUseCase(orderUseCase),
            operationCancelPickupUseCase = OperationPickUpCancelUseCase(orderUseCase),
            syncRestaurantOperationsUseCase = SyncOperationsUseCase(filterUseCase, orderUseCase, depotUseCase)
        )
    }
}
