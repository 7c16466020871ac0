package app.base

import androidx.viewpager.widget.ViewPager

class TabPageChangeListener(private val activity: TabsAppBarActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        //this function implement to satisfy interface
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //this function implement to satisfy interface
    }

    /**
     * Only selection matters here. The stored position lets observers of the view model follow the
     * current tab.
     */
    override fun onPageSelected(position: Int) {
        activity.tabsAppBarViewModel.setTabPosition(position)
    }
}
