/*
 * Room entity storing one operation summary. It also implements Summary itself, so rows are read
 * back through that interface, and any Summary can be turned into a row.
 */
package app.db.operation

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dto.Summary
import java.util.Date

/**
 * Room table of operation summaries; slot_row and slot_column are nullable and are read together
 * by the slot projections.
 */
@Entity(tableName = "Operations")
data class DbOperation(
    @PrimaryKey @ColumnInfo(name = "id") override val id: String,
    @ColumnInfo(name = "code") override val code: String,
    @ColumnInfo(name = "depot_id") override val depotId: String,
    @ColumnInfo(name = "client_name") override val clientName: String?,
    @ColumnInfo(name = "status") override val status: String,
    @ColumnInfo(name = "generation_datetime") override val generationDatetime: Date,
    @ColumnInfo(name = "slot_row") override val slotRow: Int?,
    @ColumnInfo(name = "slot_column") override val slotColumn: Int?
) : Summary {

    /**
     * Copies each Summary property one to one, including the nullable slot pair. A Summary with
     * slotRow 3 and slotColumn null becomes a row with slot_row 3 and slot_column null.
     */
    constructor(operation: Summary) : this(
        id = operation.id,
        code = operation.code,
        depotId = operation.depotId,
        clientName = operation.clientName,
        status = operation.status,
        generationDatetime = operation.generationDatetime,
        slotRow = operation.slotRow,
        slotColumn = operation.slotColumn
    )
}
