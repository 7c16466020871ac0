/*
 * Turns a list of depot ids into one Completable that records a departure for each depot at the
 * given period.
 */
package app.depot.list

import app.dto.Period
import io.reactivex.Completable
import io.reactivex.functions.Function
import app.usecase.depot.DepotDepartureParam

class DepotListMapper(
    private val presenter: DepotListViewModel,
    private val departureDate: Period
) : Function<List<String>, Completable> {

    override fun apply(depotIds: List<String>): Completable {
        // merge runs every per-depot Completable together and completes when all do; an empty list
        // completes at once.
        return Completable.merge(
            depotIds.map { presenter.depotDepartureUseCase.execute(DepotDepartureParam(it, departureDate)) }
        )
    }
}
