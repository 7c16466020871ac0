/*
 * LiveData of one-shot events; observeEvents wraps the handler so each event reaches it at most
 * once.
 */
package app.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

open class EventLiveData<E> : LiveData<Event<E>>() {

    fun observeEvents(owner: LifecycleOwner, handler: EventObserver.EventHandler<E>) {
        observe(owner, EventObserver(handler))
    }
}
