package app.remote.operations

import app.operator.mapping.GetOperationsResponse
import global.maplink.and_pru.model.remotedata.lion.operations.models.WebOperationMessengerState
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.Date

/**
 * The operations listing of the lion host, 25 to a page. The whole response is returned, so that
 * its Date header can be read.
 */
interface OperationsApi {

    /**
     * [operationId] keeps only the operations carried by that operator, [fields] "id" lists only
     * the ids, and [since] keeps only those changed after it.
     */
    @GET("operations")
    fun getOperations(
        @Query("status") status: List<@JvmSuppressWildcards WebOperationMessengerState>,
        @Query("messengerId") operationId: String? = null,
        @Query("fields") fields: String? = null,
        @Query("since") since: Date? = null,
        @Query("page") page: Int,
    ): Single<Response<GetOperationsResponse>>
}
