/*
 * Closes the tabbed activity when its toolbar navigation icon is clicked.
 */
package app.base

import android.view.View

class BackClickListener(private val activity: TabsAppBarActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }

}
