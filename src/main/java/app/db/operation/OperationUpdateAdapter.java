/*
 * Binds a DbOperation into an update of every Operations column, keyed on id.
 * OperationDao2.persistOperations binds and executes it once per list element, inside a
 * transaction. Placeholders 1 to 8 are the SET values, in the column order of createQuery.
 * Placeholder 9 is the WHERE key.
 */
package app.db.operation;

import app.pru.localdata.converter.DateConverters;

public class OperationUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    
    public OperationUpdateAdapter(OperationDao2 operationDao, androidx.room.RoomDatabase database) {
        super(database);
    }
    
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        DbOperation dbOperation = (DbOperation) entity;
        // Placeholders 1 to 8 mirror OperationInsertionAdapter. Both adapters must list the same
        // columns in the same order.
        String id = dbOperation.getId();
        if (id == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, id);
        }
        final String code = dbOperation.getCode();
        if (code == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, code);
        }
        final String depotId = dbOperation.getDepotId();
        if (depotId == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, depotId);
        }
        final String clientName = dbOperation.getClientName();
        if (clientName == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, clientName);
        }
        final String status = dbOperation.getStatus();
        if (status == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, status);
        }
        // The date is converted to a Long the same way as on insert, so stored values can be
        // compared.
        final Long timestamp = DateConverters.toTimestamp(dbOperation.getGenerationDatetime());
        if (timestamp == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindLong(6, timestamp);
        }
        Integer slotRow = dbOperation.getSlotRow();
        if (slotRow == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindLong(7, slotRow.intValue());
        }
        // slotRow is reused for the slot column value.
        slotRow = dbOperation.getSlotColumn();
        if (slotRow == null) {
            statement.bindNull(8);
        }
        else {
            statement.bindLong(8, slotRow.intValue());
        }
        // The id is bound again for the WHERE clause.
        final String whereId = dbOperation.getId();
        // Both id bindings come from getId, so SET id rewrites the same value. For example, id "A"
        // gives SET id = "A" with WHERE id = "A". A null id matches no row, so nothing changes.
        if (whereId == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(9, whereId);
        }
    }
    
    @Override
    public String createQuery() {
        // OR IGNORE makes an update that would break a constraint skip that row without error, and
        // the loop moves on.
        return "UPDATE OR IGNORE `Operations` SET `id` = ?,`code` = ?,`depot_id` = ?,`client_name` = ?,`status` = ?,`generation_datetime` = ?,`slot_row` = ?,`slot_column` = ? WHERE `id` = ?";
    }
}
