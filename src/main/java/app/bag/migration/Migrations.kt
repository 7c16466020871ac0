/*
 * Collects the schema migrations, and the array holds only the step from 11 to 12.
 */
package app.bag.migration

import androidx.room.migration.Migration

internal object Migrations {

    val migration11To12 = BagOperationsMigration(11, 12)

    val MIGRATIONS = arrayOf<Migration>(migration11To12)

    val versions = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
}
