/*
 * Generic error callback: logs at error level, posts Failed, then clears loading.
 */
package app.operator.checkinout

class HomeErrorHandler(val viewModel: OperatorViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // log the failure
        app.logging2.Timber.e(throwable)

        viewModel.postEvent(HomeEvent.Failed)
        viewModel.mutableLoading.value = false
    }
}
