/*
 * Checked text view whose label swaps between a checked text and an unchecked text as its state
 * changes. The init block applies fixed styling, reads both texts from TextToggleView attributes
 * with the platform yes/no strings as fallbacks, and sets the first label. After that, setChecked
 * keeps the label in step with the state.
 */
package global.maplink.and_pru.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import global.maplink.and_pru.R

/**
 * A Toggle where the text changes with the toggle state.
 */
class TextToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkedTextViewStyle
) : AppCompatCheckedTextView(context, attrs, defStyleAttr) {
    private var checkedText: String? = null
    private var uncheckedText: String? = null

    init {
        setBackgroundResource(R.drawable.bg_text_toggle)
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_text_toggle_marker, 0, 0, 0)
        compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.half_spacing)
        setTextColor(ContextCompat.getColorStateList(context, R.color.color_text_toggle_switch))
        val padding = context.resources.getDimensionPixelSize(R.dimen.half_spacing)
        setPadding(padding, padding, padding, padding)
        // Default style attribute and default style resource are both 0, so only values from the
        // XML attributes or the theme apply.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextToggleView, 0, 0
        )
        try {
            // Index 0 holds the checked text, index 1 the unchecked text
            checkedText = a.getString(0)
            if (checkedText == null) {
                checkedText = context.getString(android.R.string.yes)
            }
            uncheckedText = a.getString(1)
            if (uncheckedText == null) {
                uncheckedText = context.getString(android.R.string.no)
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading a string throws.
            a.recycle()
        }
        text = if (isChecked) checkedText else uncheckedText
    }

    /**
     * The superclass constructor may call this before the text fields are set, which briefly
     * leaves the text null; the last line of the init block then sets it correctly.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        text = if (isChecked) checkedText else uncheckedText
    }
}
