/*
 * Shows or hides the fragment's progress view for each isLoading value.
 */
package brametor

import androidx.lifecycle.Observer

class SelectionProgressObserver(val fragment: BrameTorFragment) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.setProgressVisible(t!!)
    }
}
