package app.pru.localdata

import app.bag.migration.Migrations

/**
 * Clears the contents of [LocalDataStore]'s preferences after a downgrade,
 * or after an upgrade from one of [Migrations.versions].
 *
 * @property store the parent store
 */
class ClearPreferencesOnVersionChange(private val store: LocalDataStore) : (Int, Int) -> Unit {
    override fun invoke(oldVersion: Int, newVersion: Int) {
        // Downgrades always clear. Upgrades, or the same version, clear only when oldVersion is in
        // Migrations.versions. Example: 3 to 2 clears.
        when (oldVersion <= newVersion) {
            true -> {
                if (oldVersion in Migrations.versions) {
                    LocalDataStore.clearPreferences(store)
                }
            }
            else -> LocalDataStore.clearPreferences(store)
        }
    }
}
