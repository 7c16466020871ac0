/*
 * Pairs an operation id with its pickup time, which is serialized under messengerPickupDatetime.
 */
package app.api.depot.request

import app.api.depot.response.ReportedServerDate
import com.google.gson.annotations.SerializedName

data class OperationExecutionData(
    @SerializedName("id") val id: String,
    @SerializedName("messengerPickupDatetime") val pickupDatetime: ReportedServerDate
)
