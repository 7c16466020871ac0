/*
 * Depot row for the list, with its operations ordered once and a flag for a set execution id;
 * equals and copy use unsortedOperations.
 */
package app.depot.dao

import app.feature.markers.LoadingMarker

/** @property operations sorted by generation date */
data class DepotListModel(
    val id: String,
    val name: String?,
    val depotExecutionId: Long?,
    val unsortedOperations: List<DepotOperationListModel>,
) : LoadingMarker {
    /**
     * Sorted once at construction; the stable sort keeps input order for equal dates.
     */
    val operations = unsortedOperations.sortedWith(GenerationDatetimeComparator())
    /**
     * Recomputed on each read, and any non-null id counts, 0 included.
     */
    val hasDepotExecution get() = depotExecutionId != null
}
