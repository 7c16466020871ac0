package app.db.operation;

public class ClearedOperationInsertionAdapter extends a.p.c_2 {
    
    public ClearedOperationInsertionAdapter(final OperationDao2 operationDao, final a.p.s database) {
        super(database);
    }
    
    @Override
    public void a(final a.q.a.f_2 statement, final Object entity) {
        final DbClearedOperation clearedOperation = (DbClearedOperation) entity;
        if (clearedOperation.getOperationId() == null) {
            statement.a(1);
        }
        else {
            statement.a(1, clearedOperation.getOperationId());
        }
    }
    
    @Override
    public String c() {
        // With OR IGNORE, an insert that hits a constraint conflict is skipped instead of failing,
        // so repeating a clear is harmless.
        return "INSERT OR IGNORE INTO `ClearedOperations`(`operation_id`) VALUES (?)";
    }
}
