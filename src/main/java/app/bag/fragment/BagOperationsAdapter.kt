/*
 * Shows bag operations in a RecyclerView and diffs new lists on a background executor wrapped in
 * CountingExecutor. Each bound row gets the operation code, the client name and an action button.
 * The button's label and click target depend on whether the operation is cancelled. The row also
 * gets a slot indicator: an exclamation mark, a no-slot mark, or a column-and-line label tinted by
 * column.
 */
package app.bag.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.PorterDuff
import android.content.res.ColorStateList
import androidx.annotation.StringRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import app.db.operation.BagOperationsModelImpl
import app.db.operation.SlotInfoImpl
import app.network.CountingExecutor
import global.maplink.and_pru.R
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class BagOperationsAdapter(
    private val onSeparateClicked: (String, String) -> Unit,
    private val onClearClicked: (String) -> Unit,
    backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
) : ListAdapter<Any, BagOperationViewHolder>(
        AsyncDifferConfig.Builder<Any>(BagDiffCallback())
            .setBackgroundThreadExecutor(CountingExecutor(backgroundExecutor))
            .build()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BagOperationViewHolder =
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_bag_operation, parent, false)
                    .let(::BagOperationViewHolder)

    override fun onBindViewHolder(holder: BagOperationViewHolder, position: Int) {
            getItem(position).let {
                // Throws ClassCastException for any other item type, so the list must
                // hold only BagOperationsModelImpl items, as BagOperationClickListener also
                // assumes.
                it as BagOperationsModelImpl
                holder.apply {
                    codeText.text = it.code
                    clientNameText.text = it.clientName.orEmpty()
                    @StringRes val actionTextRes =
                            if (it.isCancelled) R.string.bag_orders_list_clean_action
                            else R.string.bag_orders_list_separate_action
                    actionButton.setText(actionTextRes)
                    // A new listener is set on every bind and replaces the one from the row's
                    // previous item, so a recycled row never acts on stale data.
                    actionButton.setOnClickListener(
                            BagOperationClickListener(it, onClearClicked, onSeparateClicked)
                    )
                    // Null slot info is allowed here, but the cast still throws for any non-null
                    // type other than SlotInfoImpl.
                    val slotInfo = it.slotInfo as SlotInfoImpl?
                    val cancelled = it.isCancelled
                    with(slotIndicator) {
                        // Cancelled takes priority over slot info, so a cancelled item that has a
                        // slot still shows the exclamation mark. Each branch resets text,
                        // drawables and background because a recycled view keeps whatever the last
                        // bind set.
                        when {
                            cancelled -> {
                                text = ""
                                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                                setBackgroundResource(R.drawable.ic_exclamation)
                                // The tag records which indicator is shown: a drawable id here, a
                                // colour int in the slot branch.
                                tag = R.drawable.ic_exclamation
                            }
                            slotInfo == null -> {
                                text = ""
                                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                                setBackgroundResource(R.drawable.il_no_slot_indicator)
                                tag = R.drawable.il_no_slot_indicator
                            }
                            else -> {
                                // Modulo wraps the index into range. For example, with 4 column
                                // labels, column 5 maps to label index 1.
                                val col = slotColumns[slotInfo.slotColumn % slotColumns.size]
                                val lin = slotLines[slotInfo.slotLine % slotLines.size]
                                // Colour follows the column only, so every line within one column
                                // shares the same tint.
                                val color = slotColors[slotInfo.slotColumn % slotColors.size]
                                text = col + lin
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0, 0, 0, R.drawable.il_slot_indicator
                                )
                                // Compound drawable tint lists are only available from API 23.
                                // Older versions tint each drawable with a colour filter instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    compoundDrawableTintList = ColorStateList.valueOf(color)
                                } else {
                                    for (drawable in compoundDrawables) {
                                        // Calling mutate() keeps the filter from spreading to
                                        // other users of the same shared drawable state.
                                        drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                    }
                                }
                                // Clears any background left behind by the cancelled or no-slot
                                // branches.
                                background = null
                                tag = color
                            }
                        }
                    }
                }
            }
    }
}
