/*
 * Base activity for a toolbar with tabs over a ViewPager. onCreate sets the layout, makes the
 * navigation icon close the activity and lets the subclass fill the pager in setupTabs. It then
 * links the tab layout to the pager and reports page selections to TabsAppBarViewModel.
 * initSnackbar repeats the base snackbar setup and also fetches that view model.
 */
package app.base

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.di.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R

abstract class TabsAppBarActivity : BaseActivity() {

    /**
     * Assigned in initSnackbar during onPostCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabsAppBarViewModel: TabsAppBarViewModel

    /**
     * Does not call super, so the base snackbar setup is repeated here, with this class supplying
     * the resources.
     */
    override fun initSnackbar() {
        baseActivityViewModel = PruApplication.instance.viewModelProviderHelper.provideViewModelForActivity(this,
            BaseActivityViewModelCreator  (this)).get(BaseActivityViewModel::class.java)
        baseActivityViewModel.getConnectivityState().observe(this,
            ConnectivityObserver<Any?>(
                this
            )
        )

        snackbar = Snackbar.make(getSnackbarAnchor(), R.string.no_internet_connection_snack_message,
            Snackbar.LENGTH_INDEFINITE).apply {
            view.setBackgroundResource(R.color.purple)
            view.findViewById<TextView>(R.id.snackbar_text)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error, 0, 0, 0)
            view.findViewById<TextView>(R.id.snackbar_text).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                this@TabsAppBarActivity.resources.getDimension(R.dimen.text_big))

        }

        // TabsViewModelFactory supplies the creator, and the activity-scoped provider returns the
        // same instance across configuration changes.
        tabsAppBarViewModel = PruApplication.instance.viewModelProviderHelper.provideViewModelForActivity(this,
            TabsViewModelFactory).get(TabsAppBarViewModel::class.java)
    }

    override fun getSnackbarAnchor(): View {
        return findViewById<ConstraintLayout>(ViewIds.tabs_app_bar_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_tabs_app_bar)

        findViewById<Toolbar>(ViewIds.app_bar_toolbar).setNavigationOnClickListener(
            BackClickListener(this))

        // setupTabs runs before setupWithViewPager, because the tab layout builds its tabs from
        // the pager adapter present at that moment.
        setupTabs()

        findViewById<TabLayout>(ViewIds.app_bar_tab_layout).setupWithViewPager(findViewById(ViewIds.tabs_app_bar_view_pager))
        findViewById<ViewPager>(ViewIds.tabs_app_bar_view_pager).addOnPageChangeListener(TabPageChangeListener(this))

    }

    abstract fun setupTabs()
}
