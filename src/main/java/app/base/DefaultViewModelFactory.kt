/*
 * Builds the requested class through its public no-argument constructor. When the result is a
 * BaseViewModel, it calls init once.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = modelClass.newInstance()
        if (viewModel is BaseViewModel<*>) {
            viewModel.init()
        }
        return viewModel
    }

}
