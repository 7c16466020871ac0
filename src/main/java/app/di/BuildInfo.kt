/*
 * Exposes the stripped version, computed once on first read, then cached.
 */
package app.di

object BuildInfo {
    private val strippedAppVersionLazy: Lazy<String> = lazy(StrippedVersionSupplier)

    val strippedAppVersion: String
        get() {
            return strippedAppVersionLazy.value
        }
}
