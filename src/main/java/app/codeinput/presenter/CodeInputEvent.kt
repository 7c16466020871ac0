/*
 * Outcomes the code-input presenter posts to its screen: a picked-up operation, a failed code, or
 * a reset after an unexpected error.
 */
package app.codeinput.presenter

sealed class CodeInputEvent {
    object Reset : CodeInputEvent()

    data class OperationPickedUp(val pickedUpOperation: PickupOperation) : CodeInputEvent()

    data class OperationPickupFailed(val code: String) : CodeInputEvent()
}
