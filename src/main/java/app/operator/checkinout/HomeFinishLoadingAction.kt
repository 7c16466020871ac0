/*
 * Clears loading on the view model, then runs the wrapped callback.
 */
package app.operator.checkinout

class HomeFinishLoadingAction(val viewModel: OperatorViewModel, val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.mutableLoading.value = false
        callback.invoke()
    }
}
