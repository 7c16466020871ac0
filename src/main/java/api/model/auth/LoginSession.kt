/*
 * Gson model of the session object: userSession reads JSON key name, and authToken, which has no
 * annotation, reads key authToken.
 */
package api.model.auth

import app.dto.PersonName
import com.google.gson.annotations.SerializedName

data class LoginSession(
        // User session
        @SerializedName("name")
        var userSession: String?,

        // Authentication token
        var authToken: String?
): PersonName  {
    override val firstName: String?
        get() = userSession

    override val lastName: String?
        get() = authToken
}
