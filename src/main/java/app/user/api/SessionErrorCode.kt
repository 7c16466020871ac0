/*
 * Session failure codes; 201 here also names other failures in sibling enums.
 */
package app.user.api

enum class SessionErrorCode(val code: Int) {
    INVALID_SESSION(102),
    INVALID_RESET_PASSWORD_TOKEN(201);
}
