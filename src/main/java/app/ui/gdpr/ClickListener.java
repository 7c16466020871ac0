/*
 * Turns GDPR screen clicks into GdprViewModel calls, with target as the GdprFragment. Kind 0
 * accepts, kind 1 asks to refuse, and any other kind throws NullPointerException.
 */
package app.ui.gdpr;

import android.view.View;

import app.ui.gdpr.GdprFragment;
import app.ui.gdpr.GdprViewModel;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((GdprViewModel) ((GdprFragment) target).getViewModel()).onAcceptClicked();
                break;
            case 1:
                ((GdprViewModel) ((GdprFragment) target).getViewModel()).onRefuseRequested();
                break;
            default: throw null;
        }
    }
}
