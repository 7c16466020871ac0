/*
 * Sends each OkHttp log line to Timber at debug level.
 */
package app.messenger.network

import okhttp3.logging.HttpLoggingInterceptor
import app.logging2.Timber

object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(msg: String?) {
        Timber.d(msg)
    }
}
