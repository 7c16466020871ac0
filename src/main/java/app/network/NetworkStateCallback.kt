/*
 * Posts connected as soon as a network is available, and posts disconnected only if lingerMinutes
 * pass after a loss with no new network. Each event first clears the owner's disposables, which
 * cancels any pending loss report.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class NetworkStateCallback(val owner: ConnectivityLiveData) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        owner.disposables.clear()
        owner.setConnected(true)
    }

    override fun onLost(network: Network) {
        owner.disposables.clear()
        //Only report the loss if no network becomes available within the linger period
        owner.disposables.add(Completable.complete().delay(owner.lingerMinutes, TimeUnit.MINUTES).subscribeBy(onComplete = { owner.setConnected(false) }))
    }
}
