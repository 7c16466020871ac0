/*
 * Defines, checks and opens the PruDatabase schema for Room: six tables with their foreign keys
 * and indices, plus two read-only views joined over them. createAllTables() and dropAllTables()
 * build and remove that schema. onCreate() and onOpen() forward lifecycle events to the callbacks
 * registered on the database field, and onOpen() also turns on foreign-key enforcement.
 * validateMigration() rebuilds the expected shape of each table and view and compares it with what
 * is on disk. It checks them one after another and stops with an IllegalStateException at the
 * first mismatch.
 */
package app.db.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import global.maplink.and_pru.model.localdata.db.PruDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Open-helper delegate for PruDatabase: creates, drops and validates the schema.
 */
public class PruDatabaseCallback extends RoomOpenHelper.Delegate {

    /**
     * Shared by onCreate() and onOpen(): both read the registered callbacks from it, and onOpen()
     * hands it the opened connection.
     */
    public final PruDatabase_Impl database;

    public PruDatabaseCallback(PruDatabase_Impl database, int version) {
        // The version is kept by RoomOpenHelper.Delegate and becomes the schema version that the
        // open helper targets when it decides between creating and migrating.
        super(version);
        this.database = database;
    }

    // Creates all tables, indices and views of the schema.
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Operations references Depots before Depots is created. SQLite checks foreign keys only
        // when rows change, not at CREATE time, so the order of the CREATE statements need not
        // follow the references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Operations` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `depot_id` TEXT NOT NULL, `client_name` TEXT, `status` TEXT NOT NULL, `generation_datetime` INTEGER NOT NULL, `slot_row` INTEGER, `slot_column` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`depot_id`) REFERENCES `Depots`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // wp is the same connection object as _db, so every statement below runs on the same
        // database.
        SupportSQLiteDatabase wp = _db;
        // Unlike the tables, indices and views are created without IF NOT EXISTS, so createAllTables() expects a
        // database that does not have them yet.
        wp.execSQL("CREATE  INDEX `index_Operations_depot_id` ON `Operations` (`depot_id`)");
        wp.execSQL("CREATE TABLE IF NOT EXISTS `Operators` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT, `user_name` TEXT NOT NULL, `has_accepted_gdpr` INTEGER NOT NULL, `reset_password_token` TEXT, `is_checked_in` INTEGER NOT NULL, `selected_logistic_domain_id` TEXT, `selected_logistic_domain_name` TEXT, PRIMARY KEY(`id`))");
        // Depots is the parent of both Operations and DepotExecutions. Deleting a depot therefore
        // cascades to both of them, and from there on to pickups and cleared rows.
        wp.execSQL("CREATE TABLE IF NOT EXISTS `Depots` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // operation_id is both the primary key and a foreign key, so an operation has at most one
        // pickup row. For that reason the RestaurantOperations join yields at most one row per
        // operation. The pickup row is deleted when either its operation or its depot execution is
        // deleted.
        wp.execSQL("CREATE TABLE IF NOT EXISTS `OperationPickUps` (`operation_id` TEXT NOT NULL, `depot_execution_id` INTEGER NOT NULL, `pickup_datetime_server_date` INTEGER NOT NULL, `pickup_datetime_local_date` INTEGER NOT NULL, `pickup_datetime_is_server_date_reliable` INTEGER NOT NULL, PRIMARY KEY(`operation_id`), FOREIGN KEY(`operation_id`) REFERENCES `Operations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`depot_execution_id`) REFERENCES `DepotExecutions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child column lets a cascade from DepotExecutions find matching pickups
        // without a full scan. validateMigration() also expects this exact index name.
        wp.execSQL("CREATE  INDEX `index_OperationPickUps_depot_execution_id` ON `OperationPickUps` (`depot_execution_id`)");
        // With AUTOINCREMENT, SQLite assigns row ids that keep increasing and are not reused, and
        // it keeps a sqlite_sequence table for this. OperationPickUps.depot_execution_id is
        // INTEGER to match these ids.
        wp.execSQL("CREATE TABLE IF NOT EXISTS `DepotExecutions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `depot_id` TEXT NOT NULL, `arrival_datetime_server_date` INTEGER NOT NULL, `arrival_datetime_local_date` INTEGER NOT NULL, `arrival_datetime_is_server_date_reliable` INTEGER NOT NULL, `departure_datetime_server_date` INTEGER, `departure_datetime_local_date` INTEGER, `departure_datetime_is_server_date_reliable` INTEGER, FOREIGN KEY(`depot_id`) REFERENCES `Depots`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        wp.execSQL("CREATE  INDEX `index_DepotExecutions_depot_id` ON `DepotExecutions` (`depot_id`)");
        // A row holds only an operation id, so the presence of a row is the whole record.
        // BagOperations turns that presence into was_cleared.
        wp.execSQL("CREATE TABLE IF NOT EXISTS `ClearedOperations` (`operation_id` TEXT NOT NULL, PRIMARY KEY(`operation_id`), FOREIGN KEY(`operation_id`) REFERENCES `Operations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The LEFT JOIN keeps operations that have no pickup row; for them
        // pickup_datetime_server_date is NULL. Keep this text identical to the string in validateMigration(),
        // because validateMigration() compares the view on disk with one built from that string.
        wp.execSQL("CREATE VIEW `RestaurantOperations` AS SELECT id, code, depot_id, client_name, pickup_datetime_server_date, generation_datetime FROM Operations LEFT JOIN OperationPickUps ON id = operation_id WHERE status = 'at_restaurant'");
        // was_cleared is 1 when a ClearedOperations row exists for the operation and 0 when the
        // LEFT JOIN finds none. Only 'en_route' and 'cancelled' operations appear. Keep this text
        // identical to the string in validateMigration().
        wp.execSQL("CREATE VIEW `BagOperations` AS SELECT id, code, client_name, status, CASE WHEN Cleared.operation_id IS NULL THEN 0 ELSE 1 END AS was_cleared, generation_datetime, slot_row, slot_column FROM Operations LEFT JOIN ClearedOperations AS Cleared ON id = Cleared.operation_id WHERE status = 'en_route' OR status = 'cancelled'");
        // IF NOT EXISTS lets this run against a database that already holds the Room metadata
        // table.
        wp.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row under this id, so writing the identity hash again
        // overwrites it instead of failing on the primary key. Room reads this hash back on open
        // to detect a schema that does not match the code.
        wp.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f3d6aa99b8a46d381301bfce9cdaaa9')");
    }

    // Drops all tables and views of the schema.
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Each index goes away with the table that owns it, so no DROP INDEX is needed.
        // room_master_table is not dropped, so its identity row stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `Operations`");
        SupportSQLiteDatabase wp = _db;
        wp.execSQL("DROP TABLE IF EXISTS `Operators`");
        wp.execSQL("DROP TABLE IF EXISTS `Depots`");
        wp.execSQL("DROP TABLE IF EXISTS `OperationPickUps`");
        wp.execSQL("DROP TABLE IF EXISTS `DepotExecutions`");
        wp.execSQL("DROP TABLE IF EXISTS `ClearedOperations`");
        // The views are dropped last. SQLite allows a table to be dropped while a view still names
        // it, so this order does not fail.
        wp.execSQL("DROP VIEW IF EXISTS `RestaurantOperations`");
        wp.execSQL("DROP VIEW IF EXISTS `BagOperations`");
    }

    // Notifies the database callbacks that the database was created.
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        // The callbacks come from the database object, not from this delegate. They are whatever
        // was registered there before the database was opened.
        List<? extends RoomDatabase.Callback> _callbacks = database.getCallbacks();
        // A null list means no callbacks were registered, and nothing is called.
        if (_callbacks != null) {
            // The size is read once before the loop, so the loop runs over the callbacks present
            // at that moment.
            int _size = _callbacks.size();

            for(int _i = 0; _i < _size; ++_i) {
                _callbacks.get(_i).onCreate(_db);
            }
        }
    }

    // Enables foreign keys and notifies the database callbacks that the database was opened.
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before the calls below, so anything they run that reads the database field gets this
        // connection.
        database.setDatabase(_db);
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Room's invalidation tracking is set up on this connection before any callback runs, so
        // changes the callbacks make can be observed.
        database.internalInitInvalidationTracker(_db);
        // Same null handling and fixed size as in onCreate(). Here each callback's onOpen() is called
        // instead of onCreate().
        List<? extends RoomDatabase.Callback> _callbacks = database.getCallbacks();
        if (_callbacks != null) {
            int _size = _callbacks.size();

            for(int _i = 0; _i < _size; ++_i) {
                _callbacks.get(_i).onOpen(_db);
            }
        }
    }

