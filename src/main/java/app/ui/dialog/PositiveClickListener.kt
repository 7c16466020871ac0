/*
 * Wired to the negative button: reports onPositive with the tag and extras, then dismisses the
 * dialog.
 */
package app.ui.dialog

import android.view.View

internal class PositiveClickListener(
    private val fragment: AlertDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.listener?.onPositive(fragment.dialogTag, fragment.extras)
        fragment.dismiss()
    }

}
