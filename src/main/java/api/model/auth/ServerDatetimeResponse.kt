package api.model.auth

import app.api.common.ApiResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 *
 * @property serverDatetime is date Time of server
 */
data class ServerDatetimeResponse(
        /**
         * Datetime of server
         */
        @SerializedName("serverDatetime")
        var serverDatetime: Date?
):ApiResponse()
