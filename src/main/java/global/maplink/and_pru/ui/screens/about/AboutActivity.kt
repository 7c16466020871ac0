/*
 * Hosts a new AboutFragment, supplied through the createFragment override.
 */
package global.maplink.and_pru.ui.screens.about

import app.about.AboutFragment
import app.base.SingleFragmentActivity

class AboutActivity : SingleFragmentActivity<AboutFragment>() {

    override fun createFragment() = AboutFragment()
}
