/*
 * Body for the separate call, sending operation id objects under the operations key.
 */
package app.operation.request

import app.api.common.BaseRequest
import com.google.gson.annotations.SerializedName

data class SeparateOperationRequest(
        @SerializedName("operations")
        val operations: List<OperationData>): BaseRequest()
