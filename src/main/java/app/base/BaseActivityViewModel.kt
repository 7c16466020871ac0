/*
 * Holds a ConnectivityLiveData for the activity and exposes it to observers as read-only LiveData
 * of the connection state.
 */
package app.base

import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.ConnectivityLiveData

open class BaseActivityViewModel(connectivityManager: ConnectivityManager) : ViewModel() {

    open val connectivity = ConnectivityLiveData(connectivityManager, 1L)


    open fun getConnectivityState(): LiveData<Boolean> {
        return connectivity



    }
}
