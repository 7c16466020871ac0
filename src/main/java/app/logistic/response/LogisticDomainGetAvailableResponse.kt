/*
 * Gson-mapped response holding the listed logistic domains; a missing list stays null.
 */
package app.logistic.response

import app.api.common.ApiResponse
import com.google.gson.annotations.SerializedName

data class LogisticDomainGetAvailableResponse(
        @SerializedName("logisticDomains")
        val logisticDomains: List<LogisticDomainResp>? = null): ApiResponse()
