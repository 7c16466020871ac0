/*
 * Events the splash screen handles: navigation targets, optional or required update prompts
 * carrying the latest version, and opening the store.
 */
package app.feature.splash

sealed class SplashEvent {
    object NavigateToLogin : SplashEvent()
    object LaunchFenriLia : SplashEvent()
    data class MissingUpdate(val latestVersion: String) : SplashEvent()
    data class MissingRequiredUpdate(val latestVersion: String) : SplashEvent()
    object OpenStore : SplashEvent()
}
