/*
 * Names for login failure codes; the same numbers recur in sibling error enums.
 */
package app.user.api

enum class LoginErrorCode(val code: Int) {
    NOT_FOUND(200),
    BLOCKED_TEMPORARILY(201),
    INVALID_PASSWORD(202),
    CANNOT_ACCESS(203);
}
