/*
 * These are static write helpers that the DAO implementations call. Each helper first asserts that
 * no suspending transaction is open on the thread. It then runs one statement or insertion inside
 * its own begin, setTransactionSuccessful and endTransaction block, so a throw rolls the write
 * back. execute reuses a SharedSQLiteStatement and releases it in finally, while executeForIds
 * compiles a new statement on every call.
 */
package app.db.schema;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * The write paths of the DAO implementations, as Room's generated code runs them: each write in its
 * own transaction, with the shared statement handed back afterwards.
 */
public final class DaoStatements {
    /**
     * The constructor is private, so the class holds static helpers only.
     */
    private DaoStatements() {
    }

    /** Binds the arguments in order (null, text, or a number or flag as a long) and runs the statement. */
    public static void execute(RoomDatabase database, SharedSQLiteStatement shared, Object... args) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before binding so the arguments land on the shared statement.
        // The release in finally returns it even when the write throws.
        SupportSQLiteStatement statement = shared.acquire();
        bind(statement, 1, args);
        try {
            executeInTransaction(database, statement);
        } finally {
            shared.release(statement);
        }
    }

    /** Runs a statement whose text ends in an IN list, with one placeholder for each of the ids. */
    public static void executeForIds(RoomDatabase database, String sqlBeforeList, List<String> ids) {
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(sqlBeforeList).append("(");
        // One placeholder is written per id, separated by commas: three ids give "(?,?,?)" after
        // the text that comes before the list.
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        SupportSQLiteStatement statement = database.compileStatement(builder.toString());
        // Binding starts at 1 because SQLite parameters are one-based, and the String ids fall
        // through to bindString.
        bind(statement, 1, ids.toArray());
        executeInTransaction(database, statement);
    }

    private static void executeInTransaction(RoomDatabase database, SupportSQLiteStatement statement) {
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // This line is reached only when the update did not throw; otherwise endTransaction
            // rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    public static void insert(RoomDatabase database, EntityInsertionAdapter adapter, Object entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static void bind(SupportSQLiteStatement statement, int first, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                statement.bindNull(first + i);
            } else if (arg instanceof Number) {
                // Every Number binds as a long, so fractions are cut off: 2.7 binds as 2.
                statement.bindLong(first + i, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                // Flags bind as SQLite integers, true as 1 and false as 0.
                statement.bindLong(first + i, ((Boolean) arg) ? 1L : 0L);
            } else {
                statement.bindString(first + i, arg.toString());
            }
        }
    }
}
