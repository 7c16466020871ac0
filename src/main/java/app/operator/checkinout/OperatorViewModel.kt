/*
 * Backs the home screen by exposing the operator's status as LiveData and running check-in and
 * check-out requests, raising the loading flag before each one. Every check-out variant passes a
 * different action object to run on completion. Errors and completion are handled by helper
 * objects that receive this view model, and init must run before operatorData is read.
 */
package app.operator.checkinout

import app.util.getUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.CheckInOperatorUseCase
import app.auth.CheckOutOperatorUseCase
import app.auth.OperatorStatusLiveDataUseCase
import app.base.BaseViewModel
import app.di.AppSchedulers
import io.reactivex.rxkotlin.subscribeBy

class OperatorViewModel(
	private val fetchOperatorUseCase: OperatorStatusLiveDataUseCase,
	private val checkInUseCase: CheckInOperatorUseCase,
	private val checkOutUseCase: CheckOutOperatorUseCase,
) : BaseViewModel<HomeEvent>() {

	val mutableLoading = MutableLiveData<Boolean>()
	val loading: LiveData<Boolean> = mutableLoading

	/**
	 * Reading this before init assigns it throws UninitializedPropertyAccessException.
	 */
	lateinit var operatorData: LiveData<out OperatorData>

	public override fun init() {
		// The cast is unchecked, so status values that do not implement OperatorData fail only
		// when they are read as OperatorData.
		@Suppress("UNCHECKED_CAST")
		operatorData = fetchOperatorUseCase.getUseCase() as LiveData<out OperatorData>

		mutableLoading.value = false
	}

	fun checkIn() {
		mutableLoading.value = true

		addDisposable(
			checkInUseCase.getUseCase()
				.observeOn(AppSchedulers.mainScheduler)
				.subscribeBy(
					onError = HomeErrorHandler(this),
					onComplete = HomeHideLoadingAction(this),
				),
		)
	}

	fun performCheckOut(action: () -> Unit) {
		mutableLoading.value = true

		addDisposable(
			checkOutUseCase.getUseCase()
				.observeOn(AppSchedulers.mainScheduler)
				.subscribeBy(
					onError = HomeCheckoutErrorHandler(this),
					onComplete = HomeFinishLoadingAction(this, action),
				),
		)
	}

	/**
	 * Toggles the journey: a checked-in operator is checked out with no follow-up action, and
	 * anyone else is checked in. For example, onCheckResult(true) calls
	 * performCheckOut(HomeNoOpAction).
	 */
	fun onCheckResult(isCheckedIn: Boolean) {
		if (isCheckedIn) {
			performCheckOut(HomeNoOpAction)
		} else {
			checkIn()
		}
	}

	/**
	 * Changing domain, ending the journey and logging out all check out first; they differ only in
	 * the action passed for completion.
	 */
	fun selectDomain() {
		performCheckOut(HomeSelectDomainAction(this))
	}

	fun retry() {
		checkIn()
	}

	fun endJourney() {
		performCheckOut(HomeEmptyAction)
	}

	fun logout() {
		performCheckOut(HomeLogOutAction(this))
	}

	/**
	 * These functions only post navigation events and touch neither the loading flag nor any use
	 * case.
	 */
	fun showOrders() {
		postEvent(HomeEvent.OrdersRequested)
	}

	fun showCodeInput() {
		postEvent(HomeEvent.CodeInputRequested)
	}

	fun showAbout() {
		postEvent(HomeEvent.AboutRequested)
	}
}
