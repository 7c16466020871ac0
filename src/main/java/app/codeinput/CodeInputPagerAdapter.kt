package app.codeinput

import androidx.fragment.app.Fragment
import app.bag.fragment.BagFragment
import app.codeinput.presenter.CodeInputFragment
import a.j.a.A
import a.j.a.n

class CodeInputPagerAdapter(
    fragmentManager: n,
    val tabsTitles: Array<String>
) : A(fragmentManager) {

    override fun c(position: Int): Fragment {
        // Position 1 is the bag page; every other position, including 0, gets a new code input
        // page.
        when(position){
            1 -> return BagFragment.newInstance(position)
            else -> return CodeInputFragment.newInstance()
        }
    }

    // Always two pages: code input and bag
    override fun a() = 2

    override fun a(position: Int): CharSequence? = tabsTitles[position]
}
