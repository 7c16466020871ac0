/*
 * Carries the email sent to the recover-password endpoint.
 */
package app.user.request

import com.google.gson.annotations.SerializedName

data class UserRecoverPasswordRequest(
        @SerializedName("email")
        val email: String?
)
