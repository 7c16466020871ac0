/*
 * Recovery outcomes plus a close request, each turned by RecoverPasswordFragment.handle into a
 * dialog or into finishing the activity.
 */
package app.feature.recoverpassword

sealed class RecoverPasswordEvent {
    object Success : RecoverPasswordEvent()
    object GenericError : RecoverPasswordEvent()
    object OperatorNotFound : RecoverPasswordEvent()
    object EmailNotVerified : RecoverPasswordEvent()
    object Close : RecoverPasswordEvent()
}
