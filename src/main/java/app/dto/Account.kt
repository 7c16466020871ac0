/*
 * Read-only account contract; email, group and sessionToken are nullable, other properties are
 * required.
 */
package app.dto

interface Account {
    val avatarUrl: String
    val email: String?
    val group: NamedRef?
    val id: String
    val isActive: Boolean
    val isVerified: Boolean
    val phone: String
    val sessionToken: String?
    val username: String
}
