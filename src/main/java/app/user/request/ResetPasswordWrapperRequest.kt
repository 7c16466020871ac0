/*
 * Reset body nesting the token and new password under user.
 */
package app.user.request

import app.api.common.BaseRequest
import com.google.gson.annotations.SerializedName

class ResetPasswordWrapperRequest(
        @SerializedName("user")
        val user: UserMileRoRequest): BaseRequest()
