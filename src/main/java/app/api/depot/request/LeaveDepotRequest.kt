/*
 * Builds the depot/leave body from a Departure by copying its arrival and departure times, its
 * picked-up operations and its depot id during construction. All four fields are set once in init
 * and never change afterwards. The equals and hashCode overrides compare only these four fields
 * and ignore the inherited origin and appVersion.
 */
package app.api.depot.request

import app.api.common.BaseRequest
import app.api.depot.response.ReportedServerDate
import app.depot.dao.DepotExecutionWithPickedUpOperations
import app.dto.Departure
import com.google.gson.annotations.SerializedName

class LeaveDepotRequest(departure: Departure) : BaseRequest() {

    @SerializedName("arrivalDatetime")
    val arrivalDatetime: ReportedServerDate

    @SerializedName("departureDatetime")
    val departureDatetime: ReportedServerDate

    @SerializedName("operations")
    val operations: List<OperationExecutionData>

    @SerializedName("depot")
    val depot: DepotReference

    init {
        // The cast throws ClassCastException for any Departure that is not a
        // DepotExecutionWithPickedUpOperations.
        val depotExecutionWithPickedUpOperations = departure as DepotExecutionWithPickedUpOperations

        val depotExecution = depotExecutionWithPickedUpOperations.depotExecution
        arrivalDatetime = ReportedServerDate(depotExecution.arrivalDatetime)
        // The departure time must already be set; a null value throws NullPointerException here
        // and no request is built.
        departureDatetime = ReportedServerDate(depotExecution.departureDatetime!!)

        // Each picked-up operation becomes one entry, in the same order; an empty list serializes
        // as an empty array.
        operations = depotExecutionWithPickedUpOperations.pickedUpOperations.map {
            OperationExecutionData(
                id = it.operationId,
                pickupDatetime = ReportedServerDate(it.pickUpDatetime)
            )
        }

        depot = DepotReference(depotExecution.depotId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LeaveDepotRequest &&
                arrivalDatetime == other.arrivalDatetime &&
                departureDatetime == other.departureDatetime &&
                operations == other.operations &&
                depot == other.depot
    }

    override fun hashCode(): Int {
        var result = arrivalDatetime.hashCode()
        result = 31 * result + departureDatetime.hashCode()
        result = 31 * result + operations.hashCode()
        result = 31 * result + depot.hashCode()
        return result
    }

    override fun toString(): String =
        "LeaveDepotRequest(arrivalDatetime=$arrivalDatetime, departureDatetime=$departureDatetime, operations=$operations, depot=$depot)"
}
