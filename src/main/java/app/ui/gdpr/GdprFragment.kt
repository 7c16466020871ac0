/*
 * Consent screen. The accept button starts the accept request, while the decline button first asks
 * the view model for a confirmation dialog. GdprEvent values come back through handle, which
 * finishes the hosting activity with RESULT_OK on acceptance or with result code 2 on a confirmed
 * refusal. The dialog's two buttons return through onPositive and onNegative, matched by tag, so
 * the user can still accept from the refusal prompt.
 */
package app.ui.gdpr

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.auth.AcceptGdprUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.di.ViewIds
import app.repository.OperatorRepository
import app.ui.dialog.AlertDialogFragment
import global.maplink.and_pru.R

class GdprFragment : BaseFragment(), AlertDialogFragment.Listener {

    companion object {
        /**
         * Tag given to the refusal confirmation dialog and checked in the button callbacks, so
         * callbacks from other dialog tags do nothing.
         */
        private const val CONFIRM_GDPR_REFUSAL_DIALOG = "CONFIRM GDPR REFUSAL DIALOG"
    }

    override fun getLayoutId(): Int = R.layout.screen_gdpr

    override fun createViewModel(): BaseViewModel<*> {
        return application.viewModelProviderHelper.provideViewModelForFragment(this) {
            GdprViewModel(
                AcceptGdprUseCase(
                    application.getRemoteDataSource().userApiService,
                    OperatorRepository(
                        application.localDataSource.getOperatorDao()
                    )
                )
            )
        }.get(GdprViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(ViewIds.gdpr_accept_button).setOnClickListener {
            (viewModel as GdprViewModel).onAcceptClicked()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.gdpr_decline_button).setOnClickListener {
            (viewModel as GdprViewModel).onRefuseRequested()
        }

        (viewModel as GdprViewModel).loading.observe(viewLifecycleOwner) {
            setLoading(it)
        }
    }

    override fun handle(event: Any) {
        when (event) {
            is GdprEvent.RefuseRequested -> {
                // The dialog offers both ways out: accept and continue, or refuse and quit.
                showAlertDialog(
                    R.string.gdpr_refuse_gdpr_dialog_confirmation_title,
                    R.string.gdpr_refuse_gdpr_dialog_confirmation_message,
                    R.string.gdpr_accept_and_continue,
                    R.string.gdpr_refuse_and_quit,
                    CONFIRM_GDPR_REFUSAL_DIALOG
                )
            }

            is GdprEvent.Accepted -> {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }

            is GdprEvent.Declined -> {
                // custom result code telling the caller the consent was declined
                requireActivity().setResult(2)
                requireActivity().finish()
            }

            is GdprEvent.Failed -> {
                showUnknownErrorDialog()
            }
        }
    }

    /**
     * A positive answer to the refusal prompt confirms the decline.
     */
    override fun onPositive(dialogTag: String?, extras: Bundle?) {
        when (dialogTag) {
            CONFIRM_GDPR_REFUSAL_DIALOG -> {
                (viewModel as GdprViewModel).onDeclineConfirmed()
            }
        }
    }

    /**
     * A negative answer runs the same accept request as the accept button.
     */
    override fun onNegative(dialogTag: String?, extras: Bundle?) {
        when (dialogTag) {
            CONFIRM_GDPR_REFUSAL_DIALOG -> {
                (viewModel as GdprViewModel).onAcceptConfirmed()
            }
        }
    }

    /**
     * Both buttons stay disabled while the accept request runs, so it cannot be started twice from
     * this screen.
     */
    private fun setLoading(loading: Boolean) {
        requireView().findViewById<AppCompatButton>(ViewIds.gdpr_accept_button).isEnabled = !loading
        requireView().findViewById<AppCompatButton>(ViewIds.gdpr_decline_button).isEnabled = !loading
    }

}
