/*
 * Gson model of the reply to setting a logistic domain, holding a nullable namespace token.
 */
package api.model.auth

import app.api.common.ApiResponse
import com.google.gson.annotations.SerializedName

data class SetLogisticDomainResponse(
        /**
         *  Namespace token
         */
        @SerializedName("namespaceToken")
        var namespaceToken: String?
):ApiResponse()
