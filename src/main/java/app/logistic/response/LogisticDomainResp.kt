package app.logistic.response

import app.dto.NamedRef
import com.google.gson.annotations.SerializedName

/**
 * A domain as the server lists it, with its id and name.
 */
data class LogisticDomainResp(
        @SerializedName("id")
        override val id: String,
        @SerializedName("name")
        override val name: String): NamedRef
