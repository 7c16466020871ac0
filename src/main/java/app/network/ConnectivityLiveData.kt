/*
 * LiveData of whether the device is connected. While it has an observer it first posts the current
 * state, then registers NetworkStateCallback, which reports a gain at once and a loss only after
 * lingerMinutes. The callback keeps its pending loss timer in disposables. Once no observer is
 * active, the callback is unregistered.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("MissingPermission")
class ConnectivityLiveData(private val connectivityManager: ConnectivityManager, val lingerMinutes: Long) : LiveData<Boolean>() {

    /**
     * Holds the callback's pending loss timer so that a later network event can cancel it.
     */
    val disposables = CompositeDisposable()
    private val networkCallback = NetworkStateCallback(this)

    /**
     * Uses postValue, so the callback may call it from a thread other than the main one.
     */
    fun setConnected(connected: Boolean) {
        postValue(connected)
    }

    override fun onActive() {
        //Update with current state as we may have missed any intermediate updates
        connectivityManager.activeNetworkInfo.let {
            // A null active network counts as disconnected.
            postValue(it != null && it.isConnected)
        }

        //Register our network change callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            // A request built with the builder's defaults stands in for the default-network
            // callback on older releases.
            val networkRequestBuilder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), networkCallback)
        }
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
