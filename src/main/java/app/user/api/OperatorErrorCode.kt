/*
 * Operator failure codes; 200 and 201 also appear among the login codes.
 */
package app.user.api

enum class OperatorErrorCode(val code: Int) {
    OPERATOR_NOT_FOUND(200),
    EMAIL_IS_NOT_VERIFIED(201);
}
