package app.db.schema

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Wraps another [open helper factory][SupportSQLiteOpenHelper.Factory], using function references.
 *
 * @param wrappedFactory another factory
 * @param updateCallback a function reference as (old version, new version)
 * @see [UpdateNotifyingCallback]
 */
class CallbackOpenHelperFactory(
    private val wrappedFactory: SupportSQLiteOpenHelper.Factory = FrameworkSQLiteOpenHelperFactory(),
    val updateCallback: (Int, Int) -> Unit,
) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The wrapped callback keeps the original configuration, so every event still reaches the
        // original callback. The version is copied so the helper checks the same schema version.
        val wrappedConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(UpdateNotifyingCallback(this, configuration, configuration.callback.version))
            .build()
        return wrappedFactory.create(wrappedConfig)
    }
}
