/*
 * Site kinds in operation responses, mapped from JSON by SerializedName; the constructor value is
 * not kept as a property.
 */
package global.maplink.and_pru.model.remotedata.lion.operations.response

import com.google.gson.annotations.SerializedName

enum class SiteType constructor(value: String) {
    @SerializedName("customer")
    CUSTOMER("customer"),

    @SerializedName("depot")
    DEPOT("depot"),

    @SerializedName("other")
    OTHER("other")
}
