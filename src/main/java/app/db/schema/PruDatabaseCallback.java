package app.db.schema;

import a.p.b.d_2;
import a.p.s;
import a.p.t;

import global.maplink.and_pru.model.localdata.db.PruDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Open-helper delegate for PruDatabase: creates, drops and validates the schema.
 */
public class PruDatabaseCallback extends t.a_2 {

    public final PruDatabase_Impl database;

    public PruDatabaseCallback(PruDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates all tables, indices and views of the schema.
    @Override
    public void a(a.q.a.b_2 _db) {
        ((a.q.a.a.b_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Operations` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `depot_id` TEXT NOT NULL, `client_name` TEXT, `status` TEXT NOT NULL, `generation_datetime` INTEGER NOT NULL, `slot_row` INTEGER, `slot_column` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`depot_id`) REFERENCES `Depots`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        a.q.a.a.b_2 wp = (a.q.a.a.b_2)_db;
        // Unlike the tables, indices and views are created without IF NOT EXISTS, so a() expects a
        // database that does not have them yet.
        wp.b.execSQL("CREATE  INDEX `index_Operations_depot_id` ON `Operations` (`depot_id`)");
        wp.b.execSQL("CREATE TABLE IF NOT EXISTS `Operators` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT, `user_name` TEXT NOT NULL, `has_accepted_gdpr` INTEGER NOT NULL, `reset_password_token` TEXT, `is_checked_in` INTEGER NOT NULL, `selected_logistic_domain_id` TEXT, `selected_logistic_domain_name` TEXT, PRIMARY KEY(`id`))");
        wp.b.execSQL("CREATE TABLE IF NOT EXISTS `Depots` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // This foreign key names DepotExecutions before that table is created a few lines down.
        // SQLite only resolves foreign-key targets when rows change, so the creation order here
        // does not matter.
        wp.b.execSQL("CREATE TABLE IF NOT EXISTS `OperationPickUps` (`operation_id` TEXT NOT NULL, `depot_execution_id` INTEGER NOT NULL, `pickup_datetime_server_date` INTEGER NOT NULL, `pickup_datetime_local_date` INTEGER NOT NULL, `pickup_datetime_is_server_date_reliable` INTEGER NOT NULL, PRIMARY KEY(`operation_id`), FOREIGN KEY(`operation_id`) REFERENCES `Operations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`depot_execution_id`) REFERENCES `DepotExecutions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        wp.b.execSQL("CREATE  INDEX `index_OperationPickUps_depot_execution_id` ON `OperationPickUps` (`depot_execution_id`)");
        // The cascades chain: deleting a Depots row removes its Operations and DepotExecutions
        // rows. Those deletions then remove the matching OperationPickUps and ClearedOperations
        // rows. This happens only while foreign_keys is ON.
        wp.b.execSQL("CREATE TABLE IF NOT EXISTS `DepotExecutions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `depot_id` TEXT NOT NULL, `arrival_datetime_server_date` INTEGER NOT NULL, `arrival_datetime_local_date` INTEGER NOT NULL, `arrival_datetime_is_server_date_reliable` INTEGER NOT NULL, `departure_datetime_server_date` INTEGER, `departure_datetime_local_date` INTEGER, `departure_datetime_is_server_date_reliable` INTEGER, FOREIGN KEY(`depot_id`) REFERENCES `Depots`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        wp.b.execSQL("CREATE  INDEX `index_DepotExecutions_depot_id` ON `DepotExecutions` (`depot_id`)");
        wp.b.execSQL("CREATE TABLE IF NOT EXISTS `ClearedOperations` (`operation_id` TEXT NOT NULL, PRIMARY KEY(`operation_id`), FOREIGN KEY(`operation_id`) REFERENCES `Operations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The LEFT JOIN keeps operations that have no pickup row; for them
        // pickup_datetime_server_date is NULL. Keep this text identical to the string in g(),
        // because g() compares the view on disk with one built from that string.
        wp.b.execSQL("CREATE VIEW `RestaurantOperations` AS SELECT id, code, depot_id, client_name, pickup_datetime_server_date, generation_datetime FROM Operations LEFT JOIN OperationPickUps ON id = operation_id WHERE status = 'at_restaurant'");
        // was_cleared is 1 when a ClearedOperations row exists for the operation and 0 when the
        // LEFT JOIN finds none. Only 'en_route' and 'cancelled' operations appear. Keep this text
        // identical to the string in g().
        wp.b.execSQL("CREATE VIEW `BagOperations` AS SELECT id, code, client_name, status, CASE WHEN Cleared.operation_id IS NULL THEN 0 ELSE 1 END AS was_cleared, generation_datetime, slot_row, slot_column FROM Operations LEFT JOIN ClearedOperations AS Cleared ON id = Cleared.operation_id WHERE status = 'en_route' OR status = 'cancelled'");
        wp.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 when this runs again and overwrites any
        // earlier hash. The tables and views below do not reference this table, and b() leaves it
        // in place.
        wp.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f3d6aa99b8a46d381301bfce9cdaaa9')");
    }

    // Drops all tables and views of the schema.
    @Override
    public void b(a.q.a.b_2 _db) {
        ((a.q.a.a.b_2) _db).b.execSQL("DROP TABLE IF EXISTS `Operations`");
        a.q.a.a.b_2 wp = (a.q.a.a.b_2)_db;
        wp.b.execSQL("DROP TABLE IF EXISTS `Operators`");
        wp.b.execSQL("DROP TABLE IF EXISTS `Depots`");
        wp.b.execSQL("DROP TABLE IF EXISTS `OperationPickUps`");
        wp.b.execSQL("DROP TABLE IF EXISTS `DepotExecutions`");
        wp.b.execSQL("DROP TABLE IF EXISTS `ClearedOperations`");
        wp.b.execSQL("DROP VIEW IF EXISTS `RestaurantOperations`");
        wp.b.execSQL("DROP VIEW IF EXISTS `BagOperations`");
    }

    // Notifies the database callbacks that the database was created.
    @Override
    public void c(a.q.a.b_2 _db) {
        // The list may be null when no callbacks were registered. The size is read once, so
        // callbacks added during the loop are not notified.
        List<s.b_2> _callbacks = database.h;
        if (_callbacks != null) {
            int _size = _callbacks.size();

            for(int _i = 0; _i < _size; ++_i) {
                database.h.get(_i).a(_db);
            }
        }
    }

    // Enables foreign keys and notifies the database callbacks that the database was opened.
    @Override
    public void d(a.q.a.b_2 _db) {
        // Assigned before the calls below, so anything they run that reads database.a_5 gets this
        // connection.
        database.a_5 = _db;
        ((a.q.a.a.b_2) _db).b.execSQL("PRAGMA foreign_keys = ON");
        database.a(_db);
        // Same null handling and fixed size as in c(). Here each callback's b() is called instead
        // of a().
        List<s.b_2> _callbacks = database.h;
        if (_callbacks != null) {
            int _size = _callbacks.size();

            for(int _i = 0; _i < _size; ++_i) {
                database.h.get(_i).b(_db);
            }
        }
    }

    // Runs before a migration.
    @Override
    public void f(a.q.a.b_2 _db) {
        a.p.b.a_2.a(_db);
    }

    // Runs after a migration; nothing to do.
    @Override
    public void e(a.q.a.b_2 _db) { }

    // Checks that the tables and views on disk match the expected schema.
    @Override
    public void g(a.q.a.b_2 _db) {
        // Each expected column gives its SQL type, whether it is NOT NULL, and 1 for the
        // primary-key column or 0 for the others. The values must follow the CREATE TABLE in a(),
        // otherwise the check below throws on every open. The initial capacity equals the column
        // count, here 8.
        final HashMap<String, a.p.b.c_2.a_2> _columnsOperation = new HashMap<>(8);
        _columnsOperation.put("id", new a.p.b.c_2.a_2("id", "TEXT", true, 1));
        _columnsOperation.put("code", new a.p.b.c_2.a_2("code", "TEXT", true, 0));
        _columnsOperation.put("depot_id", new a.p.b.c_2.a_2("depot_id", "TEXT", true, 0));
        _columnsOperation.put("client_name", new a.p.b.c_2.a_2("client_name", "TEXT", false, 0));
        _columnsOperation.put("status", new a.p.b.c_2.a_2("status", "TEXT", true, 0));
        _columnsOperation.put("generation_datetime", new a.p.b.c_2.a_2("generation_datetime", "INTEGER", true, 0));
        _columnsOperation.put("slot_row", new a.p.b.c_2.a_2("slot_row", "INTEGER", false, 0));
        _columnsOperation.put("slot_column", new a.p.b.c_2.a_2("slot_column", "INTEGER", false, 0));
        final HashSet<a.p.b.c_2.b_2> _foreignKeysOperation = new HashSet<>(1);
        // The arguments follow the declaration in a(): the referenced table, CASCADE on delete, NO
        // ACTION on update, then the local and referenced columns.
        _foreignKeysOperation.add(new a.p.b.c_2.b_2("Depots", "CASCADE", "NO ACTION", Arrays.asList("depot_id"), Arrays.asList("id")));
        final HashSet<a.p.b.c_2.d_2> _indicesOperation = new HashSet<>(1);
        _indicesOperation.add(new a.p.b.c_2.d_2("index_Operations_depot_id", false, Arrays.asList("depot_id")));
        final a.p.b.c_2 _infoOperation = new a.p.b.c_2("Operations", _columnsOperation, _foreignKeysOperation, _indicesOperation);
        final a.p.b.c_2 _existingOperation = a.p.b.c_2.a(_db, "Operations");
        // Tables are checked one at a time in this order, and the first mismatch throws. A
        // database with several differences reports only the earliest one, with both the expected
        // and the found description in the message.
        if (!_infoOperation.equals(_existingOperation)) {
            throw new IllegalStateException("Migration didn't properly handle Operations(global.maplink.and_pru.model.localdata.db.entities.operation.DbOperation).\n Expected:\n" + _infoOperation + "\n Found:\n" + _existingOperation);
        } else {
            final HashMap<String, a.p.b.c_2.a_2> _columnsOperator = new HashMap<>(10);
            _columnsOperator.put("id", new a.p.b.c_2.a_2("id", "TEXT", true, 1));
            _columnsOperator.put("first_name", new a.p.b.c_2.a_2("first_name", "TEXT", true, 0));
            _columnsOperator.put("last_name", new a.p.b.c_2.a_2("last_name", "TEXT", true, 0));
            _columnsOperator.put("email", new a.p.b.c_2.a_2("email", "TEXT", false, 0));
            _columnsOperator.put("user_name", new a.p.b.c_2.a_2("user_name", "TEXT", true, 0));
            _columnsOperator.put("has_accepted_gdpr", new a.p.b.c_2.a_2("has_accepted_gdpr", "INTEGER", true, 0));
            _columnsOperator.put("reset_password_token", new a.p.b.c_2.a_2("reset_password_token", "TEXT", false, 0));
            _columnsOperator.put("is_checked_in", new a.p.b.c_2.a_2("is_checked_in", "INTEGER", true, 0));
            _columnsOperator.put("selected_logistic_domain_id", new a.p.b.c_2.a_2("selected_logistic_domain_id", "TEXT", false, 0));
            _columnsOperator.put("selected_logistic_domain_name", new a.p.b.c_2.a_2("selected_logistic_domain_name", "TEXT", false, 0));
            final HashSet<a.p.b.c_2.b_2> _foreignKeysOperator = new HashSet<>(0);
            final HashSet<a.p.b.c_2.d_2> _indicesOperator = new HashSet<>(0);
            final a.p.b.c_2 _infoOperator = new a.p.b.c_2("Operators", _columnsOperator, _foreignKeysOperator, _indicesOperator);
            final a.p.b.c_2 _existingOperator = a.p.b.c_2.a(_db, "Operators");
            if (!_infoOperator.equals(_existingOperator)) {
                throw new IllegalStateException("Migration didn't properly handle Operators(global.maplink.and_pru.model.localdata.db.entities.operator.DbOperator).\n Expected:\n" + _infoOperator + "\n Found:\n" + _existingOperator);
            } else {
                final HashMap<String, a.p.b.c_2.a_2> _columnsDepot = new HashMap<>(2);
                _columnsDepot.put("id", new a.p.b.c_2.a_2("id", "TEXT", true, 1));
                _columnsDepot.put("name", new a.p.b.c_2.a_2("name", "TEXT", false, 0));
                final HashSet<a.p.b.c_2.b_2> _foreignKeysDepot = new HashSet<>(0);
                final HashSet<a.p.b.c_2.d_2> _indicesDepot = new HashSet<>(0);
                final a.p.b.c_2 _infoDepot = new a.p.b.c_2("Depots", _columnsDepot, _foreignKeysDepot, _indicesDepot);
                final a.p.b.c_2 _existingDepot = a.p.b.c_2.a(_db, "Depots");
                if (!_infoDepot.equals(_existingDepot)) {
                    throw new IllegalStateException("Migration didn't properly handle Depots(global.maplink.and_pru.model.localdata.db.entities.depot.DbDepot).\n Expected:\n" + _infoDepot + "\n Found:\n" + _existingDepot);
                } else {
                    final HashMap<String, a.p.b.c_2.a_2> _columnsOperationPickUp = new HashMap<>(5);
                    _columnsOperationPickUp.put("operation_id", new a.p.b.c_2.a_2("operation_id", "TEXT", true, 1));
                    _columnsOperationPickUp.put("depot_execution_id", new a.p.b.c_2.a_2("depot_execution_id", "INTEGER", true, 0));
                    _columnsOperationPickUp.put("pickup_datetime_server_date", new a.p.b.c_2.a_2("pickup_datetime_server_date", "INTEGER", true, 0));
                    _columnsOperationPickUp.put("pickup_datetime_local_date", new a.p.b.c_2.a_2("pickup_datetime_local_date", "INTEGER", true, 0));
                    _columnsOperationPickUp.put("pickup_datetime_is_server_date_reliable", new a.p.b.c_2.a_2("pickup_datetime_is_server_date_reliable", "INTEGER", true, 0));
                    final HashSet<a.p.b.c_2.b_2> _foreignKeysOperationPickUp = new HashSet<>(2);
                    // OperationPickUps has two foreign keys, so both must be present on disk for
                    // the set comparison to match.
                    _foreignKeysOperationPickUp.add(new a.p.b.c_2.b_2("Operations", "CASCADE", "NO ACTION", Arrays.asList("operation_id"), Arrays.asList("id")));
                    _foreignKeysOperationPickUp.add(new a.p.b.c_2.b_2("DepotExecutions", "CASCADE", "NO ACTION", Arrays.asList("depot_execution_id"), Arrays.asList("id")));
                    final HashSet<a.p.b.c_2.d_2> _indicesOperationPickUp = new HashSet<>(1);
                    _indicesOperationPickUp.add(new a.p.b.c_2.d_2("index_OperationPickUps_depot_execution_id", false, Arrays.asList("depot_execution_id")));
                    final a.p.b.c_2 _infoOperationPickUp = new a.p.b.c_2("OperationPickUps", _columnsOperationPickUp, _foreignKeysOperationPickUp, _indicesOperationPickUp);
                    final a.p.b.c_2 _existingOperationPickUp = a.p.b.c_2.a(_db, "OperationPickUps");
                    if (!_infoOperationPickUp.equals(_existingOperationPickUp)) {
                        throw new IllegalStateException("Migration didn't properly handle OperationPickUps(global.maplink.and_pru.model.localdata.db.entities.operation.DbOperationPickUp).\n Expected:\n" + _infoOperationPickUp + "\n Found:\n" + _existingOperationPickUp);
                    } else {
                        final HashMap<String, a.p.b.c_2.a_2> _columnsDepotExecution = new HashMap<>(8);
                        // notNull is false here because the INTEGER PRIMARY KEY in a() is declared
                        // without NOT NULL, and the pk flag is still 1.
                        _columnsDepotExecution.put("id", new a.p.b.c_2.a_2("id", "INTEGER", false, 1));
                        _columnsDepotExecution.put("depot_id", new a.p.b.c_2.a_2("depot_id", "TEXT", true, 0));
                        _columnsDepotExecution.put("arrival_datetime_server_date", new a.p.b.c_2.a_2("arrival_datetime_server_date", "INTEGER", true, 0));
                        _columnsDepotExecution.put("arrival_datetime_local_date", new a.p.b.c_2.a_2("arrival_datetime_local_date", "INTEGER", true, 0));
                        _columnsDepotExecution.put("arrival_datetime_is_server_date_reliable", new a.p.b.c_2.a_2("arrival_datetime_is_server_date_reliable", "INTEGER", true, 0));
                        _columnsDepotExecution.put("departure_datetime_server_date", new a.p.b.c_2.a_2("departure_datetime_server_date", "INTEGER", false, 0));
                        _columnsDepotExecution.put("departure_datetime_local_date", new a.p.b.c_2.a_2("departure_datetime_local_date", "INTEGER", false, 0));
                        _columnsDepotExecution.put("departure_datetime_is_server_date_reliable", new a.p.b.c_2.a_2("departure_datetime_is_server_date_reliable", "INTEGER", false, 0));
                        final HashSet<a.p.b.c_2.b_2> _foreignKeysDepotExecution = new HashSet<>(1);
                        _foreignKeysDepotExecution.add(new a.p.b.c_2.b_2("Depots", "CASCADE", "NO ACTION", Arrays.asList("depot_id"), Arrays.asList("id")));
                        final HashSet<a.p.b.c_2.d_2> _indicesDepotExecution = new HashSet<>(1);
                        _indicesDepotExecution.add(new a.p.b.c_2.d_2("index_DepotExecutions_depot_id", false, Arrays.asList("depot_id")));
                        final a.p.b.c_2 _infoDepotExecution = new a.p.b.c_2("DepotExecutions", _columnsDepotExecution, _foreignKeysDepotExecution, _indicesDepotExecution);
                        final a.p.b.c_2 _existingDepotExecution = a.p.b.c_2.a(_db, "DepotExecutions");
                        if (!_infoDepotExecution.equals(_existingDepotExecution)) {
                            throw new IllegalStateException("Migration didn't properly handle DepotExecutions(global.maplink.and_pru.model.localdata.db.entities.depot.DbDepotExecution).\n Expected:\n" + _infoDepotExecution + "\n Found:\n" + _existingDepotExecution);
                        } else {
                            final HashMap<String, a.p.b.c_2.a_2> _columnsClearedOperation = new HashMap<>(1);
                            _columnsClearedOperation.put("operation_id", new a.p.b.c_2.a_2("operation_id", "TEXT", true, 1));
                            final HashSet<a.p.b.c_2.b_2> _foreignKeysClearedOperation = new HashSet<>(1);
                            _foreignKeysClearedOperation.add(new a.p.b.c_2.b_2("Operations", "CASCADE", "NO ACTION", Arrays.asList("operation_id"), Arrays.asList("id")));
                            final HashSet<a.p.b.c_2.d_2> _indicesClearedOperation = new HashSet<>(0);
                            final a.p.b.c_2 _infoClearedOperation = new a.p.b.c_2("ClearedOperations", _columnsClearedOperation, _foreignKeysClearedOperation, _indicesClearedOperation);
                            final a.p.b.c_2 _existingClearedOperation = a.p.b.c_2.a(_db, "ClearedOperations");
                            if (!_infoClearedOperation.equals(_existingClearedOperation)) {
                                throw new IllegalStateException("Migration didn't properly handle ClearedOperations(global.maplink.and_pru.model.localdata.db.entities.operation.DbClearedOperation).\n Expected:\n" + _infoClearedOperation + "\n Found:\n" + _existingClearedOperation);
                            } else {
                                // The view is checked by its name and full CREATE VIEW text. A
                                // change that only alters spacing in a() makes this comparison
                                // fail.
                                final d_2 _infoRestaurantOperation = new d_2("RestaurantOperations", "CREATE VIEW `RestaurantOperations` AS SELECT id, code, depot_id, client_name, pickup_datetime_server_date, generation_datetime FROM Operations LEFT JOIN OperationPickUps ON id = operation_id WHERE status = 'at_restaurant'");
                                final d_2 _existingRestaurantOperation = d_2.a(_db, "RestaurantOperations");
                                if (!_infoRestaurantOperation.equals(_existingRestaurantOperation)) {
                                    throw new IllegalStateException("Migration didn't properly handle RestaurantOperations(global.maplink.and_pru.model.localdata.db.entities.operation.RestaurantOperation).\n Expected:\n" + _infoRestaurantOperation + "\n Found:\n" + _existingRestaurantOperation);
                                } else {
                                    final d_2 _infoBagOperation = new d_2("BagOperations", "CREATE VIEW `BagOperations` AS SELECT id, code, client_name, status, CASE WHEN Cleared.operation_id IS NULL THEN 0 ELSE 1 END AS was_cleared, generation_datetime, slot_row, slot_column FROM Operations LEFT JOIN ClearedOperations AS Cleared ON id = Cleared.operation_id WHERE status = 'en_route' OR status = 'cancelled'");
                                    final d_2 _existingBagOperation = d_2.a(_db, "BagOperations");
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
