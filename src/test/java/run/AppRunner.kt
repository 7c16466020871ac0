/*
 * Uses the same Backend rule and host set-up as the tests. It follows the chain of activities that
 * the app starts itself and stops at the first one that starts no other within three seconds.
 */
package run

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import global.maplink.and_pru.PruApplication
import testing.Backend
import testing.startProcessLifecycle
import testing.startWorkManager
import testing.waitFor

/**
 * Starts the program: the stand-in server, then the manifest's launcher activity under Robolectric, following the
 * activities it starts; prints the activity shown and the texts on its screen. Run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {

    @get:Rule
    val backend = Backend()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication() as PruApplication
        // The host's part: what the libraries' content providers start on a device.
        startProcessLifecycle()
        app.startWorkManager()
        // The manifest's launcher intent; the !! fails the run if the package declares none.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // waitFor throws when nothing starts within 3 s, and runCatching turns that into null,
            // ending the loop with this activity as the one shown.
            intent = runCatching { waitFor(3_000) { shadowOf(activity).nextStartedActivity } }.getOrNull() ?: break
        }
        println("Shown: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Collects visible texts depth first, in child order; a TextView with blank text gives its
     * hint in brackets, and one with neither gives nothing.
     */
    private fun texts(view: View): List<String> = when {
        // A hidden view is skipped together with everything below it.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
