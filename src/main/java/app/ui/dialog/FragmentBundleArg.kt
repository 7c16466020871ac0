/*
 * Reads the fragment's Bundle argument under key when called, and returns null if the arguments or
 * the key are absent.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentBundleArg(
    private val fragment: Fragment,
    private val key: String
) : () -> Bundle? {

    override fun invoke(): Bundle? {
        return fragment.arguments?.get(key) as Bundle?
    }

}
