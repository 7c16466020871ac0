/*
 * Version check body that sends the given version as appVersion, defaulting to the stripped build
 * version, plus a fixed app identifier.
 */
package app.api.version.request

import app.api.common.BaseRequest
import app.di.BuildInfo
import com.google.gson.annotations.SerializedName

class VersionRequest(currentVersion: String = BuildInfo.strippedAppVersion) : BaseRequest(appVersion = currentVersion) {

    @SerializedName("appIdentifier")
    val appIdentifier = "com.example.app"

}
