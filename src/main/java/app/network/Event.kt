package app.network

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps content with a handled flag, so a redelivered value is not handled twice.
 */
open class Event<T>(val content: T) {

    //Set once the content has been handed to an observer
    var hasBeenHandled = AtomicBoolean(false)
}
