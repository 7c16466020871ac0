/*
 * Nests an email under user; unlike the wrapper requests, it has no BaseRequest parent.
 */
package app.user.request

import com.google.gson.annotations.SerializedName

data class RecoverPasswordRequest(
        @SerializedName("user")
        val user: UserRecoverPasswordRequest
)
