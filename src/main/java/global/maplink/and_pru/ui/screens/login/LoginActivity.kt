/*
 * Supplies the LoginFragment from its newInstance factory as this SingleFragmentActivity's
 * fragment, reading no intent extras.
 */
package global.maplink.and_pru.ui.screens.login

import app.base.SingleFragmentActivity
import app.login.LoginFragment

class LoginActivity : SingleFragmentActivity<LoginFragment>() {

    override fun createFragment(): LoginFragment {
        return LoginFragment.newInstance()
    }
}
