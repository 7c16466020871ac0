/*
 * Holds a reset password token and a new password as a Signin, exposing the token as the username.
 */
package app.auth

import app.dto.Signin

data class UserMileRoData(
    val resetPasswordToken: String?,
    override val password: String?
) : Signin {

    override val username: String?
        get() = resetPasswordToken

    override fun toString(): String =
        "UserMileRoDataImpl(resetPasswordToken=$resetPasswordToken, password=$password)"
}
