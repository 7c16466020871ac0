package app.db.operation;

import a.p.z;

public class DeleteAllOperationsQuery extends z {
    public DeleteAllOperationsQuery(OperationDao2 operationDao, a.p.s database) {
        super(database);
    }

    @Override
    public String c() {
        // There is no WHERE clause, so every Operations row is removed.
        return "DELETE FROM Operations";
    }
}
