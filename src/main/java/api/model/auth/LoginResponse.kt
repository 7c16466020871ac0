/*
 * Gson model of the login reply, carrying the session, the reset-password token and the operator
 * alongside what ApiResponse holds.
 */
package api.model.auth

import app.api.common.ApiResponse
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    // User session
    @SerializedName("session")
    var session: LoginSession?,

    // Reset password token
    @SerializedName("resetPasswordToken")
    var resetPasswordToken: String?,

    // Operator data
    @SerializedName("operator")
    var responseOperator: LoginOperator
): ApiResponse() {

    /**
     * Builds the Account view from the operator and the reset token only; the session is not used.
     */
    fun toLoginResponseOperator() =
        LoginResponseOperatorImp(this.responseOperator, this.resetPasswordToken)

}
