/*
 * Wraps ViewModelProviders for either a fragment or an activity scope. It picks
 * DefaultViewModelFactory when no creator is given and CreatorViewModelFactory otherwise. Callers
 * then call get with the class. The provider reuses an instance already stored in that scope, so
 * the factory runs only on the first request.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

open class ViewModelProviderHelper {

    open fun <T : ViewModel> provideViewModelForFragment(fragment: Fragment, creator: (() -> T)?): ViewModelProvider {
        return if (creator == null) {
            ViewModelProviders.of(fragment, DefaultViewModelFactory())
        } else {
            ViewModelProviders.of(fragment, CreatorViewModelFactory(creator))
        }
    }

    open fun <T : ViewModel> provideViewModelForActivity(activity: FragmentActivity, creator: (() -> T)?): ViewModelProvider {
        return if (creator == null) {
            ViewModelProviders.of(activity, DefaultViewModelFactory())
        } else {
            ViewModelProviders.of(activity, CreatorViewModelFactory(creator))
        }
    }

}
