/*
 * Binds the operation id of a DbClearedOperation into a one-column insert into ClearedOperations.
 * OperationDao2.setResetCanceledId runs this through DaoStatements.insert.
 */
package app.db.operation;

public class ClearedOperationInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    
    public ClearedOperationInsertionAdapter(final OperationDao2 operationDao, final androidx.room.RoomDatabase database) {
        super(database);
    }
    
    @Override
    public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        final DbClearedOperation clearedOperation = (DbClearedOperation) entity;
        // A null id is stored as SQL NULL.
        if (clearedOperation.getOperationId() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, clearedOperation.getOperationId());
        }
    }
    
    @Override
    public String createQuery() {
        // OR IGNORE turns a constraint conflict into a silent skip rather than an error.
        return "INSERT OR IGNORE INTO `ClearedOperations`(`operation_id`) VALUES (?)";
    }
}
