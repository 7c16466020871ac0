/*
 * Error callback for checkout. A non-empty bag is logged at info level and posts CheckoutBlocked;
 * any other error is logged as an error and posts Failed. Both paths then clear loading.
 */
package app.operator.checkinout

import global.maplink.and_pru.usecases.operator.BagNotEmptyAtCheckOutException

class HomeCheckoutErrorHandler(val viewModel: OperatorViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        when(throwable){
            is BagNotEmptyAtCheckOutException -> {
                // log the blocked checkout
                app.logging2.Timber.i(throwable)
                viewModel.postEvent(HomeEvent.CheckoutBlocked)
            }
            else -> {
                // log the failure
                app.logging2.Timber.e(throwable)
                viewModel.postEvent(HomeEvent.Failed)
            }
        }

        viewModel.mutableLoading.value = false
    }
}
