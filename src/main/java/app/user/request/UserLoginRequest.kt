/*
 * Login credentials; the username goes out under the JSON key user, not username.
 */
package app.user.request

import app.dto.Login
import com.google.gson.annotations.SerializedName

data class UserLoginRequest(
        @SerializedName("user")
        override val username: String?,
        @SerializedName("password")
        override val password: String?): Login
