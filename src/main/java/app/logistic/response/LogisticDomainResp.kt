package app.logistic.response

import app.dto.NamedRef
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a domain may arrive without an id or a name.
 */
data class LogisticDomainResp(
        @SerializedName("id")
        override val id: String?,
        @SerializedName("name")
        override val name: String?): NamedRef
