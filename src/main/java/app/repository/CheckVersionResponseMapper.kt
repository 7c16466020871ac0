package app.repository

import app.api.common.ApiResponse
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import io.reactivex.functions.Function

/**
 * Pass the [ApiResponse] through, or throw an exception if there is a failure.
 */
internal object CheckVersionResponseMapper : Function<Any, Any> {

    override fun apply(response: Any): Any {
        // Any input that is not an ApiResponse fails here with a ClassCastException.
        val apiResponse = response as ApiResponse
        if (apiResponse.failure != null) {
            // A null failure code becomes the text "null". The exception turns the Single into an
            // error.
            throw ErrorResponseException(
                apiResponse.failure?.code.toString(),
                apiResponse.failure?.message ?: "Failed response with no message",
            )
        }
        // On success the same object is returned unchanged.
        return apiResponse
    }

}
