package app.db.operation;

import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConvertersKt;

public class OperationPickUpInsertionAdapter extends a.p.c_2 {
    
    public OperationPickUpInsertionAdapter(OperationDao2 operationDao, a.p.s database) {
        super(database);
    }
    
    @Override
    public void a(a.q.a.f_2 statement, Object entity) {
        DbOperationPickUp ent = (DbOperationPickUp) entity;
        String operationId = ent.operationId;
        if (operationId == null) {
            statement.a(1);
        }
        else {
            statement.a(1, operationId);
        }
        statement.a(2, ent.depotExecutionId);
        // The embedded date fills three columns. When it is absent, positions 3 to 5 all take the
        // null branch together.
        final EmbeddedServerDate pickUpDatetime = ent.pickUpDatetime;
        if (pickUpDatetime != null) {
            final Long timestamp = DateConvertersKt.toTimestamp(pickUpDatetime.serverDate);
            if (timestamp == null) {
                statement.a(3);
            }
            else {
                statement.a(3, timestamp);
            }
            final Long localTimestamp = DateConvertersKt.toTimestamp(pickUpDatetime.localDate);
            if (localTimestamp == null) {
                statement.a(4);
            }
            else {
                statement.a(4, localTimestamp);
            }
            // Reliability is stored as 1 or 0.
            statement.a(5, pickUpDatetime.serverDateReliable ? 1L : 0L);
        }
        else {
            statement.a(3);
            statement.a(4);
            statement.a(5);
        }
    }
    
    @Override
    public String c() {
        // With OR REPLACE, a conflicting pick-up row is replaced by the new one rather than kept.
        return "INSERT OR REPLACE INTO `OperationPickUps`(`operation_id`,`depot_execution_id`,`pickup_datetime_server_date`,`pickup_datetime_local_date`,`pickup_datetime_is_server_date_reliable`) VALUES (?,?,?,?,?)";
    }
}
