package app.time

/**
 * ServerDateManager casts this to PreferencesConfigProvider, so other implementations throw.
 */
interface ConfigProvider
