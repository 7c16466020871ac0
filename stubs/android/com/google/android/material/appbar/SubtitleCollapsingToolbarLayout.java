/* Stand-in for SubtitleCollapsingToolbarLayout, a third-party add-on to material that no registry here serves: a
   material CollapsingToolbarLayout that shows its subtitle in a TextView of its own, below the expanded title. */
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private final TextView subtitleView;
    private CharSequence subtitle;

    public SubtitleCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitleView = new TextView(context);
        // The text is fixed at white 16sp and attrs are not read for the subtitle, while the
        // library's layout takes the subtitle text and its look from XML attributes.
        subtitleView.setTextColor(Color.WHITE);
        subtitleView.setTextSize(16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        params.setMarginStart(getExpandedTitleMarginStart());
        params.bottomMargin = getExpandedTitleMarginBottom() / 4;
        params.setCollapseMode(LayoutParams.COLLAPSE_MODE_PARALLAX);
        // First child, so the content scrim covers it once the bar collapses.
        addView(subtitleView, 0, params);
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        subtitleView.setText(subtitle);
    }
}
