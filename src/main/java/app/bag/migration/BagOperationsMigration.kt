/*
 * Room migration that drops the OperationSeparations table and rebuilds the BagOperations view
 * over Operations. The view keeps only en_route or cancelled rows. Each row gets was_cleared 1
 * when ClearedOperations has a matching operation_id and 0 otherwise.
 */
package app.bag.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BagOperationsMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) =
        database.run {
            execSQL("DROP TABLE IF EXISTS `OperationSeparations`")
            // Dropping any existing view first lets the CREATE VIEW below run without a name
            // clash.
            execSQL("DROP VIEW IF EXISTS `BagOperations`")
            execSQL(
                "CREATE VIEW `BagOperations` AS " +
                    "SELECT id, code, client_name, status, " +
                    "CASE WHEN Cleared.operation_id IS NULL THEN 0 ELSE 1 END AS was_cleared, " +
                    "generation_datetime, slot_row, slot_column " +
                    "FROM Operations LEFT JOIN ClearedOperations AS Cleared ON id = Cleared.operation_id " +
                    "WHERE status = 'en_route' OR status = 'cancelled'"
            )
        }
}
