/*
 * Creator function for the tabs view model; each call returns a new TabsAppBarViewModel.
 */
package app.base

object TabsViewModelFactory: () -> TabsAppBarViewModel {
    override fun invoke() = TabsAppBarViewModel()
}
