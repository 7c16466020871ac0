/*
 * Runs the log-out screen. Its view model logs out on init, and the fragment turns the resulting
 * events into navigation or dialogs. Success opens the splash screen in a fresh task. Failure
 * shows an error, and a close event finishes the activity.
 */
package app.logout

import android.content.Intent
import android.os.Bundle
import app.auth.LogoutUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.sync.StopSyncUseCase
import app.ui.dialog.AlertDialogFragment
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.splash.SplashActivity

class LogOutFragment : BaseFragment(), AlertDialogFragment.Listener {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The event must be a LogOutEvent, or the cast throws.
     */
    override fun handle(event: Any) {
        when(event as LogOutEvent) {
            is LogOutEvent.ShowError -> showUnknownErrorDialog()
            is LogOutEvent.NavigateToSplash -> {
                val intent = Intent(requireContext(), SplashActivity::class.java)
                // Clearing the task leaves no screen behind the splash, so back cannot return to
                // the logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                // Finishes the current activity as well, after starting the splash.
                requireActivity().finish()
            }
            is LogOutEvent.CloseScreen -> {
                requireActivity().finish()
            }
            is LogOutEvent.ShowNonEmptyCheckoutDialog -> {
                // Shown without a dialog tag. onNegative closes the screen for any tag anyway.
                showAlertDialog(
                    R.string.bag_non_empty_checkout_title,
                    R.string.bag_non_empty_checkout_message
                )
            }
        }
    }

    /**
     * The dialog's button (it reports through onNegative) closes the screen, whatever the tag;
     * onPositive does nothing.
     */
    override fun onNegative(tag: String?, args: Bundle?) {
        (viewModel as LogOutViewModel).closeScreen()
    }

    override fun onPositive(tag: String?, args: Bundle?) {
    }

    /**
     * LogoutUseCase gets the remote user API, the local data source and a StopSyncUseCase over the
     * app's sync runner.
     */
    override fun createViewModel(): BaseViewModel<*> {
        return application.viewModelProviderHelper.provideViewModelForFragment(this) {
            LogOutViewModel(
                LogoutUseCase(
                    application.getRemoteDataSource().userApiService,
                    application.localDataSource,
                    StopSyncUseCase(application.syncRunner)
                )
            )
        }.get(LogOutViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.screen_log_out
    }
}
