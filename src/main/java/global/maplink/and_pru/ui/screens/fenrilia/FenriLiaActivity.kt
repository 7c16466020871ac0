package global.maplink.and_pru.ui.screens.fenrilia

import app.base.SingleFragmentActivity
import app.fenrilia.FenriLiaFragment

/**
 * Hosts a FenriLiaFragment built with no arguments and no intent data.
 */
class FenriLiaActivity : SingleFragmentActivity<FenriLiaFragment>() {

    override fun createFragment(): FenriLiaFragment {
        return FenriLiaFragment()
    }
}
