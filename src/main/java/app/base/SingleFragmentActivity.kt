/*
 * Activity that hosts one fragment from createFragment in its container, which also anchors the
 * connectivity snackbar.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.di.ViewIds
import global.maplink.and_pru.R

abstract class SingleFragmentActivity<T : Fragment> : BaseActivity() {

    override fun getSnackbarAnchor(): View {
        return findViewById<FrameLayout>(ViewIds.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_fragment_activity)

        // On recreation, the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            val f = createFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    f,
                    null
                )
                .commitNow()
        }
    }

    abstract fun createFragment(): T

}
