/*
 * Base activity that shows an indefinite no-connection snackbar while the network is down and
 * builds scene-transition bundles that keep the system bar backgrounds. After onCreate,
 * onPostCreate calls initSnackbar. It fetches the activity-scoped BaseActivityViewModel, observes
 * its connectivity LiveData through ConnectivityObserver and builds the snackbar on the subclass's
 * anchor view. Each connectivity value then reaches onConnectivityChanged, which shows or
 * dismisses that snackbar.
 */
package app.base

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R

abstract class BaseActivity : AppCompatActivity() {

    lateinit var baseActivityViewModel: BaseActivityViewModel
    /**
     * Must return a view that is already in the layout by onPostCreate, because the snackbar is
     * attached to it.
     */
    abstract fun getSnackbarAnchor(): View
    protected var snackbar: Snackbar? = null

    /**
     * Helper for making a transition bundle for a single shared element.
     * @param sharedElement The shared view
     * @param transitionName The transition name of the shared view
     * @return The [Bundle] suitable for passing to [android.app.Activity.startActivity]
     */
    fun makeTransitionBundle(sharedElement: View, transitionName: String): Bundle =
        makeSceneTransitionBundle(Pair.create(sharedElement, transitionName))

    open fun initSnackbar() {
        baseActivityViewModel = PruApplication.instance.viewModelProviderHelper.provideViewModelForActivity(this,
            BaseActivityViewModelCreator  (this)).get(BaseActivityViewModel::class.java)
        // The observation is bound to this activity's lifecycle, so updates stop once it is
        // destroyed, and the latest value is delivered again when it starts.
        baseActivityViewModel.getConnectivityState().observe(this,
            ConnectivityObserver<Any?>(
                this
            )
        )

        // The snackbar is only built here; onConnectivityChanged decides when it appears.
        snackbar = Snackbar.make(getSnackbarAnchor(), R.string.no_internet_connection_snack_message,
            Snackbar.LENGTH_INDEFINITE).apply {
            view.setBackgroundResource(R.color.purple)
            view.findViewById<TextView>(R.id.snackbar_text)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error, 0, 0, 0)
            view.findViewById<TextView>(R.id.snackbar_text).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                this@BaseActivity.resources.getDimension(R.dimen.text_big))

        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate and onStart, so a subclass's setContentView has already
        // placed the anchor view.
        initSnackbar()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun makeSceneTransitionBundle(vararg sharedElements: Pair<View, String>): Bundle {
        // The vararg array is copied into a mutable list so that the bar backgrounds can be
        // appended to it.
        val sharedArray = if (sharedElements.isEmpty()) {
            ArrayList<Pair<View, String>>()
        } else {
            ArrayList(sharedElements.asList())
        }
        // Add the status and navigation bar backgrounds as shared elements, when present.
        val decor = this.findViewById<View>(android.R.id.statusBarBackground)
        if (decor != null) {
            sharedArray.add(Pair.create(decor, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
        }
        val navigation = this.findViewById<View>(android.R.id.navigationBarBackground)
        if (navigation != null) {
            sharedArray.add(Pair.create(navigation, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
        }
        val sharedArrayArray = sharedArray.toTypedArray()
        // For example, one shared element plus both bar backgrounds gives three pairs in the
        // animation bundle.
        return ActivityOptions.makeSceneTransitionAnimation(this, *sharedArrayArray).toBundle()
    }

    open fun onConnectivityChanged(connected: Boolean) {
        if (!connected) {
            // Until initSnackbar has run, snackbar is null and these safe calls do nothing.
            snackbar?.show()
        }
        else
            snackbar?.dismiss()
    }
}
