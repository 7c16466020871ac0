/*
 * Binds a DbOperationPickUp into a five-column insert into OperationPickUps. It records which
 * depot execution picked up an operation and when. OperationDao2.persistOperation runs it, and
 * UpdatePickUpStatusQuery later matches rows on depot_execution_id.
 */
package app.db.operation;

import app.db.time.EmbeddedServerDate;
import app.pru.localdata.converter.DateConverters;

public class OperationPickUpInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    
    public OperationPickUpInsertionAdapter(OperationDao2 operationDao, androidx.room.RoomDatabase database) {
        super(database);
    }
    
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        DbOperationPickUp ent = (DbOperationPickUp) entity;
        String operationId = ent.getOperationId();
        if (operationId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, operationId);
        }
        // The depot execution id is a primitive, so it is bound without a null check.
        statement.bindLong(2, ent.getDepotExecutionId());
        final EmbeddedServerDate pickUpDatetime = ent.getPickUpDatetime();
        // A present date fills three columns: server time, local time and the reliability flag. A
        // missing date leaves all three NULL.
        if (pickUpDatetime != null) {
            final Long timestamp = DateConverters.toTimestamp(pickUpDatetime.getServerDate());
            if (timestamp == null) {
                statement.bindNull(3);
            }
            else {
                statement.bindLong(3, timestamp);
            }
            final Long localTimestamp = DateConverters.toTimestamp(pickUpDatetime.getLocalDate());
            if (localTimestamp == null) {
                statement.bindNull(4);
            }
            else {
                statement.bindLong(4, localTimestamp);
            }
            // The boolean is stored as 1 or 0.
            statement.bindLong(5, pickUpDatetime.isServerDateReliable() ? 1L : 0L);
        }
        else {
            statement.bindNull(3);
            statement.bindNull(4);
            statement.bindNull(5);
        }
    }
    
    @Override
    public String createQuery() {
        // OR REPLACE deletes a conflicting existing row and writes this one in its place, so the
        // latest pickup wins.
        return "INSERT OR REPLACE INTO `OperationPickUps`(`operation_id`,`depot_execution_id`,`pickup_datetime_server_date`,`pickup_datetime_local_date`,`pickup_datetime_is_server_date_reliable`) VALUES (?,?,?,?,?)";
    }
}
