/*
 * Supplies the SplashFragment from its newInstance factory as this SingleFragmentActivity's
 * fragment.
 */
package global.maplink.and_pru.ui.screens.splash

import app.base.SingleFragmentActivity
import app.feature.splash.SplashFragment

class SplashActivity : SingleFragmentActivity<SplashFragment>() {

    override fun createFragment(): SplashFragment {
        return SplashFragment.newInstance()
    }
}
