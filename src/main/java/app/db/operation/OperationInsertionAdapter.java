/*
 * Binds a DbOperation into an eight-column insert into Operations. OperationDao2.insertOperations
 * uses this adapter to write a list in one transaction. Each getter is bound to the placeholder
 * that matches its column's position in createQuery. Null values become SQL NULL.
 */
package app.db.operation;

import app.pru.localdata.converter.DateConverters;

public class OperationInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    
    public OperationInsertionAdapter(OperationDao2 operationDao, androidx.room.RoomDatabase database) {
        super(database);
    }
    
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        DbOperation dbOperation = (DbOperation) entity;
        // Placeholders 1 to 8 follow the column order in createQuery: id, code, depot_id,
        // client_name, status, generation_datetime, slot_row, slot_column. Reordering either side
        // shifts values into the wrong columns.
        String id = dbOperation.getId();
        if (id == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, id);
        }
        String code = dbOperation.getCode();
        if (code == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, code);
        }
        String depotId = dbOperation.getDepotId();
        if (depotId == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, depotId);
        }
        String clientName = dbOperation.getClientName();
        if (clientName == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, clientName);
        }
        String status = dbOperation.getStatus();
        if (status == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, status);
        }
        // The generation date is stored as the Long that DateConverters produces. A null result
        // becomes NULL.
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
            // The slot number is bound as a long, the only integer binding SupportSQLiteStatement
            // offers.
            statement.bindLong(7, slotRow.intValue());
        }
        // The slotRow variable is reused to hold the slot column before binding placeholder 8.
        slotRow = dbOperation.getSlotColumn();
        if (slotRow == null) {
            statement.bindNull(8);
        }
        else {
            statement.bindLong(8, slotRow.intValue());
        }
    }
    
    @Override
    public String createQuery() {
        // OR IGNORE skips a row that would break a constraint rather than failing the whole batch,
        // and the row already stored is left as it was.
        return "INSERT OR IGNORE INTO `Operations`(`id`,`code`,`depot_id`,`client_name`,`status`,`generation_datetime`,`slot_row`,`slot_column`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
