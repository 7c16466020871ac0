/*
 * Asks the version API about the app version and turns a failed response into an error through
 * CheckVersionResponseMapper.
 */
package app.repository

import app.api.version.VersionApi
import app.api.version.request.VersionRequest
import app.dto.Toggleable
import io.reactivex.Single

class CheckVersionRepository constructor(
    private val checkVersionApiService: VersionApi,
) {

    fun checkVersion(appIdentifier: String?): Single<out Toggleable> {
        // A null identifier uses the no-argument VersionRequest rather than passing null into the
        // request.
        val request = if (appIdentifier != null) VersionRequest(appIdentifier) else VersionRequest()
        // A response without a failure passes through unchanged, and the cast widens the mapped
        // Single to Single<out Toggleable>.
        return checkVersionApiService
            .checkVersion(request)
            .map(CheckVersionResponseMapper) as Single<out Toggleable>
    }

}
