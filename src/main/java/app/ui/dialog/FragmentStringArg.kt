/*
 * Same as FragmentBundleArg for a String argument; a non-String value under the key throws
 * ClassCastException.
 */
package app.ui.dialog

import androidx.fragment.app.Fragment

internal class FragmentStringArg(
    private val fragment: Fragment,
    private val key: String
) : () -> String? {

    override fun invoke(): String? {
        return fragment.arguments?.get(key) as String?
    }

}
