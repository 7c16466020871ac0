/*
 * Operator home screen. It wires the buttons, the toggle switch and the toolbar menu items to
 * OperatorViewModel calls, and turns the HomeEvent values that view model posts into activity
 * launches or dialogs. Two LiveData streams drive the view: operatorData redraws the name and the
 * checked-in or checked-out layout, and loading enables or disables the four controls. The view
 * model is built with one OperatorRepository shared by its status, check-in and check-out use
 * cases. The toolbar menu must be inflated before the operatorData observer is attached, because
 * displayOperatorData reads the end-journey item.
 */
package app.operator.checkinout

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import app.auth.CheckInOperatorUseCase
import app.auth.CheckOutOperatorUseCase
import app.auth.OperatorStatusLiveDataUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.di.ViewIds
import app.operator.dao.OperatorDetails
import app.repository.OperationRepository
import app.repository.OperatorRepository
import app.sync.StartSyncUseCase
import app.sync.StopSyncUseCase
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.components.TextToggleView
import global.maplink.and_pru.ui.screens.about.AboutActivity
import global.maplink.and_pru.ui.screens.codeinput.CodeInputActivity
import global.maplink.and_pru.ui.screens.brametor.BrameTorActivity
import global.maplink.and_pru.ui.screens.logout.LogOutActivity
import global.maplink.and_pru.ui.screens.orderslist.OrdersListActivity

class HomeFragment : BaseFragment() {

    /**
     * Set in onViewCreated from the inflated toolbar menu; reading it earlier throws, which is why
     * the observers are registered only after it is assigned.
     */
    private lateinit var endJourneyMenuItem: MenuItem

    override fun getLayoutId(): Int = R.layout.screen_home

    /**
     * Builds the view model inside the helper's factory lambda. The check-in use case gets a
     * StartSyncUseCase and the check-out use case a StopSyncUseCase over the same sync runner,
     * plus an OperationRepository backed by both the local and the remote data source.
     */
    override fun createViewModel(): BaseViewModel<*> {
        return application.viewModelProviderHelper.provideViewModelForFragment(this) {
            val repository = OperatorRepository(application.localDataSource.getOperatorDao())
            OperatorViewModel(
                OperatorStatusLiveDataUseCase(repository),
                CheckInOperatorUseCase(repository,
                    StartSyncUseCase(application.syncRunner)
                ),
                CheckOutOperatorUseCase(repository,
                    OperationRepository(application.localDataSource.getOperationDao(), application.getRemoteDataSource().operationsApiService),
                    StopSyncUseCase(application.syncRunner)
                )
            )
        }.get(OperatorViewModel::class.java)
    }

