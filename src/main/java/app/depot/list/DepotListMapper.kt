package app.depot.list

import app.dto.Period
import io.reactivex.functions.Function
import app.usecase.depot.DepotDepartureParam

class DepotListMapper(
    private val presenter: DepotListViewModel,
    private val resources: Period
) : Function<List<String>, Any> {

    /**
     * Runs one departure per depot id, all with the same period.
     */
    override fun apply(t: List<String>): Any {
        return d.b.b_2.a(
            t.map { presenter.departureUseCase.execute(DepotDepartureParam(it, resources)) }
        )
    }
}
