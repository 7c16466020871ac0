/*
 * Unwraps the logistic-domain availability response. A present failure becomes an
 * ErrorResponseException with its code as text and a fallback message; otherwise the domain list
 * is returned, throwing if it is null.
 */
package app.repository

import app.logistic.response.LogisticDomainGetAvailableResponse
import app.logistic.response.LogisticDomainResp
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import io.reactivex.functions.Function

object ResponseUnwrapper : Function<LogisticDomainGetAvailableResponse, List<LogisticDomainResp>> {
    override fun apply(response: LogisticDomainGetAvailableResponse): List<LogisticDomainResp> =
            response.failure?.let {
                throw ErrorResponseException(code = it.code.toString(), message = it.message ?: "Error response without message")
            } ?: response.logisticDomains!!
}
