/*
 * Retrofit call that posts a VersionRequest to checkversion and emits the server's VersionResponse
 * once as a Single.
 */
package app.api.version

import app.api.version.request.VersionRequest
import app.api.version.response.VersionResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface VersionApi {

    @POST("checkversion")
    fun checkVersion(@Body request: VersionRequest): Single<VersionResponse>
}