    /**
     * Receives posted events; each HomeEvent case starts one activity or shows one dialog, and
     * values of any other type fall through with no effect.
     */
    override fun handle(event: Any) {
        when (event) {
            is HomeEvent.AboutRequested -> {
                startActivity(Intent(requireContext(), AboutActivity::class.java), null)
            }

            is HomeEvent.CodeInputRequested -> {
                startActivity(Intent(requireContext(), CodeInputActivity::class.java), null)
            }

            is HomeEvent.OrdersRequested -> {
                startActivity(Intent(requireContext(), OrdersListActivity::class.java), null)
            }

            is HomeEvent.DomainSelectionRequested -> {
                startActivity(
                    Intent(requireContext(), BrameTorActivity::class.java)
                )
            }

            is HomeEvent.LogoutRequested -> {
                startActivity(Intent(requireContext(), LogOutActivity::class.java))
            }

            is HomeEvent.CheckoutBlocked -> {
                // A blocked checkout comes from HomeCheckoutErrorHandler when the bag is not
                // empty; it gets its own alert instead of the generic error dialog.
                showAlertDialog(
                    R.string.bag_non_empty_checkout_title,
                    R.string.bag_non_empty_checkout_message
                )
            }

            is HomeEvent.Failed -> {
                showUnknownErrorDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The switch checks out when checked and in otherwise; the check-in button calls checkIn.
        // The switch's checked state is set only from operator data.
        requireView().findViewById<TextToggleView>(ViewIds.home_available_switch).setOnClickListener {
            (viewModel as OperatorViewModel).onCheckResult((it as TextToggleView).isChecked)
        }

        // Visible only while checked out; see displayOperatorData.
        requireView().findViewById<AppCompatButton>(ViewIds.home_check_in_button).setOnClickListener {
            (viewModel as OperatorViewModel).checkIn()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.home_order_list_button).setOnClickListener {
            (viewModel as OperatorViewModel).showOrders()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.home_read_code_button).setOnClickListener {
            (viewModel as OperatorViewModel).showCodeInput()
        }

        // Inflated once per created view so that the end-journey item can be captured before any
        // operatorData value arrives.
        requireView().findViewById<Toolbar>(ViewIds.home_toolbar).inflateMenu(R.menu.toolbar_menu)
        endJourneyMenuItem = requireView().findViewById<Toolbar>(ViewIds.home_toolbar).menu
            .findItem(R.id.end_journey_item)

        requireView().findViewById<Toolbar>(ViewIds.home_toolbar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Ending the journey checks the operator out; changing the hub checks out, then leads
                // to choosing a new logistic domain.
                R.id.end_journey_item -> {
                    (viewModel as OperatorViewModel).endJourney()
                    // Returning true marks the click consumed; ids not matched return false,
                    // reporting them unhandled.
                    true
                }
                R.id.change_hub_item -> {
                    (viewModel as OperatorViewModel).selectDomain()
                    true
                }
                R.id.logout_item -> {
                    (viewModel as OperatorViewModel).logout()
                    true
                }
                R.id.about_item -> {
                    (viewModel as OperatorViewModel).showAbout()
                    true
                }
                else -> false
            }
        }

        (viewModel as OperatorViewModel).operatorData.observe(viewLifecycleOwner) { state ->
            state?.let {
                // Null values are skipped, leaving the last drawn state on screen.
                displayOperatorData(state)
            }
        }

        (viewModel as OperatorViewModel).loading.observe(viewLifecycleOwner) {
            // Each emission switches all four interactive controls together.
            setLoading(it)
        }

    }

    /**
     * True disables the switch and the three buttons so that no second check-in, checkout or
     * navigation starts while a request runs; false re-enables them.
     */
    private fun setLoading(loading: Boolean) {
        requireView().findViewById<TextToggleView>(ViewIds.home_available_switch).isEnabled = !loading
        requireView().findViewById<AppCompatButton>(ViewIds.home_check_in_button).isEnabled = !loading
        requireView().findViewById<AppCompatButton>(ViewIds.home_read_code_button).isEnabled = !loading
        requireView().findViewById<AppCompatButton>(ViewIds.home_order_list_button).isEnabled = !loading
    }

    private fun displayOperatorData(operatorData: OperatorData) {
        requireView().findViewById<SubtitleCollapsingToolbarLayout>(ViewIds.home_collapsing_toolbar).run {
            // The subtitle is the logistic domain's name, or null when the operator has no domain.
            subtitle = (operatorData as OperatorDetails).logisticDomain?.name
        }
        requireView().findViewById<TextView>(ViewIds.home_operator_name).run {
            text = operatorData.firstName
        }

        // Checked-in operators see the end-journey item, a checked switch and the checked-in
        // views; otherwise the switch is cleared, the checked-in views are hidden and only the
        // check-in button shows.
        if (operatorData.isCheckedIn) {
            endJourneyMenuItem.isVisible = true
            requireView().findViewById<TextToggleView>(ViewIds.home_available_switch).run {
                isChecked = true
            }
            requireView().findViewById<AppCompatButton>(ViewIds.home_check_in_button).run {
                visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(ViewIds.home_checked_in_views).run {
                visibility = View.VISIBLE
            }
        } else {
            endJourneyMenuItem.isVisible = false
            requireView().findViewById<TextToggleView>(ViewIds.home_available_switch).run {
                isChecked = false
            }
            requireView().findViewById<LinearLayout>(ViewIds.home_checked_in_views).run {
                visibility = View.GONE
            }
            requireView().findViewById<AppCompatButton>(ViewIds.home_check_in_button).run {
                visibility = View.VISIBLE
            }
        }
    }

}
