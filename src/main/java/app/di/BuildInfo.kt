package app.di

object BuildInfo {
    /**
     * Computed on first access only; later reads return the cached string.
     */
    private val strippedAppVersionLazy: Lazy<String> = lazy(StrippedVersionSupplier)

    val STRIPPED_APP_VERSION: String
        get() {
            return strippedAppVersionLazy.value
        }
}
