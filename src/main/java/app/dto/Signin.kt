/*
 * Username and password pair; both properties are nullable.
 */
package app.dto

interface Signin {
    val password: String?
    val username: String?
}
