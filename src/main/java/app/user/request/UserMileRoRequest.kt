/*
 * Password reset payload; username only returns the token and has no backing field, so Gson never
 * serializes it separately.
 */
package app.user.request

import app.dto.Signin
import com.google.gson.annotations.SerializedName

data class UserMileRoRequest(
        @SerializedName("resetPasswordToken")
        val resetPasswordToken: String?,
        @SerializedName("password")
        override val password: String?): Signin {
    override val username: String?
        get() = resetPasswordToken
}
