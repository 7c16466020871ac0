package app.operator.checkinout

/**
 * Callback that asks the home screen to open logout through an event.
 */
class HomeLogOutAction(val viewModel: OperatorViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.postEvent(HomeEvent.LogoutRequested)
    }
}
