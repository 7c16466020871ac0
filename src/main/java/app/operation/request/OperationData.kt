/*
 * Wraps one operation id as a JSON object keyed id.
 */
package app.operation.request

import com.google.gson.annotations.SerializedName

data class OperationData(
        @SerializedName("id")
        val id: String)
