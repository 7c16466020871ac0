/*
 * Login screen that reads the username and password from the layout and hands them to
 * LoginViewModel. The sign-in button is disabled while the view model reports loading. Each
 * LoginEvent is answered with an alert dialog or a new activity: a successful login opens the
 * router activity and finishes this one, while password recovery opens on top of it.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.auth.LoginUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.di.ViewIds
import app.repository.OperatorRepository
import app.repository.SessionRepository
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.fenrilia.FenriLiaActivity
import global.maplink.and_pru.ui.screens.recoverpassword.RecoverPasswordActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class LoginFragment :
	BaseFragment() {

	companion object {

		fun newInstance() = LoginFragment()
	}

	// The views of screen_login.
	private val input_text_password get() = requireView().findViewById<TextInputLayout>(ViewIds.input_text_password)
	/**
	 * Each getter calls requireView().findViewById on every access, so these getters may only be
	 * used while the fragment's view exists.
	 */
	private val edit_text_password get() = requireView().findViewById<TextInputEditText>(ViewIds.edit_text_password)
	private val edit_text_login get() = requireView().findViewById<TextInputEditText>(ViewIds.edit_text_username)
	private val login_signin_button get() = requireView().findViewById<AppCompatButton>(ViewIds.login_signin_button)
	private val login_recover_password_button get() = requireView().findViewById<View>(ViewIds.login_recover_password_button)

	override fun createViewModel(): BaseViewModel<LoginEvent> {
		// The lambda builds the whole chain: session and operator repositories from the local data
		// source, plus the remote user API, all go into one LoginUseCase.
		val creator = {
			val userSession = application
				.localDataSource
				.getSessionDao()

			val sessionRepository = SessionRepository(userSession)

			val operatorDb = application
				.localDataSource
				.getOperatorDao()

			val operatorRepository = OperatorRepository(operatorDb)

			val userApi = application
				.getRemoteDataSource()
				.userApiService

			val loginUseCase = LoginUseCase(sessionRepository, userApi, operatorRepository)

			LoginViewModel(loginUseCase)
		}

		return application.viewModelProviderHelper.provideViewModelForFragment(this, creator).get(LoginViewModel::class.java)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		input_text_password
			.apply {
				passwordVisibilityToggleDrawable =
					ContextCompat.getDrawable(
						requireContext(),
						R.drawable.ic_show_password_selector,
					)
			}

		val loginViewModel = viewModel as LoginViewModel

		// Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
		// setLoading never reaches the button getter without a view.
		loginViewModel.loading.observe(viewLifecycleOwner, Observer { setLoading(it) })

		// The keyboard's Done action on the password field submits the form the same way as
		// tapping sign-in.
		edit_text_password.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				login_signin_button.performClick()
			}

			// Returning false leaves the action unconsumed, so the default editor handling still
			// runs after the click.
			return@setOnEditorActionListener false
		}

		login_signin_button.setOnClickListener {
			val textViewPassword = edit_text_password
			val textViewLogin = edit_text_login

			// A null field text becomes an empty string; nothing is validated here, so empty
			// credentials still reach login.
			val email = textViewLogin.text?.toString() ?: ""
			val password = textViewPassword.text?.toString() ?: ""

			(viewModel as LoginViewModel).login(email, password)
			// The password field is emptied as soon as the attempt is sent, so every retry needs
			// the password typed again.
			textViewPassword.text = null
			textViewLogin.clearFocus()
		}

		login_recover_password_button.setOnClickListener {
			(viewModel as LoginViewModel).onRecoverPassword()
		}
	}

	override fun handle(event: Any) {
		when (event as LoginEvent) {
			is LoginEvent.TooManyAttempts -> {
				showAlertDialog(
					title = R.string.too_many_attempts_login_title,
					message = R.string.too_many_attempts_login_message,
					positiveRes = R.string.error_dialog_button_positive,
				)
			}
			is LoginEvent.NoPermissions -> {
				showAlertDialog(
					title = R.string.login_error_title,
					message = R.string.no_permissions_error,
					positiveRes = R.string.error_dialog_button_positive,
				)
			}
			is LoginEvent.IncorrectCredentials -> {
				showAlertDialog(
					title = R.string.login_error_title,
					message = R.string.login_or_password_incorrect,
					positiveRes = R.string.error_dialog_button_positive,
				)
			}
			is LoginEvent.LoginSucceeded -> {
				startActivity(Intent(requireContext(), FenriLiaActivity::class.java))
				// Finishing the activity keeps Back from returning to the login screen.
				requireActivity().finish()
			}
			is LoginEvent.RecoverPassword -> {
				// Password recovery opens over the login screen without finishing it, so Back
				// comes back here.
				startActivity(Intent(requireActivity(), RecoverPasswordActivity::class.java))
			}
			is LoginEvent.ShowGenericError -> showUnknownErrorDialog()
		}
	}

	private fun setLoading(isLoading: Boolean) {
		// The button stays disabled while a login runs, so repeated taps cannot start a second
		// request.
		return login_signin_button.run {
			isEnabled = !isLoading
		}
	}

	override fun getLayoutId(): Int = R.layout.screen_login
}
