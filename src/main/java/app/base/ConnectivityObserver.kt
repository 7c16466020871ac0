/*
 * Passes each Boolean connection state from LiveData to the activity's onConnectivityChanged.
 */
package app.base

import androidx.lifecycle.Observer

class ConnectivityObserver<T>(private val activity: BaseActivity) : Observer<Boolean> {
    override fun onChanged(connected: Boolean) {
        activity.onConnectivityChanged(connected)
    }
}
