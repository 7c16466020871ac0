package app.operator.checkinout

/**
 * Completion callback that only sets the loading flag false.
 */
class HomeHideLoadingAction(val viewModel: OperatorViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.mutableLoading.value = false
    }
}
