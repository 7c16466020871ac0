/*
 * Turns a bare domain id into a nested logisticDomain object at construction.
 */
package app.user.request

import app.api.common.BaseRequest
import com.google.gson.annotations.SerializedName

class SetLogisticDomainRequest(
        domainId: String
): BaseRequest() {
    @SerializedName("logisticDomain")
    val logisticDomain: LogisticDomainObject? = LogisticDomainObject(domainId)
}
