/*
 * For a list of departures, builds one leave-depot upload per departure and chains them so they
 * run one after another.
 */
package app.repository

import app.api.depot.request.LeaveDepotRequest
import app.dto.Departure
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Upload a leave-depot for each of the listed departures.
 */
internal class LeaveDeparturesMapper(private val repository: DepotRepository) : Function<Any, Completable> {

    /**
     * concat subscribes in list order and stops at the first error, so later departures are not
     * sent; an empty list completes at once. The input must be a List<Departure> or the cast
     * throws.
     */
    override fun apply(departures: Any): Completable =
        Completable.concat(
            (departures as List<Departure>).map { departure ->
                repository.depotApiService.leaveDepot(LeaveDepotRequest(departure))
                    .flatMapCompletable(LeaveDepotResponseMapper(repository, departure))
            }
        )

}
