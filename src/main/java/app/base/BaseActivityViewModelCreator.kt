/*
 * Each call to invoke builds a new view model, passing in the ConnectivityManager fetched from the
 * activity at that moment.
 */
package app.base

import android.net.ConnectivityManager

/**
 * Creator lambda for the activity's view model, which watches the network through the system's
 * connectivity service.
 */
class BaseActivityViewModelCreator(private val activity: BaseActivity) : () -> BaseActivityViewModel {
    override fun invoke() = BaseActivityViewModel(activity.getSystemService(ConnectivityManager::class.java))
}
