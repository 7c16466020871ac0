/*
 * When run, hides the result card while keeping its layout space, and does nothing if the view has
 * already been collected.
 */
package app.codeinput.presenter

import android.view.View
import java.lang.ref.WeakReference

class HideCardRunnable(val view: WeakReference<View>) : Runnable {
    override fun run() {
        view.get()?.visibility = View.INVISIBLE
    }
}
