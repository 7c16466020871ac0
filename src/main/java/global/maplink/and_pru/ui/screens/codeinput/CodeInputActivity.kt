/*
 * Sets up the code input screen with two tabs. It titles the app bar toolbar, builds the pickup
 * and bag tab titles, and gives a CodeInputPagerAdapter over the support fragment manager to the
 * tabs view pager.
 */
package global.maplink.and_pru.ui.screens.codeinput

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.di.ViewIds
import app.base.TabsAppBarActivity
import app.codeinput.CodeInputPagerAdapter
import global.maplink.and_pru.R

class CodeInputActivity : TabsAppBarActivity() {

    override fun setupTabs() {
        findViewById<Toolbar>(ViewIds.app_bar_toolbar).apply {
            title = getString(R.string.code_input_title)
        }

        val tabsTitles = arrayOf(
                /*0*/ getString(R.string.tabs_app_bar_pickup_tab),
                /*1*/ getString(R.string.tabs_app_bar_bag_tab)
        )

        val pagerAdapter = CodeInputPagerAdapter(
                fragmentManager = supportFragmentManager,
                tabsTitles = tabsTitles
        )

        findViewById<ViewPager>(ViewIds.tabs_app_bar_view_pager).apply {
            adapter = pagerAdapter
        }
    }
}
