/*
 * Hosts the router shown after login. It builds a FenriLiaViewModel over one shared operator
 * repository and turns each FenriLiaEvent into a dialog or an activity launch. Results that come
 * back OK are fed into the view model so the route is checked again. A cancelled result, or result
 * code 2, ends the hosting activity, while OpenHome replaces that activity with the home screen.
 */
package app.fenrilia

import android.app.Activity
import android.content.Intent
import app.auth.CheckLogisticDomainSelectedUseCase
import app.auth.CheckResetPasswordUseCase
import app.auth.HasAcceptedGdprUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.repository.OperatorRepository
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.milero.MileRoActivity
import global.maplink.and_pru.ui.screens.gdpr.GdprActivity
import global.maplink.and_pru.ui.screens.home.HomeActivity
import global.maplink.and_pru.ui.screens.brametor.BrameTorActivity

class FenriLiaFragment : BaseFragment() {

	/**
	 * Unchecked cast: any event that is not a FenriLiaEvent throws ClassCastException.
	 */
	override fun handle(event: Any) {
		return when (val routerEvent = event as FenriLiaEvent) {
			is FenriLiaEvent.ShowLogin -> {
				showUnknownErrorDialog()
			}
			is FenriLiaEvent.AcceptGdpr -> {
				startActivityForResult(
					Intent(requireContext(), GdprActivity::class.java),
					REQUEST_GDPR,
				)
			}
			is FenriLiaEvent.LaunchMileRoScreen -> {
				startActivityForResult(
					MileRoActivity.createIntent(
						requireActivity(),
						routerEvent.resetPasswordToken,
					),
					REQUEST_DEFINE_PASSWORD,
				)
			}
			is FenriLiaEvent.SelectLogisticDomain -> {
				startActivityForResult(
					Intent(requireContext(), BrameTorActivity::class.java),
					REQUEST_LOGISTIC_DOMAIN_SELECTION,
				)
			}
			is FenriLiaEvent.OpenHome -> {
				// The router activity is finished after starting home, so Back from home does not
				// return to it.
				startActivity(Intent(requireActivity(), HomeActivity::class.java))
				requireActivity().finish()
			}
		}
	}

	override fun createViewModel(): BaseViewModel<FenriLiaEvent> {
		// One repository instance backs all three use cases built in the lambda below.
		val operatorRepository = OperatorRepository(
			application.localDataSource.getOperatorDao(),
		)

		val creator = {
			FenriLiaViewModel(
				HasAcceptedGdprUseCase(operatorRepository),
				CheckResetPasswordUseCase(operatorRepository),
				CheckLogisticDomainSelectedUseCase(operatorRepository),
			)
		}

		return application.viewModelProviderHelper.provideViewModelForFragment(this, creator).get(FenriLiaViewModel::class.java)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (resultCode) {
			// Only RESULT_OK with one of the three request codes re-runs the route; RESULT_OK with
			// any other request code is ignored.
			Activity.RESULT_OK -> when (requestCode) {
				// Each of these branches ends in checkRoute, which repeats the three checks from
				// the first; after the password screen returns OK, the password check runs again
				// before the GDPR check.
				REQUEST_DEFINE_PASSWORD -> (viewModel as FenriLiaViewModel).retryRoute()
				REQUEST_GDPR -> (viewModel as FenriLiaViewModel).onMileRoDone()
				REQUEST_LOGISTIC_DOMAIN_SELECTION -> (viewModel as FenriLiaViewModel).onLogisticDomainSelected()
			}

			// Result codes other than these three fall through the when and do nothing.
			Activity.RESULT_CANCELED,
			2,
			-> requireActivity().finish()
		}
	}

	override fun getLayoutId(): Int = R.layout.screen_logged_in_router

	companion object {

		/**
		 * The request codes only need to differ from each other, so that onActivityResult can tell
		 * the three launches apart.
		 */
		private const val REQUEST_DEFINE_PASSWORD = 425
		private const val REQUEST_GDPR = 658
		private const val REQUEST_LOGISTIC_DOMAIN_SELECTION = 954
	}
}
