/*
 * Carries one depot operation row read for depot lists.
 */
package app.depot.dao

import app.feature.markers.ErrorMarker
import java.util.Date

/** @see [DepotListDao.getDepotLists] */
data class DepotOperationListModel(
    val id: String,
    val depotId: String,
    val code: String,
    val clientName: String?,
    val pickUpDatetime: Date?,
    val generationDatetime: Date,
) : ErrorMarker {
    /**
     * Computed on each access, so it always matches pickUpDatetime.
     */
    val hasPickUpDatetime get() = pickUpDatetime != null
}
