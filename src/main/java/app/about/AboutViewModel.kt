/*
 * View model for the about screen that adds nothing to BaseViewModel beyond its AboutEvent type.
 */
package app.about

import app.base.BaseViewModel

open class AboutViewModel : BaseViewModel<AboutEvent>()
