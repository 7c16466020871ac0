/*
 * Holds only a domain id, serialized as an object under id.
 */
package app.user.request

import com.google.gson.annotations.SerializedName

data class LogisticDomainObject(
        @SerializedName("id")
        val id: String)
