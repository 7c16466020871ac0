/*
 * Login body nesting the credentials under a user key.
 */
package app.user.request

import app.api.common.BaseRequest
import com.google.gson.annotations.SerializedName

class LoginWrapperRequest(
        @SerializedName("user")
        val user: UserLoginRequest): BaseRequest()
