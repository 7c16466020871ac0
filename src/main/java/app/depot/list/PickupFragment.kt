/*
 * Shows depots and their operations in a list, sends checkbox changes to DepotListViewModel, and
 * syncs operations on resume and when its own tab is selected. createViewModel builds the
 * repositories from the application's local and remote data sources and hands them to
 * PresenterFactory. onViewCreated attaches the adapter and then observes the depot list through
 * PickupListObserver and the tab position through TabIndexObserver. The tab index is read from the
 * arguments that newInstance sets.
 */
package app.depot.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseViewModel
import app.base.TabsAppBarViewModel
import app.di.ViewIds
import app.dto.Period
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OrdersSyncRepository
import global.maplink.and_pru.R

class PickupFragment : BaseFragment() {

    companion object {
        private const val PICKUP_FRAGMENT_TAB_INDEX_ARG = "PICKUP_FRAGMENT_TAB_INDEX_ARG"

        /**
         * Keeps tabIndex in the arguments bundle, which the framework restores on re-creation;
         * TabIndexArgument reads it back under the same key.
         */
        fun newInstance(tabIndex: Int): PickupFragment {
            val fragment = PickupFragment()
            fragment.arguments = bundleOf(PICKUP_FRAGMENT_TAB_INDEX_ARG to tabIndex)
            return fragment
        }

        /**
         * With tabIndex 1, position 0 does nothing and position 1 calls syncRestaurantOperations.
         */
        fun onTabSelected(fragment: PickupFragment, tabPosition: Int) {
            if (tabPosition == fragment.tabIndex) {
                (fragment.viewModel as DepotListViewModel).syncRestaurantOperations()
            }
        }

        /**
         * Returns the fragment's server date as a Period; both selection handlers pass it with
         * each arrival, departure or pickup.
         */
        fun getPresenter(fragment: PickupFragment): Period {
            return fragment.getServerDate()
        }
    }

    /**
     * Read on first access; missing arguments make the cast to Int throw.
     */
    private val tabIndex: Int by lazy(TabIndexArgument(this, PICKUP_FRAGMENT_TAB_INDEX_ARG))

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.screen_order_list_pickup

    /**
     * Built with the fragment; the handlers read viewModel only when a checkbox changes.
     */
    val adapter = DepotListAdapter(
        onDepotSelected = DepotSelectionHandler(this),
        onOperationSelected = OperationSelectionHandler(this)
    )

    /**
     * Syncs each time the screen returns to the foreground, as well as on tab selection.
     */
    override fun onResume() {
        super.onResume()
        (viewModel as DepotListViewModel).syncRestaurantOperations()
    }

    /**
     * The variables named as use cases hold repositories; PresenterFactory wraps them in the
     * actual use cases.
     */
    override fun createViewModel(): BaseViewModel<*> {
        val filterUseCase = OrdersSyncRepository(application.localDataSource.getSyncDatetimesDao())
        val depotUseCase = DepotRepository(
            application.localDataSource.getDepotListDao(),
            application.localDataSource.getDepotExecutionDao(),
            application.getRemoteDataSource().depotApiService
        )
        val orderUseCase = OperationRepository(application.localDataSource.getOperationDao(), application.getRemoteDataSource().operationsApiService)
        val factory = PresenterFactory(this, depotUseCase, orderUseCase, filterUseCase)
        return application.viewModelProviderHelper.provideViewModelForFragment(this, factory).get(DepotListViewModel::class.java)
    }

    /**
     * An event that is not a PickupEvent makes the cast throw.
     */
    override fun handle(event: Any) {
        when (event as PickupEvent) {
            is PickupEvent.RefreshEvent -> { showUnknownErrorDialog() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.orders_list_pickup_recycler_view).apply {
            adapter = this@PickupFragment.adapter
        }
        // A null item animator turns off RecyclerView's animations when submitted lists change
        // rows.
        requireView().findViewById<RecyclerView>(ViewIds.orders_list_pickup_recycler_view).apply {
            itemAnimator = null
        }
        (viewModel as DepotListViewModel).depotList.observe(viewLifecycleOwner, PickupListObserver(this))
        // With no activity, no tab observer is registered, so only onResume triggers syncing.
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // The tab bar view model is shared with the hosting activity.
            val tabsViewModel = application.viewModelProviderHelper
                .provideViewModelForActivity<TabsAppBarViewModel>(fragmentActivity, null)
                .get(TabsAppBarViewModel::class.java)
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            tabsViewModel.getTabPosition().observe(viewLifecycleOwner, TabIndexObserver(this))
        }
    }
}
