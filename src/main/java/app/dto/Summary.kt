package app.dto

import java.util.Date

interface Summary {
    val clientName: String?
    val code: String
    /**
     * slotRow and slotColumn may be null; every other field but clientName is required.
     */
    val slotRow: Int?
    val generationDatetime: Date
    val id: String
    val status: String
    val slotColumn: Int?
    val depotId: String
}
