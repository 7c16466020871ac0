/*
 * Checks a leave-depot API response and, on success, deletes the matching local depot execution.
 */
package app.repository

import app.api.common.ApiResponse
import app.dto.Departure
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import io.reactivex.Completable
import io.reactivex.functions.Function
import app.logging2.Timber

/**
 * Map the [ApiResponse] to the local database knowledge.
 */
internal class LeaveDepotResponseMapper(
    private val repository: DepotRepository,
    private val departure: Departure,
) : Function<Any, Completable> {

    override fun apply(response: Any): Completable {
        Timber.d("Finished request: $response")
        (response as ApiResponse).failure?.let { failure ->
            Timber.d("Request failed")
            // Throwing inside flatMapCompletable surfaces as onError, and the local execution is
            // kept because the delete below is never reached.
            throw ErrorResponseException(
                failure.code.toString(),
                failure.message ?: "No error message",
            )
        }

        // The Long execution id is converted to the String id that deleteExecution expects, and
        // the returned Completable does the delete on the I/O scheduler.
        return repository.deleteExecution(departure.depotExecution.id.toString())
    }

}
