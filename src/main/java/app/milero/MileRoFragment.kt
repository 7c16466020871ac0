/*
 * Hosts the screen for setting a new password: it reads two password fields, hands them with the
 * reset token from its arguments to MileRoViewModel, and turns the events that view model posts
 * into dialogs or a finished activity. The view model's loading flag decides whether the confirm
 * button is enabled, and pressing Done on the confirmation field goes through the same button
 * click. The token reaches onViewCreated only through the arguments bundle set by newInstance.
 */
package app.milero

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.auth.MileRoUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.di.ViewIds
import app.repository.OperatorRepository
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import global.maplink.and_pru.R

class MileRoFragment : BaseFragment() {

    /**
     * The lambda builds the view model with a MileRoUseCase wired to the remote user API and an
     * operator repository over the local operator DAO; the declared return type is BaseViewModel,
     * so later code casts viewModel back to MileRoViewModel.
     */
    override fun createViewModel(): BaseViewModel<MileRoEvent> = application.viewModelProviderHelper.provideViewModelForFragment(this) {
        MileRoViewModel(
            MileRoUseCase(
                userApiService = application.getRemoteDataSource().userApiService,
                operatorRepository = OperatorRepository(application.localDataSource.getOperatorDao())
            )
        )
    }.get(MileRoViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.screen_define_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextInputLayout>(ViewIds.input_new_password)
            .setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_show_password_selector))

        requireView().findViewById<TextInputLayout>(ViewIds.input_confirm_password)
            .setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_show_password_selector))

        (viewModel as MileRoViewModel).getLoading().observe(viewLifecycleOwner, ::setConfirmEnabled)

        requireView().findViewById<TextInputEditText>(ViewIds.edit_text_confirm_password)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    requireView().findViewById<AppCompatButton>(ViewIds.confirm_password_button).performClick()
                }
                // Returning false leaves the action unconsumed, so the keyboard's default Done
                // handling still runs after the click.
                false
            }

        // Read once when the view is created; it is null if newInstance was given null or no
        // arguments were set.
        val token = arguments?.getString(TOKEN_ARG)

        // Both fields are read at click time, so the view model validates the text as it stands
        // when the button is pressed.
        requireView().findViewById<AppCompatButton>(ViewIds.confirm_password_button).setOnClickListener {
            (viewModel as MileRoViewModel).mileRo(
                password = requireView().findViewById<TextInputEditText>(ViewIds.edit_text_new_password).text.toString(),
                passwordConfirmation = requireView().findViewById<TextInputEditText>(ViewIds.edit_text_confirm_password).text.toString(),
                token = token
            )
        }
    }

    /**
     * Called with each loading value, so the button stays disabled from the moment mileRo starts
     * until a validation failure or the use case result clears the flag, which blocks repeat
     * submissions.
     */
    private fun setConfirmEnabled(isLoading: Boolean) {
        requireView().findViewById<AppCompatButton>(ViewIds.confirm_password_button).isEnabled = !isLoading
    }

    /**
     * Any event that is not a MileRoEvent makes this cast throw ClassCastException.
     */
    override fun handle(event: Any) {
        when(event as MileRoEvent) {
            MileRoEvent.PasswordTooShort -> {
                showAlertDialog(
                    title = R.string.define_password_invalid_password,
                    message = R.string.define_password_password_too_short,
                    positiveRes = R.string.error_dialog_button_positive
                )
            }

            MileRoEvent.PasswordMismatch -> {
                showAlertDialog(
                    title = R.string.define_password_invalid_password,
                    message = R.string.define_password_passwords_does_not_match,
                    positiveRes = R.string.error_dialog_button_positive
                )
            }

            MileRoEvent.InvalidSession -> {
                showAlertDialog(
                    title = R.string.invalid_session,
                    message = R.string.invalid_session_message,
                    positiveRes = R.string.error_dialog_button_positive
                )
            }

            // Shows the same message as InvalidSession, under a different title.
            MileRoEvent.InvalidResetToken -> {
                showAlertDialog(
                    title = R.string.define_password_error,
                    message = R.string.invalid_session_message,
                    positiveRes = R.string.error_dialog_button_positive
                )
            }

            MileRoEvent.UnknownError -> {
                showUnknownErrorDialog()
            }

            // Sets RESULT_OK on the hosting activity and finishes it, so whoever started that
            // activity for a result sees success.
            MileRoEvent.Success -> {
                requireActivity().run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    companion object {
        private const val TOKEN_ARG = "TOKEN_ARG"

        fun newInstance(token: String?) = MileRoFragment().apply {
            this.arguments = bundleOf(TOKEN_ARG to token)
        }
    }
}