    // Runs before a migration.
    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before the migration steps run. The schema in
        // createAllTables() declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    // Runs after a migration; nothing to do.
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) { }

    // Checks that the tables and views on disk match the expected schema.
    @Override
    public void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 8 matches the eight columns put below. Each map key must equal the
        // column name that TableInfo.read() reports from disk.
        final HashMap<String, TableInfo.Column> _columnsOperation = new HashMap<>(8);
        // The arguments are name, declared type, notNull and primary-key position. Position 1
        // marks the first (here the only) key column, and 0 marks a column that is not part of the
        // key.
        _columnsOperation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsOperation.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsOperation.put("depot_id", new TableInfo.Column("depot_id", "TEXT", true, 0));
        // notNull is false because client_name has no NOT NULL in createAllTables(). If a
        // migration made it NOT NULL, the two Column values would differ and the check below would
        // throw.
        _columnsOperation.put("client_name", new TableInfo.Column("client_name", "TEXT", false, 0));
        _columnsOperation.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsOperation.put("generation_datetime", new TableInfo.Column("generation_datetime", "INTEGER", true, 0));
        _columnsOperation.put("slot_row", new TableInfo.Column("slot_row", "INTEGER", false, 0));
        _columnsOperation.put("slot_column", new TableInfo.Column("slot_column", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperation = new HashSet<>(1);
        // The arguments follow the declaration in createAllTables(): the referenced table, CASCADE on delete, NO
        // ACTION on update, then the local and referenced columns.
        _foreignKeysOperation.add(new TableInfo.ForeignKey("Depots", "CASCADE", "NO ACTION", Arrays.asList("depot_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOperation = new HashSet<>(1);
        // The false flag is the unique flag, and it matches the plain CREATE INDEX in
        // createAllTables(), which has no UNIQUE.
        _indicesOperation.add(new TableInfo.Index("index_Operations_depot_id", false, Arrays.asList("depot_id")));
        final TableInfo _infoOperation = new TableInfo("Operations", _columnsOperation, _foreignKeysOperation, _indicesOperation);
        final TableInfo _existingOperation = TableInfo.read(_db, "Operations");
        // Equality compares the whole TableInfo. A single different column flag, foreign-key
        // action or index makes it fail, and the message prints both sides so the difference can
        // be found.
        if (!_infoOperation.equals(_existingOperation)) {
            throw new IllegalStateException("Migration didn't properly handle Operations(global.maplink.and_pru.model.localdata.db.entities.operation.DbOperation).\n Expected:\n" + _infoOperation + "\n Found:\n" + _existingOperation);
        } else {
            // Reached only if Operations matched. Every later table and view is checked inside the
            // else of the one before it, so only the first mismatch is reported.
            final HashMap<String, TableInfo.Column> _columnsOperator = new HashMap<>(10);
            _columnsOperator.put("id", new TableInfo.Column("id", "TEXT", true, 1));
            _columnsOperator.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0));
            _columnsOperator.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0));
            _columnsOperator.put("email", new TableInfo.Column("email", "TEXT", false, 0));
            _columnsOperator.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0));
            _columnsOperator.put("has_accepted_gdpr", new TableInfo.Column("has_accepted_gdpr", "INTEGER", true, 0));
            _columnsOperator.put("reset_password_token", new TableInfo.Column("reset_password_token", "TEXT", false, 0));
            _columnsOperator.put("is_checked_in", new TableInfo.Column("is_checked_in", "INTEGER", true, 0));
            _columnsOperator.put("selected_logistic_domain_id", new TableInfo.Column("selected_logistic_domain_id", "TEXT", false, 0));
            _columnsOperator.put("selected_logistic_domain_name", new TableInfo.Column("selected_logistic_domain_name", "TEXT", false, 0));
            // Empty sets mean the Operators table on disk is expected to have no foreign keys or
            // indices either. A migration that added one would fail this check.
            final HashSet<TableInfo.ForeignKey> _foreignKeysOperator = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesOperator = new HashSet<>(0);
            final TableInfo _infoOperator = new TableInfo("Operators", _columnsOperator, _foreignKeysOperator, _indicesOperator);
            final TableInfo _existingOperator = TableInfo.read(_db, "Operators");
            if (!_infoOperator.equals(_existingOperator)) {
                throw new IllegalStateException("Migration didn't properly handle Operators(global.maplink.and_pru.model.localdata.db.entities.operator.DbOperator).\n Expected:\n" + _infoOperator + "\n Found:\n" + _existingOperator);
            } else {
                // Depots expects only the text key and a nullable name. This matches the
                // two-column CREATE in createAllTables().
                final HashMap<String, TableInfo.Column> _columnsDepot = new HashMap<>(2);
                _columnsDepot.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDepot.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDepot = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesDepot = new HashSet<>(0);
                final TableInfo _infoDepot = new TableInfo("Depots", _columnsDepot, _foreignKeysDepot, _indicesDepot);
                final TableInfo _existingDepot = TableInfo.read(_db, "Depots");
                if (!_infoDepot.equals(_existingDepot)) {
                    throw new IllegalStateException("Migration didn't properly handle Depots(global.maplink.and_pru.model.localdata.db.entities.depot.DbDepot).\n Expected:\n" + _infoDepot + "\n Found:\n" + _existingDepot);
                } else {
                    // The capacity of 5 matches the five columns, and all of them are NOT NULL. A
                    // pickup row therefore always carries both its server and local timestamps.
                    final HashMap<String, TableInfo.Column> _columnsOperationPickUp = new HashMap<>(5);
                    _columnsOperationPickUp.put("operation_id", new TableInfo.Column("operation_id", "TEXT", true, 1));
                    _columnsOperationPickUp.put("depot_execution_id", new TableInfo.Column("depot_execution_id", "INTEGER", true, 0));
                    _columnsOperationPickUp.put("pickup_datetime_server_date", new TableInfo.Column("pickup_datetime_server_date", "INTEGER", true, 0));
                    _columnsOperationPickUp.put("pickup_datetime_local_date", new TableInfo.Column("pickup_datetime_local_date", "INTEGER", true, 0));
                    _columnsOperationPickUp.put("pickup_datetime_is_server_date_reliable", new TableInfo.Column("pickup_datetime_is_server_date_reliable", "INTEGER", true, 0));
                    // A HashSet has no order, so the two keys match no matter which order SQLite
                    // lists them in.
                    final HashSet<TableInfo.ForeignKey> _foreignKeysOperationPickUp = new HashSet<>(2);
                    _foreignKeysOperationPickUp.add(new TableInfo.ForeignKey("Operations", "CASCADE", "NO ACTION", Arrays.asList("operation_id"), Arrays.asList("id")));
                    _foreignKeysOperationPickUp.add(new TableInfo.ForeignKey("DepotExecutions", "CASCADE", "NO ACTION", Arrays.asList("depot_execution_id"), Arrays.asList("id")));
                    final HashSet<TableInfo.Index> _indicesOperationPickUp = new HashSet<>(1);
                    _indicesOperationPickUp.add(new TableInfo.Index("index_OperationPickUps_depot_execution_id", false, Arrays.asList("depot_execution_id")));
                    final TableInfo _infoOperationPickUp = new TableInfo("OperationPickUps", _columnsOperationPickUp, _foreignKeysOperationPickUp, _indicesOperationPickUp);
                    final TableInfo _existingOperationPickUp = TableInfo.read(_db, "OperationPickUps");
                    if (!_infoOperationPickUp.equals(_existingOperationPickUp)) {
                        throw new IllegalStateException("Migration didn't properly handle OperationPickUps(global.maplink.and_pru.model.localdata.db.entities.operation.DbOperationPickUp).\n Expected:\n" + _infoOperationPickUp + "\n Found:\n" + _existingOperationPickUp);
                    } else {
                        final HashMap<String, TableInfo.Column> _columnsDepotExecution = new HashMap<>(8);
                        // notNull is false here because the INTEGER PRIMARY KEY in createAllTables() is declared
                        // without NOT NULL, and the pk flag is still 1.
                        _columnsDepotExecution.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                        _columnsDepotExecution.put("depot_id", new TableInfo.Column("depot_id", "TEXT", true, 0));
                        _columnsDepotExecution.put("arrival_datetime_server_date", new TableInfo.Column("arrival_datetime_server_date", "INTEGER", true, 0));
                        _columnsDepotExecution.put("arrival_datetime_local_date", new TableInfo.Column("arrival_datetime_local_date", "INTEGER", true, 0));
                        _columnsDepotExecution.put("arrival_datetime_is_server_date_reliable", new TableInfo.Column("arrival_datetime_is_server_date_reliable", "INTEGER", true, 0));
                        // The three departure_* columns are nullable while the arrival_* columns
                        // are not, matching the CREATE statement. Swapping either group's
                        // nullability in a migration would fail here.
                        _columnsDepotExecution.put("departure_datetime_server_date", new TableInfo.Column("departure_datetime_server_date", "INTEGER", false, 0));
                        _columnsDepotExecution.put("departure_datetime_local_date", new TableInfo.Column("departure_datetime_local_date", "INTEGER", false, 0));
                        _columnsDepotExecution.put("departure_datetime_is_server_date_reliable", new TableInfo.Column("departure_datetime_is_server_date_reliable", "INTEGER", false, 0));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDepotExecution = new HashSet<>(1);
                        _foreignKeysDepotExecution.add(new TableInfo.ForeignKey("Depots", "CASCADE", "NO ACTION", Arrays.asList("depot_id"), Arrays.asList("id")));
                        final HashSet<TableInfo.Index> _indicesDepotExecution = new HashSet<>(1);
                        _indicesDepotExecution.add(new TableInfo.Index("index_DepotExecutions_depot_id", false, Arrays.asList("depot_id")));
                        final TableInfo _infoDepotExecution = new TableInfo("DepotExecutions", _columnsDepotExecution, _foreignKeysDepotExecution, _indicesDepotExecution);
                        final TableInfo _existingDepotExecution = TableInfo.read(_db, "DepotExecutions");
                        if (!_infoDepotExecution.equals(_existingDepotExecution)) {
                            throw new IllegalStateException("Migration didn't properly handle DepotExecutions(global.maplink.and_pru.model.localdata.db.entities.depot.DbDepotExecution).\n Expected:\n" + _infoDepotExecution + "\n Found:\n" + _existingDepotExecution);
                        } else {
                            // ClearedOperations has a single column, which is both its primary key
                            // and its foreign key to Operations, and it has no index.
                            final HashMap<String, TableInfo.Column> _columnsClearedOperation = new HashMap<>(1);
                            _columnsClearedOperation.put("operation_id", new TableInfo.Column("operation_id", "TEXT", true, 1));
                            final HashSet<TableInfo.ForeignKey> _foreignKeysClearedOperation = new HashSet<>(1);
                            _foreignKeysClearedOperation.add(new TableInfo.ForeignKey("Operations", "CASCADE", "NO ACTION", Arrays.asList("operation_id"), Arrays.asList("id")));
                            final HashSet<TableInfo.Index> _indicesClearedOperation = new HashSet<>(0);
                            final TableInfo _infoClearedOperation = new TableInfo("ClearedOperations", _columnsClearedOperation, _foreignKeysClearedOperation, _indicesClearedOperation);
                            final TableInfo _existingClearedOperation = TableInfo.read(_db, "ClearedOperations");
                            if (!_infoClearedOperation.equals(_existingClearedOperation)) {
                                throw new IllegalStateException("Migration didn't properly handle ClearedOperations(global.maplink.and_pru.model.localdata.db.entities.operation.DbClearedOperation).\n Expected:\n" + _infoClearedOperation + "\n Found:\n" + _existingClearedOperation);
                            } else {
                                // ViewInfo holds the view name and the full CREATE VIEW text, and
                                // equality compares that text. A view that returns the same rows
                                // but is formatted differently still fails the check.
                                final ViewInfo _infoRestaurantOperation = new ViewInfo("RestaurantOperations", "CREATE VIEW `RestaurantOperations` AS SELECT id, code, depot_id, client_name, pickup_datetime_server_date, generation_datetime FROM Operations LEFT JOIN OperationPickUps ON id = operation_id WHERE status = 'at_restaurant'");
                                // ViewInfo.read() takes the stored CREATE statement for the named
                                // view from sqlite_master.
                                final ViewInfo _existingRestaurantOperation = ViewInfo.read(_db, "RestaurantOperations");
                                if (!_infoRestaurantOperation.equals(_existingRestaurantOperation)) {
                                    throw new IllegalStateException("Migration didn't properly handle RestaurantOperations(global.maplink.and_pru.model.localdata.db.entities.operation.RestaurantOperation).\n Expected:\n" + _infoRestaurantOperation + "\n Found:\n" + _existingRestaurantOperation);
                                } else {
                                    // This is the last check. If BagOperations also matches, the
                                    // method returns normally and the schema counts as valid.
                                    final ViewInfo _infoBagOperation = new ViewInfo("BagOperations", "CREATE VIEW `BagOperations` AS SELECT id, code, client_name, status, CASE WHEN Cleared.operation_id IS NULL THEN 0 ELSE 1 END AS was_cleared, generation_datetime, slot_row, slot_column FROM Operations LEFT JOIN ClearedOperations AS Cleared ON id = Cleared.operation_id WHERE status = 'en_route' OR status = 'cancelled'");
                                    final ViewInfo _existingBagOperation = ViewInfo.read(_db, "BagOperations");
                                    // A mismatch here means every table and RestaurantOperations
                                    // already matched, so the message points only at this view.
                                    if (!_infoBagOperation.equals(_existingBagOperation)) {
                                        throw new IllegalStateException("Migration didn't properly handle BagOperations(global.maplink.and_pru.model.localdata.db.entities.operation.BagOperation).\n Expected:\n" + _infoBagOperation + "\n Found:\n" + _existingBagOperation);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
