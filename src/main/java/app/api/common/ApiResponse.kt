/*
 * Shared base for response bodies; failure stays null unless the body carries one.
 */
package app.api.common

import com.google.gson.annotations.SerializedName

open class ApiResponse {

    @SerializedName("failure")
    var failure: Failure? = null

}
