package app.usecase.depot

import app.dto.Period

/** Arrival at a depot, at the given server date. */
data class DepotArrivalParam(val depotId: String, val arrivalDate: Period)
