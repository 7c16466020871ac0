/*
 * Gson model of one listed operation, exposed as a Summary that gets its depot id from the nested
 * depot and a status string derived from the server's state.
 */
package app.operator.mapping

import app.dto.NamedEntity
import app.dto.Summary
import com.google.gson.annotations.SerializedName
import global.maplink.and_pru.model.remotedata.lion.operations.models.WebOperationMessengerState
import java.util.Date

/**
 * An operation as the server lists it; its state becomes the local status (at_restaurant,
 * en_route, on_hub or cancelled).
 */
data class OperationResponse(
    @SerializedName("id") override val id: String,
    @SerializedName("code") override val code: String,
    @SerializedName("clientName") override val clientName: String?,
    @SerializedName("messengerState") val messengerState: WebOperationMessengerState,
    @SerializedName("generationDatetime") override val generationDatetime: Date,
    @SerializedName("slotRow") override val slotRow: Int?,
    @SerializedName("slotColumn") override val slotColumn: Int?,
    @SerializedName("depot") val depot: DepotResponse?,
) : Summary {

    /**
     * Reading this when the reply had no depot throws NullPointerException.
     */
    override val depotId: String
        get() = depot!!.id

    /**
     * The value is recomputed on each read. The when covers every constant, so adding a
     * WebOperationMessengerState constant stops compilation until that constant is mapped.
     */
    override val status: String
        get() = when (messengerState) {
            // ON_RESTAURANT becomes at_restaurant, while the other states keep their words in
            // lower case, for example EN_ROUTE becomes en_route.
            WebOperationMessengerState.ON_RESTAURANT -> "at_restaurant"
            WebOperationMessengerState.EN_ROUTE -> "en_route"
            WebOperationMessengerState.ON_HUB -> "on_hub"
            WebOperationMessengerState.CANCELLED -> "cancelled"
        }

    /** The depot (restaurant) where the operation is picked up. */
    data class DepotResponse(
        @SerializedName("id") override val id: String,
        @SerializedName("name") override val name: String?,
    ) : NamedEntity
}
