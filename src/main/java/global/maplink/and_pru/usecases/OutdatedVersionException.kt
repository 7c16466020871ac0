/*
 * Signals a newer version, carrying it and whether an update is required.
 */
package global.maplink.and_pru.usecases

data class OutdatedVersionException(
    val isRequired: Boolean,
    val latestVersion: String
) : Exception(
    "There's a more recent version available: $latestVersion, required update: $isRequired"
)
