package app.db.operation;

import a.p.z;

public class DeletePickUpsQuery extends z {
    public DeletePickUpsQuery(OperationDao2 operationDao, a.p.s database) {
        super(database);
    }

    @Override
    public String c() {
        // The single placeholder takes an operation id, and only that operation's pick-ups are
        // removed.
        return "DELETE FROM OperationPickUps WHERE operation_id = ?";
    }
}
