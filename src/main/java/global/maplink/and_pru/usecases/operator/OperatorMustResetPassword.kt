package global.maplink.and_pru.usecases.operator

/**
 * Carries the reset token, a String, as MileRoActivity.createIntent expects.
 */
class OperatorMustResetPassword(val resetPasswordToken: String) : Exception("Operator must reset password")
