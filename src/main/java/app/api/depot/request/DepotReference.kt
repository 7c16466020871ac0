/*
 * Wraps a depot id so it serializes as an object with one id field.
 */
package app.api.depot.request

import com.google.gson.annotations.SerializedName

data class DepotReference(@SerializedName("id") val id: String)
