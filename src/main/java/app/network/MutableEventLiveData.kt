/*
 * Wraps each value in a new, unhandled Event; postValue lets any thread call it.
 */
package app.network

class MutableEventLiveData<E> : EventLiveData<E>() {

    fun postEvent(value: E) {
        postValue(Event(value))
    }
}
