/*
 * Holds the consent screen's loading flag and turns button actions into GdprEvent values. Both
 * accept paths share one request through AcceptGdprUseCase, while declining only posts an event.
 */
package app.ui.gdpr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AcceptGdprUseCase
import app.base.BaseViewModel
import app.di.AppSchedulers
import io.reactivex.rxkotlin.subscribeBy

open class GdprViewModel(
    private val acceptGdprUseCase: AcceptGdprUseCase
) : BaseViewModel<GdprEvent>() {

    private val mutableLoading = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = mutableLoading

    override fun init() {
        // Starts false so the buttons are enabled before any request.
        mutableLoading.value = false
    }

    fun onAcceptClicked() {
        performAccept()
    }

    fun onAcceptConfirmed() {
        performAccept()
    }

    fun onDeclineConfirmed() {
        postEvent(GdprEvent.Declined)
    }

    fun onRefuseRequested() {
        postEvent(GdprEvent.RefuseRequested)
    }

    private fun performAccept() {
        // Set before subscribing so the fragment disables its buttons at once; both outcomes reset
        // it after posting their event.
        mutableLoading.value = true

        // Results are observed on the main scheduler because LiveData values may only be set on
        // the main thread.
        addDisposable(
            acceptGdprUseCase
                .execute()
                .observeOn(AppSchedulers.mainScheduler)
                .subscribeBy(
                    onError = {
                        // log the failure
                        app.logging2.Timber.e(it)
                        postEvent(GdprEvent.Failed)
                        mutableLoading.value = false
                    },
                    onComplete = {
                        postEvent(GdprEvent.Accepted)
                        mutableLoading.value = false
                    }
                )
        )
    }
}
