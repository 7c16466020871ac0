package app.db.schema

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Forwards every event to the callback of another [configuration][SupportSQLiteOpenHelper.Configuration]
 * and reports version changes to the factory's update callback.
 *
 * @param factory the factory holding the update callback
 * @param configuration the wrapped configuration
 * @param version the database version
 * @see [CallbackOpenHelperFactory]
 */
class UpdateNotifyingCallback(
    private val factory: CallbackOpenHelperFactory,
    private val configuration: SupportSQLiteOpenHelper.Configuration,
    version: Int
) : SupportSQLiteOpenHelper.Callback(version) {
    /**
     * The original callback runs first, then the version pair is reported. An exception in the
     * first call skips the report.
     */
    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        configuration.callback.onDowngrade(db, oldVersion, newVersion)
        factory.updateCallback(oldVersion, newVersion)
    }

    /**
     * Same order as the other versioned event: forward first, then report old and new version.
     */
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        configuration.callback.onUpgrade(db, oldVersion, newVersion)
        factory.updateCallback(oldVersion, newVersion)
    }

    /**
     * Events without versions are only forwarded, never reported.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        configuration.callback.onCreate(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        configuration.callback.onOpen(db)
    }

    override fun onConfigure(db: SupportSQLiteDatabase) {
        configuration.callback.onConfigure(db)
    }

    override fun onCorruption(db: SupportSQLiteDatabase) {
        configuration.callback.onCorruption(db)
    }
}
