/*
 * Passes an Event's content to the handler only the first time any EventObserver sees that Event;
 * null events, already handled events and null content are skipped.
 */
package app.network

import androidx.lifecycle.Observer

class EventObserver<T>(private val eventHandler: EventHandler<T>) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>?) {
        value?.run {
            if (hasBeenHandled.get()) {
                null
            } else {
                hasBeenHandled.set(true)
                content
            }
        }?.let { eventHandler.onEvent(it) }
    }

    fun interface EventHandler<T> {
        fun onEvent(content: T)
    }
}
