/*
 * Common request body: subclasses inherit origin and appVersion, which Gson serializes with these
 * defaults.
 */
package app.api.common

import app.di.BuildInfo
import com.google.gson.annotations.SerializedName

open class BaseRequest(
    @SerializedName("origin") val origin: String = "android",
    @SerializedName("appVersion") val appVersion: String = BuildInfo.strippedAppVersion,
)
