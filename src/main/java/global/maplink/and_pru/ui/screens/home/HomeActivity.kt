/*
 * Supplies a new HomeFragment, made without arguments, as this SingleFragmentActivity's fragment.
 */
package global.maplink.and_pru.ui.screens.home

import app.base.SingleFragmentActivity
import app.operator.checkinout.HomeFragment

class HomeActivity : SingleFragmentActivity<HomeFragment>() {

    override fun createFragment(): HomeFragment {
        return HomeFragment()
    }
}
