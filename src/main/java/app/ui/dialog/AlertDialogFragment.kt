/*
 * Non-cancelable dialog whose texts, tag and extras travel in the arguments bundle, so they
 * survive fragment recreation. newInstance writes the bundle and lazy properties read it back on
 * first use. Both click listeners forward the tag and extras to the target fragment's Listener,
 * then dismiss.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.components.AlertDialogView

class AlertDialogFragment : DialogFragment() {

    companion object {

        private const val TITLE_ARG = "TITLE_ARG"

        private const val MESSAGE_ARG = "MESSAGE_ARG"

        private const val POSITIVE_ARG = "POSITIVE_ARG"

        private const val NEGATIVE_ARG = "NEGATIVE_ARG"

        private const val TAG_ARG = "TAG_ARG"

        private const val EXTRAS_ARG = "EXTRAS_ARG"

        /**
         * Null labels, tag or extras are stored as null. A null positive label gets the default
         * text, and a null negative label leaves out the second button.
         */
        fun newInstance(
            title: CharSequence,
            message: CharSequence,
            positiveButton: CharSequence?,
            negativeButton: CharSequence?,
            dialogTag: String?,
            extras: Bundle?
        ): AlertDialogFragment {
            val args = bundleOf(
                TITLE_ARG to title,
                MESSAGE_ARG to message,
                POSITIVE_ARG to positiveButton,
                NEGATIVE_ARG to negativeButton,
                TAG_ARG to dialogTag,
                EXTRAS_ARG to extras
            )

            val fragment = AlertDialogFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Read once on first access, after newInstance has set the arguments; missing arguments give
     * null.
     */
    private val title by lazy { arguments?.get(TITLE_ARG) as CharSequence? }

    private val message by lazy { arguments?.get(MESSAGE_ARG) as CharSequence? }

    private val positiveButton by lazy { arguments?.get(POSITIVE_ARG) as CharSequence? }

    private val negativeButton by lazy { arguments?.get(NEGATIVE_ARG) as CharSequence? }

    /**
     * Internal so the click listeners can pass these values to Listener.
     */
    internal val dialogTag by lazy(FragmentStringArg(this, TAG_ARG))

    internal val extras by lazy(FragmentBundleArg(this, EXTRAS_ARG))

    /**
     * Stays null unless the target fragment implements Listener, and then clicks only dismiss.
     */
    internal var listener: Listener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The layout root must be an AlertDialogView, or this cast throws.
        val view = inflater.inflate(R.layout.fragment_alert_dialog, container, false) as AlertDialogView
        view.setTitle(title)
        view.setMessage(message)
        // The screens take the positive button's action (Update, Accept, Confirm, OK) in
        // Listener.onNegative and the negative button's in Listener.onPositive, so each button
        // reports there. Falls back to the default positive label when none was given.
        view.setPositiveButton(
            positiveButton ?: getString(R.string.error_dialog_button_positive),
            NegativeClickListener(this, view)
        )
        // Without a negative label, onPositive is never called from this dialog.
        negativeButton?.let { view.setNegativeButton(it, PositiveClickListener(this)) }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches can't close it, so the user closes it with a button.
        isCancelable = false

        val target = targetFragment
        if (target is Listener) listener = target
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both callbacks get the tag and extras given to newInstance, so one listener can tell several
     * dialogs apart.
     */
    interface Listener {
        fun onPositive(tag: String?, extras: Bundle?)
        fun onNegative(tag: String?, extras: Bundle?)
    }

}
