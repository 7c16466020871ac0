/*
 * IOException for a failed request; when built from a Failure, a null message becomes a fixed
 * fallback text.
 */
package global.maplink.and_pru.model.remotedata

import app.api.common.Failure
import java.io.IOException

class ErrorResponseException(code: String, override val message: String) : IOException() {
    constructor(failure: Failure) : this(failure.code.toString(), failure.message ?: "Request failed without message")

}
