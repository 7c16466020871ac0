/*
 * Checks AlertDialogFragment on a bare FragmentActivity under a plain Application, so none of the
 * app's own start-up runs. Each test adds a HostFragment, makes it the dialog's target fragment
 * and shows the dialog. The host records every listener callback with its tag and extras. The test
 * clicks buttons found through ViewIds and reads what the host received.
 */
package app.ui.dialog

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertDialogFragmentTest {

    class HostFragment : Fragment(), AlertDialogFragment.Listener {
        /**
         * Each entry holds which callback ran, plus the tag and extras it was given, in call
         * order.
         */
        val calls = mutableListOf<Triple<String, String?, Bundle?>>()
        override fun onPositive(tag: String?, extras: Bundle?) { calls += Triple("positive", tag, extras) }
        override fun onNegative(tag: String?, extras: Bundle?) { calls += Triple("negative", tag, extras) }
    }

    private fun show(positive: String?, negative: String?): Pair<HostFragment, View> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HostFragment()
        // commitNow attaches the host at once, so it is already added when it becomes the dialog's
        // target.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val dialog = AlertDialogFragment.newInstance("Title", "Message", positive, negative, "the-tag", bundleOf("id" to "op-1"))
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(host, 0)
        dialog.show(activity.supportFragmentManager, "dialog")
        // show commits the dialog asynchronously; idling the main looper creates the dialog's
        // view, so requireView succeeds.
        shadowOf(Looper.getMainLooper()).idle()
        return host to dialog.requireView()
    }

    @Test
    fun showsItsTextsAndHandsClicksToTheListener() {
        val (host, view) = show("Accept", "Refuse")
        assertEquals("Title", view.findViewById<TextView>(ViewIds.alertTitle).text.toString())
        assertEquals("Message", view.findViewById<TextView>(ViewIds.message).text.toString())
        val negative = view.findViewById<TextView>(ViewIds.button_negative)
        assertEquals("Refuse", negative.text.toString())
        assertEquals(View.VISIBLE, negative.visibility)
        // The screens take the positive button's action in onNegative (AlertDialogFragment).
        view.findViewById<TextView>(ViewIds.button_positive).performClick()
        assertEquals(1, host.calls.size)
        assertEquals("negative", host.calls[0].first)
        assertEquals("the-tag", host.calls[0].second)
        // The tag and extras given to newInstance come back unchanged in the callback.
        assertEquals("op-1", host.calls[0].third!!.getString("id"))
        // A new activity and host for the second click, so calls.single() sees only that click.
        val (host2, view2) = show("Accept", "Refuse")
        view2.findViewById<TextView>(ViewIds.button_negative).performClick()
        assertEquals("positive", host2.calls.single().first)
    }

    @Test
    fun withoutLabelsShowsTheDefaultPositiveButtonOnly() {
        val (_, view) = show(null, null)
        // With null labels, the positive button falls back to OK, and the negative button is GONE
        // rather than shown empty.
        assertEquals("OK", view.findViewById<TextView>(ViewIds.button_positive).text.toString())
        assertEquals(View.GONE, view.findViewById<TextView>(ViewIds.button_negative).visibility)
    }
}
