/*
 * Builds a view model from the creator function and ignores modelClass. When the result is a
 * BaseViewModel, it calls init once before returning.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CreatorViewModelFactory<V>(private val creator: () -> V) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = creator()
        if (viewModel is BaseViewModel<*>) {
            viewModel.init()
        }
        return viewModel as T
    }

}
