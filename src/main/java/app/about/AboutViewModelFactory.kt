/*
 * Creator function given to the provider helper; each call builds a new AboutViewModel.
 */
package app.about

object AboutViewModelFactory: () -> AboutViewModel {
    override fun invoke() = AboutViewModel()
}
