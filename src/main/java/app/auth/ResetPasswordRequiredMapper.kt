/*
 * Treats every emitted reset token as an error: apply always throws OperatorMustResetPassword with
 * that token and never returns a Completable.
 */
package app.auth

import global.maplink.and_pru.usecases.operator.OperatorMustResetPassword
import io.reactivex.Completable
import io.reactivex.functions.Function

object ResetPasswordRequiredMapper : Function<String, Completable> {

    override fun apply(resetPasswordToken: String): Completable {
        throw OperatorMustResetPassword(resetPasswordToken)
    }
}
