/*
 * Screen where the user enters an email to request a password reset. A tap on the recover button,
 * or the keyboard's done action, reads the email field and hands it to RecoverPasswordViewModel,
 * whose recoverResult flag disables the button while a request runs. Outcome events come back
 * through handle and open alert dialogs. An onNegative callback from the success dialog asks the
 * view model for a Close event, and handle then finishes the activity.
 */
package app.feature.recoverpassword

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.auth.RecoverPasswordUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.di.ViewIds
import app.ui.dialog.AlertDialogFragment
import com.google.android.material.textfield.TextInputEditText
import global.maplink.and_pru.R

class RecoverPasswordFragment : BaseFragment(), AlertDialogFragment.Listener {

    override fun getLayoutId(): Int = R.layout.screen_recover_password

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createViewModel(): BaseViewModel<*> {
        // The lambda builds the view model with a RecoverPasswordUseCase over the remote user API
        // service, and get then fetches it by class.
        return application.viewModelProviderHelper.provideViewModelForFragment(this) {
            RecoverPasswordViewModel(RecoverPasswordUseCase(application.getRemoteDataSource().userApiService))
        }.get(RecoverPasswordViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, recoverResult is observed with the view's lifecycle so the button
        // follows the request: true disables it and false enables it.
        super.onViewCreated(view, savedInstanceState)
        (viewModel as RecoverPasswordViewModel).recoverResult.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                setRecoverButtonEnabled(isLoading)
            }
        )

        // The email text is read at click time and passed as is, empty or not, to the view model.
        requireView().findViewById<AppCompatButton>(ViewIds.recover_password_button).setOnClickListener {
            val viewModel = viewModel as RecoverPasswordViewModel
            val email = requireView().findViewById<TextInputEditText>(ViewIds.edit_text_email).text.toString()
            viewModel.recoverPassword(email)
        }

        // Done on the keyboard reuses the button's click path through performClick. Returning
        // false leaves the action unconsumed, so the editor's default handling still runs.
        requireView().findViewById<TextInputEditText>(ViewIds.edit_text_email).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) requireView().findViewById<AppCompatButton>(ViewIds.recover_password_button).performClick()
            false
        }
    }

    /**
     * The method is named for the enabled state but takes the loading flag and inverts it.
     */
    private fun setRecoverButtonEnabled(isLoading: Boolean) {
        val button = requireView().findViewById<Button>(ViewIds.recover_password_button)
        button.isEnabled = !isLoading
    }

    override fun onPositive(tag: String?, args: Bundle?) {
        // do nothing
    }

    /**
     * Only the success dialog's tag is acted on, and it starts the Close event round trip through
     * the view model.
     */
    override fun onNegative(tag: String?, args: Bundle?) {
        when (tag) {
            SUCCESS_DIALOG -> {
                (viewModel as RecoverPasswordViewModel).onCloseScreen()
            }
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a RecoverPasswordEvent. The when
     * covers every subclass of the sealed class.
     */
    override fun handle(event: Any) {
        event as RecoverPasswordEvent

        when (event) {
            is RecoverPasswordEvent.OperatorNotFound -> {
                showAlertDialog(
                    R.string.recover_password_error_dialog_title,
                    R.string.recover_password_operator_not_found_message,
                    R.string.error_dialog_button_positive
                )
            }
            is RecoverPasswordEvent.EmailNotVerified -> {
                showAlertDialog(
                    R.string.recover_password_error_dialog_title,
                    R.string.recover_password_email_is_not_verified,
                    R.string.error_dialog_button_positive
                )
            }
            is RecoverPasswordEvent.Success -> {
                // This dialog is tagged SUCCESS_DIALOG, which lets onNegative recognise it and
                // close the screen.
                showAlertDialog(
                    R.string.recover_password_success_dialog_title,
                    R.string.recover_password_success_message,
                    R.string.error_dialog_button_positive,
                    dialogTag = SUCCESS_DIALOG
                )
            }
            is RecoverPasswordEvent.Close -> {
                // Reached after onCloseScreen posts Close, so the whole activity ends, not just
                // this fragment.
                requireActivity().finish()
            }
            is RecoverPasswordEvent.GenericError -> {
                showUnknownErrorDialog()
            }
        }
    }

    companion object {
        private const val SUCCESS_DIALOG = "SUCCESS DIALOG"
    }
}
