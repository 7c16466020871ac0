package app.usecase.depot

import app.dto.Period

/** Departure from a depot, at the given server date. */
data class DepotDepartureParam(val depotId: String, val departureDate: Period)
