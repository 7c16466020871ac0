/*
 * Builds a two-page pager: position 1 creates a bag screen and any other position creates the
 * code-input screen.
 */
package app.codeinput

import androidx.fragment.app.Fragment
import app.bag.fragment.BagFragment
import app.codeinput.presenter.CodeInputFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CodeInputPagerAdapter(
    fragmentManager: FragmentManager,
    val tabsTitles: Array<String>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        when(position){
            1 -> return BagFragment.newInstance(position)
            else -> return CodeInputFragment.newInstance()
        }
    }

    // Always two pages: code input and bag
    override fun getCount() = 2

    /**
     * Titles are read by position, so tabsTitles needs at least two entries because getCount
     * reports two pages.
     */
    override fun getPageTitle(position: Int): CharSequence? = tabsTitles[position]
}
