/*
 * Supplies a new LogOutFragment and turns back presses into a no-op.
 */
package global.maplink.and_pru.ui.screens.logout

import app.base.SingleFragmentActivity
import app.logout.LogOutFragment

class LogOutActivity : SingleFragmentActivity<LogOutFragment>() {

    override fun createFragment(): LogOutFragment {
        return LogOutFragment()
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
        // Returning without calling super skips the default back handling, so the back key does
        // not finish the activity.
        return
    }
}
