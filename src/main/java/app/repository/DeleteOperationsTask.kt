/*
 * RxJava Function run on a delete reply: it checks the response, and only then removes the given
 * operation ids from the local store.
 */
package app.repository

import app.api.common.ApiResponse
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import io.reactivex.Completable
import io.reactivex.functions.Function

class DeleteOperationsTask(
        private val repository: OperationRepository,
        private val operationIds: List<String>
): Function<ApiResponse, Completable> {

    override fun apply(response: ApiResponse): Completable {
        // A failure throws, so the local rows are kept when the server reports an error.
        if (response.failure != null) {
            throw ErrorResponseException(response.failure!!)
        }

        repository.operationDao.deleteOperations(operationIds)
        return Completable.complete()
    }
}
