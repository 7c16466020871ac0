/*
 * Supplies a two-page tab pager. Titles come from tabsTitles by position, so the array needs at
 * least two entries. Page 1 is a BagFragment and page 0 a PickupFragment, each given its own
 * position as its tab index.
 */
package app.bag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.bag.fragment.BagFragment
import app.depot.list.PickupFragment

internal class BagPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabsTitles: Array<String>,
) : FragmentPagerAdapter(fragmentManager) {

    override fun getPageTitle(position: Int): CharSequence? = tabsTitles[position]

    override fun getItem(position: Int): Fragment =
        if (position == 1) BagFragment.newInstance(position) else PickupFragment.newInstance(position)

    override fun getCount(): Int = 2
}
