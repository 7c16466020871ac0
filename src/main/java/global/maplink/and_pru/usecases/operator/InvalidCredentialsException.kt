/*
 * Field-less exception with a fixed message for invalid credentials.
 */
package global.maplink.and_pru.usecases.operator

class InvalidCredentialsException : Exception("Given credentials are not valid")
