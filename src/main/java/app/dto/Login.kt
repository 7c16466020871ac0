/*
 * Username and password credentials, either of which may be null.
 */
package app.dto

interface Login {
    val password: String?
    val username: String?
}
