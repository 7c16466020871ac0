/*
 * Action that sets the departure time of an existing depot execution, splitting the Period into
 * start, end and all-day values for the DAO.
 */
package app.repository

import app.dto.Period
import io.reactivex.functions.Action

/**
 * See [DepotRepository.setDepartureDate].
 */
internal class SetDepartureDateTask constructor(
    private val repository: DepotRepository,
    private val departureId: Long,
    private val timestamps: Period,
) : Action {

    override fun run() {
        // departureId selects the row, and the three Period fields are passed separately rather
        // than as one object.
        repository.depotExecutionDao.setDepartureDate(
            departureId = departureId,
            startDate = timestamps.startDate,
            endDate = timestamps.endDate,
            isAllDay = timestamps.isAllDay,
        )
    }

}
