/*
 * Messenger states of a web operation; Gson reads and writes each one by its SerializedName, and
 * value repeats that same wire string for other code.
 */
package global.maplink.and_pru.model.remotedata.lion.operations.models

import com.google.gson.annotations.SerializedName

enum class WebOperationMessengerState(val value: String) {
    @SerializedName("onRestaurant")
    ON_RESTAURANT("onRestaurant"),

    @SerializedName("enRoute")
    EN_ROUTE("enRoute"),

    @SerializedName("onHub")
    ON_HUB("onHub"),

    @SerializedName("cancelled")
    CANCELLED("cancelled")
}
