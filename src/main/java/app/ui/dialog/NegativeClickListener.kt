/*
 * Wired to the positive button: reports onNegative with the tag and extras if a listener exists,
 * then dismisses.
 */
package app.ui.dialog

import android.view.View
import global.maplink.and_pru.ui.components.AlertDialogView

internal class NegativeClickListener(private val fragment: AlertDialogFragment, view: AlertDialogView): View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.listener?.onNegative(fragment.dialogTag, fragment.extras)
        fragment.dismiss()
    }

}
