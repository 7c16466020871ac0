/*
 * Splash screen that reacts to SplashEvent values from its view model, a CheckVersionPresenter, by
 * showing update dialogs or opening the app store, the login screen or FenriLiaActivity.
 * createViewModel wires the presenter with a version check use case, a session check use case and
 * the stripped app version. Dialog callbacks come back through onPositive and onNegative under
 * TAG_UPDATE_DIALOG and reach the presenter as retry or onUpdateRequired. Login is started for a
 * result, and its return through onActivityResult finishes the splash activity.
 */
package app.feature.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import app.auth.GetSessionCheckUseCase
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.BaseViewModel
import app.di.BuildInfo
import app.di.ViewIds
import app.repository.CheckVersionRepository
import app.repository.SessionRepository
import app.ui.dialog.AlertDialogFragment
import app.usecase.UpdateDataUseCase
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.fenrilia.FenriLiaActivity
import global.maplink.and_pru.ui.screens.login.LoginActivity

class SplashFragment : BaseFragment(), AlertDialogFragment.Listener {

    override fun getLayoutId(): Int = R.layout.screen_splash

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Input that is not a SplashEvent fails the cast with ClassCastException. Neither update
     * dialog shows the latestVersion carried by its event.
     */
    override fun handle(event: Any) {
        event as SplashEvent

        when (event) {
            is SplashEvent.MissingUpdate -> {
                // Optional update: a cancel button is passed, and its callback reaches onPositive
                // under the same tag.
                showAlertDialog(
                    title = R.string.splash_old_version_dialog_title,
                    message = R.string.splash_old_version_dialog_message,
                    positiveRes = R.string.splash_old_version_dialog_update,
                    negativeRes = R.string.splash_old_version_dialog_cancel,
                    dialogTag = TAG_UPDATE_DIALOG
                )
            }
            is SplashEvent.MissingRequiredUpdate -> {
                // For the required update no negativeRes is passed, unlike the optional case, and
                // the shared tag routes its callbacks to the same handlers.
                showAlertDialog(
                    title = R.string.splash_old_version_dialog_title,
                    message = R.string.splash_old_version_dialog_message,
                    positiveRes = R.string.splash_old_version_dialog_update,
                    dialogTag = TAG_UPDATE_DIALOG
                )
            }
            is SplashEvent.OpenStore -> {
                val activity = requireActivity()
                val appPackageName = activity.packageName
                // The market URI is tried first. If no installed activity handles it,
                // ActivityNotFoundException leads to the web store page for the same package
                // instead.
                try {
                    val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(storeIntent)
                } catch (ignored: ActivityNotFoundException) {
                    val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(storeIntent)
                }
                // The splash activity ends whichever store intent was started.
                requireActivity().finish()
            }
            SplashEvent.NavigateToLogin -> {
                val intent = Intent(requireActivity(), LoginActivity::class.java)

                val logo = requireView().findViewById<ImageView>(ViewIds.splashLogo)

                // isLaidOut is true only once the logo has been measured and positioned. Only then
                // is a shared-element transition bundle built from it; otherwise login starts
                // without one.
                if (logo.isLaidOut) {
                    val activity = requireActivity() as BaseActivity
                    val logo = requireView().findViewById<ImageView>(ViewIds.splashLogo)
                    val transitionName = requireView().findViewById<ImageView>(ViewIds.splashLogo).transitionName
                    startActivityForResult(intent, REQUEST_FINISH_SPLASH, activity.makeTransitionBundle(logo, transitionName))
                } else {
                    startActivityForResult(intent, REQUEST_FINISH_SPLASH)
                }
            }
            is SplashEvent.LaunchFenriLia -> {
                val intent = Intent(requireActivity(), FenriLiaActivity::class.java)
                startActivity(intent)
                // Finishing right after the launch takes the splash out of the back stack.
                requireActivity().finish()
            }
        }
    }

    /**
     * Tags other than TAG_UPDATE_DIALOG, null included, are ignored here, and the update tag makes
     * the presenter retry.
     */
    override fun onPositive(tag: String?, args: Bundle?) {
        when (tag) {
            // Only the optional update dialog has this (cancel) button.
            TAG_UPDATE_DIALOG -> {
                (viewModel as CheckVersionPresenter).retry()
            }
        }
    }

    /**
     * This uses the same tag filter as onPositive, but here the update tag leads to the
     * presenter's onUpdateRequired.
     */
    override fun onNegative(tag: String?, args: Bundle?) {
        when (tag) {
            // Both update dialogs share TAG_UPDATE_DIALOG, so this (update) branch serves the
            // optional and the required one.
            TAG_UPDATE_DIALOG -> {
                (viewModel as CheckVersionPresenter).onUpdateRequired()
            }
        }
    }

    /**
     * requestCode, resultCode and data are not checked, so any result delivered to this fragment,
     * including REQUEST_FINISH_SPLASH from login, finishes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        requireActivity().finish()
    }

    override fun createViewModel(): BaseViewModel<*> {
        // The lambda builds the presenter's dependencies: UpdateDataUseCase over
        // CheckVersionRepository for the remote version check, and GetSessionCheckUseCase over
        // SessionRepository backed by the session DAO.
        return application.viewModelProviderHelper.provideViewModelForFragment(this) {
            val remoteDataSource = application.getRemoteDataSource()
            val repository = CheckVersionRepository(
                remoteDataSource.checkVersionService
            )
            val localDataSource = application.localDataSource.getSessionDao()
            val processLoginUseCase = UpdateDataUseCase(
                repository
            )
            CheckVersionPresenter(
                processLoginUseCase,
                GetSessionCheckUseCase(SessionRepository(localDataSource)),
                BuildInfo.strippedAppVersion
            )
        }.get(CheckVersionPresenter::class.java)
    }

    companion object {
        private const val TAG_UPDATE_DIALOG = "UPDATE DIALOG"
        /**
         * This is the request code for the login launch, and onActivityResult does not compare
         * against it.
         */
        private const val REQUEST_FINISH_SPLASH = 5227

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }
}
