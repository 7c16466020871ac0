/*
 * Step kinds in operation responses; Gson matches the lowercase JSON strings by SerializedName,
 * because the constant names are uppercase.
 */
package global.maplink.and_pru.model.remotedata.lion.operations.response

import com.google.gson.annotations.SerializedName

enum class StepType constructor(value: String) {
    @SerializedName("origin")
    ORIGIN("origin"),

    @SerializedName("destination")
    DESTINATION("destination"),

    @SerializedName("return")
    RETURN("return")
}
