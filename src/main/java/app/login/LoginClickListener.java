/*
 * Turns login screen clicks into LoginViewModel calls, with target as the LoginFragment and kind
 * picking the action. Kind 0 logs in with the typed username and password, and kind 1 starts
 * password recovery.
 */
package app.login;

import android.view.View;

import app.di.ViewIds;
import app.login.LoginFragment;
import app.login.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public LoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                LoginViewModel model = (LoginViewModel) ((LoginFragment) target).getViewModel();
                // Fields are looked up on every click through requireView, which throws if the
                // fragment has no view.
                TextInputEditText passwordField = (TextInputEditText) ((LoginFragment) target).requireView().findViewById(ViewIds.edit_text_password);
                Intrinsics.checkExpressionValueIsNotNull(passwordField, "edit_text_password");
                // String.valueOf turns null text into the string "null" instead of failing. The
                // password is read first but passed second to login.
                String password = String.valueOf(passwordField.getText());
                TextInputEditText usernameField = (TextInputEditText) ((LoginFragment) target).requireView().findViewById(ViewIds.edit_text_username);
                Intrinsics.checkExpressionValueIsNotNull(usernameField, "edit_text_username");
                model.login(String.valueOf(usernameField.getText()), password);
                break;
            case 1:
                ((LoginViewModel) ((LoginFragment) target).getViewModel()).onRecoverPassword();
                break;
            // Any kind other than 0 or 1 throws NullPointerException.
            default: throw null;
        }
    }
}
