/*
 * Supplies a new RecoverPasswordFragment, built without arguments or intent extras, as this
 * SingleFragmentActivity's fragment.
 */
package global.maplink.and_pru.ui.screens.recoverpassword

import app.base.SingleFragmentActivity
import app.feature.recoverpassword.RecoverPasswordFragment

class RecoverPasswordActivity : SingleFragmentActivity<RecoverPasswordFragment>() {

    override fun createFragment(): RecoverPasswordFragment {
        return RecoverPasswordFragment()
    }
}
