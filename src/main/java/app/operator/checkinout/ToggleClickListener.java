/*
 * Turns operator home screen clicks into OperatorViewModel calls, with target as the HomeFragment
 * and kind picking the action. Kind 0 reports the availability toggle's checked state, 1 retries,
 * 2 shows orders and 3 shows code input.
 */
package app.operator.checkinout;

import android.view.View;

import app.di.ViewIds;
import app.operator.checkinout.HomeFragment;
import app.operator.checkinout.OperatorViewModel;

import kotlin.jvm.internal.Intrinsics;

import global.maplink.and_pru.ui.components.TextToggleView;

public final class ToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                OperatorViewModel viewModel = (OperatorViewModel) ((HomeFragment) target).getViewModel();
                // The toggle is found through requireView on each click, so its current checked
                // state is sent, and a fragment without a view makes this throw.
                TextToggleView checkedView = (TextToggleView) ((HomeFragment) target).requireView().findViewById(ViewIds.home_available_switch);
                Intrinsics.checkExpressionValueIsNotNull(checkedView, "home_available_switch");
                viewModel.onCheckResult(checkedView.isChecked());
                break;
            case 1:
                ((OperatorViewModel) ((HomeFragment) target).getViewModel()).retry();
                break;
            case 2:
                ((OperatorViewModel) ((HomeFragment) target).getViewModel()).showOrders();
                break;
            case 3:
                ((OperatorViewModel) ((HomeFragment) target).getViewModel()).showCodeInput();
                break;
            // Kinds outside 0 to 3 throw NullPointerException.
            default: throw null;
        }
    }
}
