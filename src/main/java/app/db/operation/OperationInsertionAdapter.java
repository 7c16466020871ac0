package app.db.operation;

import app.pru.localdata.converter.DateConvertersKt;

/**
 * Binds a DbOperation to the eight placeholders of the INSERT from c(). Positions 1 to 8 must stay
 * in the same order as that column list.
 */
public class OperationInsertionAdapter extends a.p.c_2 {
    
    public OperationInsertionAdapter(OperationDao2 operationDao, a.p.s database) {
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
        String code = dbOperation.code;
        if (code == null) {
            statement.a(2);
        }
        else {
            statement.a(2, code);
        }
        String depotId = dbOperation.depotId;
        if (depotId == null) {
            statement.a(3);
        }
        else {
            statement.a(3, depotId);
        }
        String clientName = dbOperation.clientName;
        if (clientName == null) {
            statement.a(4);
        }
        else {
            statement.a(4, clientName);
        }
        String status = dbOperation.status;
        if (status == null) {
            statement.a(5);
        }
        else {
            statement.a(5, status);
        }
        // generation_datetime is stored as the Long from toTimestamp. A null result takes the same
        // branch as a null field.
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
        // slotRow is reused to hold slotColumn, which binds the eighth column.
        slotRow = dbOperation.slotColumn;
        if (slotRow == null) {
            statement.a(8);
        }
        else {
            statement.a(8, slotRow.intValue());
        }
    }
    
    @Override
    public String c() {
        // With OR IGNORE, a conflicting insert leaves the stored row untouched, so this statement
        // cannot refresh existing operations.
        return "INSERT OR IGNORE INTO `Operations`(`id`,`code`,`depot_id`,`client_name`,`status`,`generation_datetime`,`slot_row`,`slot_column`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
