/*
 * Shows depots in a RecyclerView with two row layouts: collapsed for depots without a depot
 * execution, expanded for those with one. Lists are diffed off the main thread by
 * DepotDiffCallback on a CountingExecutor. That same executor instance is handed to every expanded
 * holder. Each bind passes the two selection callbacks down to the holder, so clicks reach whoever
 * built the adapter.
 */
package app.depot.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.depot.dao.DepotListModel
import app.feature.markers.LoadingMarker
import app.network.CountingExecutor
import global.maplink.and_pru.R
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The private constructor takes the CountingExecutor itself so one instance is shared by the
 * differ config and the expanded holders.
 */
class DepotListAdapter private constructor(
    private val onDepotSelected: (depotId: String, checked: Boolean) -> Unit,
    private val onOperationSelected: (operationId: String, depotId: Long, checked: Boolean) -> Unit,
    private val countingExecutor: CountingExecutor
) : ListAdapter<LoadingMarker, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(DepotDiffCallback())
        .setBackgroundThreadExecutor(countingExecutor)
        .build()
) {

    /**
     * Wraps the given executor in a CountingExecutor. By default each adapter gets its own new
     * single-thread executor.
     */
    constructor(
        onDepotSelected: (depotId: String, checked: Boolean) -> Unit,
        onOperationSelected: (operationId: String, depotId: Long, checked: Boolean) -> Unit,
        backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
    ) : this(onDepotSelected, onOperationSelected, CountingExecutor(backgroundExecutor))

    init {
        // Stable ids must be turned on before any observer is attached, or RecyclerView throws, so
        // it is done at construction.
        setHasStableIds(true)
    }

    /**
     * The item id is the hash of the depot's String id, widened to Long, so equal ids always map
     * to the same item id.
     */
    override fun getItemId(position: Int) = (getItem(position) as DepotListModel).id.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder must be a DepotViewHolder for this cast to
        // succeed.
        holder as DepotViewHolder
        holder.bind(getItem(position), onDepotSelected, onOperationSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = if (viewType == 0) {
            val itemView = inflater.inflate(R.layout.list_depot_item_collapsed, parent, false)
            DepotCollapsedViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.list_depot_item_expanded, parent, false)
            DepotExpandedViewHolder(itemView, countingExecutor)
        }

        return holder
    }

    /**
     * Example: a depot with hasDepotExecution true gives type 1, and onCreateViewHolder inflates
     * the expanded layout for it; false gives 0 and the collapsed layout.
     */
    override fun getItemViewType(position: Int): Int = with(getItem(position) as DepotListModel) {
        return if (hasDepotExecution)
            1
        else
            0
    }
}
