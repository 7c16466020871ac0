/*
 * Exposes the version check result as a Toggleable: label is the server's current version, and
 * isEnabled is true only when updateRequired is true. Missing fields leave them null and false.
 */
package app.api.version.response

import app.api.common.ApiResponse
import app.dto.Toggleable
import com.google.gson.annotations.SerializedName

class VersionResponse : ApiResponse(), Toggleable {

    @SerializedName("currentVersion")
    var currentVersion: String? = null

    @SerializedName("updateRequired")
    var updateRequired: Boolean = false

    override val label: String?
        get() = currentVersion

    override val isEnabled: Boolean
        get() = updateRequired
}
