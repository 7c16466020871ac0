/*
 * Base view model that holds a one-shot event stream for its fragment and a CompositeDisposable of
 * Rx subscriptions, which are cleared with the view model.
 */
package app.base

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import app.network.EventLiveData
import app.network.MutableEventLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel<E : Any> : ViewModel() {

    val disposables = CompositeDisposable()
    private val events = MutableEventLiveData<E>()

    fun postEvent(event: E) = events.postEvent(event)

    open fun getEvents(): EventLiveData<E> = events

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes every current subscription but leaves the container usable for new ones.
        disposables.clear()
    }

    @MainThread
    open fun init() {
        // Empty for overriding
    }
}
