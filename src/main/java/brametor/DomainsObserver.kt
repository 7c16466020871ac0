package brametor

import androidx.lifecycle.Observer
import app.dto.NamedRef

class DomainsObserver(val fragment: BrameTorFragment) : Observer<List<NamedRef>> {

        override fun onChanged(t: List<NamedRef>?) {

            val adapter = fragment.adapter
            adapter.submitList(t)
            val countingExecutor = adapter.countingExecutor
            // The scroll runs on the same executor as the diff, so with the default single-thread
            // executor it starts after the submitted list is diffed.
            val scrollToTop = Runnable {

                // Does nothing if the fragment is no longer attached to an activity.
                fragment.activity?.runOnUiThread {

                    fragment.logistic_domain_selection_recycler_view.scrollToPosition(0)
                }
            }
            // The scroll is queued behind the list diff and counted as pending work
            countingExecutor.execute(scrollToTop)
        }

    }
