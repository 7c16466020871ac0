/*
 * Opens a MileRoFragment with a reset-password token passed through the launching intent.
 * createIntent stores the token under a private extra key, and createFragment reads it back under
 * that same key.
 */
package global.maplink.and_pru.ui.screens.milero

import android.content.Context
import android.content.Intent
import app.base.SingleFragmentActivity
import app.milero.MileRoFragment

class MileRoActivity : SingleFragmentActivity<MileRoFragment>() {

    override fun createFragment(): MileRoFragment {
        // getStringExtra returns null if the activity was started without that extra, for example
        // not through createIntent, so newInstance may get null.
        return MileRoFragment.newInstance(intent.getStringExtra(RESET_PASSWORD_TOKEN_EXTRA_KEY))
    }

    companion object {
        private const val RESET_PASSWORD_TOKEN_EXTRA_KEY = "global.maplink.and_pru.reset_password_token_extra_key"

        fun createIntent(context: Context, resetPasswordToken: String): Intent {
            val intent = Intent(context, MileRoActivity::class.java)
            intent.putExtra(RESET_PASSWORD_TOKEN_EXTRA_KEY, resetPasswordToken)
            return intent
        }
    }
}
