/*
 * Field-less exception for a reset-password token that is not valid.
 */
package global.maplink.and_pru.usecases.operator

class InvalidResetPasswordToken : Exception("Invalid reset password")
