package app.depot.dao

/** Orders depot operations by their generation date. */
class GenerationDatetimeComparator<T : DepotOperationListModel> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Ascending order, earliest first. generationDatetime is non-null, so no null handling is
        // needed.
        return compareValues(o1.generationDatetime, o2.generationDatetime)
    }
}
