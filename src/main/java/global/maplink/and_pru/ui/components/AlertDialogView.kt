/*
 * Custom alert-dialog-style view that inflates a fixed layout into itself and exposes setters for
 * the title, the message and two action buttons. Every constructor runs initViews, so the view
 * references exist before any setter is called.
 */
package global.maplink.and_pru.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import global.maplink.and_pru.R

class AlertDialogView : LinearLayout {
    lateinit var titleTv: TextView
    lateinit var messageTv: TextView
    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Inflating with this as root adds the layout's children directly to this vertical
     * LinearLayout. The lookups below then bind the lateinit fields, and a missing id or a view
     * that is not a TextView makes them throw here.
     */
    private fun initViews() {
        orientation = VERTICAL
        inflate(context, R.layout.component_alert_dialog_view, this)
        titleTv = findViewById<View>(R.id.alertTitle) as TextView
        messageTv = findViewById<View>(R.id.message) as TextView
        positiveButton = findViewById<View>(R.id.button_positive) as TextView
        negativeButton = findViewById<View>(R.id.button_negative) as TextView
        findViewById<View>(R.id.button_neutral) as TextView
    }

    fun setMessage(message: CharSequence?) {
        messageTv!!.text = message
    }

    fun setMessage(resId: Int) {
        messageTv!!.setText(resId)
    }

    fun setTitle(title: CharSequence?) {
        titleTv!!.text = title
    }

    fun setTitle(resId: Int) {
        titleTv!!.setText(resId)
    }

    /**
     * Each button setter sets the label and listener and makes the button visible, so a button
     * that is never configured keeps the layout's visibility.
     */
    fun setNegativeButton(text: CharSequence, onClickListener: OnClickListener) {
        negativeButton!!.text = text
        negativeButton!!.setOnClickListener(onClickListener)
        negativeButton!!.visibility = VISIBLE
    }

    fun setPositiveButton(text: CharSequence, onClickListener: OnClickListener) {
        positiveButton!!.text = text
        positiveButton!!.setOnClickListener(onClickListener)
        positiveButton!!.visibility = VISIBLE
    }
}
