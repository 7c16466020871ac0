package app.repository

import app.operator.mapping.GetOperationsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * A paging mechanism for fetching operation ids in a paginated manner
 *
 * @param ids a list of already fetched ids to append new pages of ids to
 * @param page the number of the page to fetch the next page of
 */
class IdPager(
    private val repository: OperationRepository,
    private val ids: MutableList<String>,
    private val page: Int,
) : Function<GetOperationsResponse, Single<List<String>>> {

    override fun apply(response: GetOperationsResponse): Single<List<String>> {
        val operations = response.operations
        this.ids.addAll(operations.map { operation -> operation.id })

        return when {
            // A page with fewer than 25 operations counts as the last one. A full page loads page
            // + 1 into the same list, so ids build up across pages.
            operations.size < 25 -> Single.just(this.ids)
            else -> repository.loadOnRestaurantIdsPage(page + 1, this.ids)
        }
    }

}
