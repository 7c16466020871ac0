/*
 * Holds a nullable username and password for the Login interface, with a toString labelled
 * UserLoginDataImpl.
 */
package app.auth

import app.dto.Login

data class UserLoginData(
    override val username: String?,
    override val password: String?
) : Login {

    override fun toString(): String =
        "UserLoginDataImpl(username=$username, password=$password)"
}
