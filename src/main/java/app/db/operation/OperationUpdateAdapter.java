package app.db.operation;

import app.pru.localdata.converter.DateConvertersKt;

/**
 * Binds nine placeholders. Positions 1 to 8 set every column, and position 9 selects the row by
 * id.
 */
public class OperationUpdateAdapter extends a.p.b_2 {
    
    public OperationUpdateAdapter(OperationDao2 operationDao, a.p.s database) {
        super(database);
    }
    
    @Override
    public void a(a.q.a.f_2 statement, Object entity) {
        DbOperation dbOperation = (DbOperation) entity;
        String id = dbOperation.id;
        if (id == null) {
            statement.a(1);
        }
        else {
            statement.a(1, id);
        }
        final String code = dbOperation.code;
        if (code == null) {
            statement.a(2);
        }
        else {
            statement.a(2, code);
        }
        final String depotId = dbOperation.depotId;
        if (depotId == null) {
            statement.a(3);
        }
        else {
            statement.a(3, depotId);
        }
        final String clientName = dbOperation.clientName;
        if (clientName == null) {
            statement.a(4);
        }
        else {
            statement.a(4, clientName);
        }
        final String status = dbOperation.status;
        if (status == null) {
            statement.a(5);
        }
        else {
            statement.a(5, status);
        }
        // This uses the same conversion as the insert adapter, so timestamps are stored alike on
        // insert and update.
        final Long timestamp = DateConvertersKt.toTimestamp(dbOperation.generationDatetime);
        if (timestamp == null) {
            statement.a(6);
        }
        else {
            statement.a(6, timestamp);
        }
        Integer slotRow = dbOperation.slotRow;
        if (slotRow == null) {
            statement.a(7);
        }
        else {
            statement.a(7, slotRow.intValue());
        }
        slotRow = dbOperation.slotColumn;
        if (slotRow == null) {
            statement.a(8);
        }
        else {
            statement.a(8, slotRow.intValue());
        }
        // The id is bound again for the WHERE clause.
        final String whereId = dbOperation.id;
        if (whereId == null) {
            statement.a(9);
        }
        else {
            statement.a(9, whereId);
        }
    }
    
    @Override
    public String c() {
        // SET id and WHERE id come from the same field, so the key is rewritten with its own
        // value. An id with no matching row updates nothing and inserts nothing. OR IGNORE skips a
        // conflicting update.
        return "UPDATE OR IGNORE `Operations` SET `id` = ?,`code` = ?,`depot_id` = ?,`client_name` = ?,`status` = ?,`generation_datetime` = ?,`slot_row` = ?,`slot_column` = ? WHERE `id` = ?";
    }
}
