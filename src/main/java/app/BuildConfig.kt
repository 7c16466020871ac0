package app

/**
 * Build settings the code reads (the Android build would generate them).
 */
object BuildConfig {
    /** Whether the HTTP calls are written to the log, bodies included. */
    const val LOG_HTTP_REQUESTS = false
}
