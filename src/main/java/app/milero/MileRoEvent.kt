package app.milero

/**
 * Each subtype needs a matching branch in MileRoFragment.handle.
 */
sealed class MileRoEvent {
    object Success : MileRoEvent()
    object InvalidResetToken : MileRoEvent()
    object InvalidSession : MileRoEvent()
    object PasswordTooShort : MileRoEvent()
    object PasswordMismatch : MileRoEvent()
    object UnknownError : MileRoEvent()
}
