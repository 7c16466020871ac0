/*
 * Casts each emitted value to Int and passes it to PickupFragment.onTabSelected, which syncs only
 * for this fragment's tab.
 */
package app.depot.list

import androidx.lifecycle.Observer

class TabIndexObserver(
    private val fragment: PickupFragment
) : Observer<Any> {

    override fun onChanged(it: Any) {
        val tabPosition = it as Int
        PickupFragment.onTabSelected(fragment, tabPosition)
    }
}
