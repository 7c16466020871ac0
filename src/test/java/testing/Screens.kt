/*
 * View and activity helpers for screen tests: they read, type into or click a view by id, and wait
 * through waitFor for the alert dialog fragment or for the next started activity.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf

/** The alert dialog a screen shows (BaseFragment.showAlertDialog), once it is on screen. */
fun FragmentActivity.dialog(): View = waitFor { supportFragmentManager.findFragmentByTag("ALERT_DIALOG_TAG")?.view }

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

fun View.click(id: Int) = findViewById<View>(id).performClick()

/** The class name of the next activity the given one starts. */
fun Activity.nextActivity(): String = nextIntent().component!!.className

/**
 * Robolectric hands out each started intent once, so a second call waits for a later start.
 */
fun Activity.nextIntent(): Intent = waitFor { shadowOf(this).nextStartedActivity }
