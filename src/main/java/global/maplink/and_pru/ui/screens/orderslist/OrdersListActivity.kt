/*
 * Builds the tabbed orders-list screen: setupTabs sets the app bar toolbar title and gives the
 * view pager a BagPagerAdapter with two tab titles.
 */
package global.maplink.and_pru.ui.screens.orderslist

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.di.ViewIds
import app.base.TabsAppBarActivity
import app.bag.BagPagerAdapter
import global.maplink.and_pru.R

class OrdersListActivity : TabsAppBarActivity() {

    override fun setupTabs() {
        // findViewById returns null if the layout lacks this id, and setting a property on that
        // null result would throw.
        findViewById<Toolbar>(ViewIds.app_bar_toolbar).title = getString(R.string.orders_list_title)

        // The array puts the pickup title first and the bag title second.
        val adapter = BagPagerAdapter(
            supportFragmentManager, arrayOf(
                getString(R.string.tabs_app_bar_pickup_tab),
                getString(R.string.tabs_app_bar_bag_tab)
            )
        )
        findViewById<ViewPager>(ViewIds.tabs_app_bar_view_pager).adapter = adapter
    }
}
