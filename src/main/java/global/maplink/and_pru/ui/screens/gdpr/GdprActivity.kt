/*
 * Supplies a new GdprFragment, made with no arguments, as this SingleFragmentActivity's fragment.
 */
package global.maplink.and_pru.ui.screens.gdpr

import app.base.SingleFragmentActivity
import app.ui.gdpr.GdprFragment

class GdprActivity : SingleFragmentActivity<GdprFragment>() {

    override fun createFragment(): GdprFragment {
        return GdprFragment()
    }
}
