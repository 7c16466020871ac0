/*
 * Room projection for a manual pickup lookup, carrying one operation together with its depot's
 * name.
 */
package app.db.operation

import androidx.room.ColumnInfo
import app.codeinput.presenter.PickupOperation

/**
 * operation_id and name are column aliases produced by the join in OperationDao.findOperation.
 */
data class ManualPickupOperationModelImp(
    @ColumnInfo(name = "operation_id") val id: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "depot_id") val depotId: String,
    @ColumnInfo(name = "name") val depotName: String?,
    @ColumnInfo(name = "client_name") val clientName: String?
) : PickupOperation
