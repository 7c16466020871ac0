/*
 * RecyclerView helpers: row waits through waitFor until the view at that adapter position exists,
 * and size gives 0 when no adapter is set.
 */
package testing

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row at [position] once the list has laid it out. */
fun RecyclerView.row(position: Int): View = waitFor { findViewHolderForAdapterPosition(position)?.itemView }

fun RecyclerView.size() = adapter?.itemCount ?: 0
