/*
 * Gson model of the operator object in a login reply; all fields but email are declared non-null,
 * yet Gson fills them by reflection and does not enforce that.
 */
package api.model.auth

import com.google.gson.annotations.SerializedName

data class LoginOperator (
    // Id
    @SerializedName("id")
    var id: String,

    // First name
    @SerializedName("firstName")
    var firstName: String,

    // Last name
    @SerializedName("lastName")
    var lastName: String,

    // Email
    @SerializedName("email")
    var email: String?,

    // Username
    @SerializedName("username")
    var username: String,

    // HasAcceptedGDPR
    @SerializedName("hasAcceptedGDPR")
    var hasAcceptedGDPR: Boolean
)
