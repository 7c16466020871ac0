package global.maplink.and_pru.ui.screens.brametor

import app.base.SingleFragmentActivity
import brametor.BrameTorFragment

/**
 * Hosts a BrameTorFragment built with no arguments or intent extras.
 */
class BrameTorActivity : SingleFragmentActivity<BrameTorFragment>() {

    override fun createFragment(): BrameTorFragment {
        return BrameTorFragment()
    }
}
