package app.operator.mapping

import com.google.gson.annotations.SerializedName

/** One page of the operations listing. */
data class GetOperationsResponse(
    @SerializedName("operations") val operations: List<OperationResponse>,
)
