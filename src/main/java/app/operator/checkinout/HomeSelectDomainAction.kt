package app.operator.checkinout

/**
 * Callback posting the event that makes the home screen open domain selection.
 */
class HomeSelectDomainAction(val viewModel: OperatorViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.postEvent(HomeEvent.DomainSelectionRequested)
    }
}
