/*
 * Error payload; fields absent from the body leave code zero and message null.
 */
package app.api.common

import com.google.gson.annotations.SerializedName

data class Failure(@SerializedName("code") var code: Int = 0,
              @SerializedName("message") var message: String? = null)
