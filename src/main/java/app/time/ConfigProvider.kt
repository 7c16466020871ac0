package app.time

/**
 * ServerDateManager casts this to ServerClock, so other implementations throw.
 */
interface ConfigProvider {
    val currentTimeMillis: Long
    val elapsedRealtime: Long
}
