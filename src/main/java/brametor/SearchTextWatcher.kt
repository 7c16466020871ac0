/*
 * Passes each edit of the search box to the view model's setFilter. The text is lowercased to
 * match the lowercased domain names, and only afterTextChanged does any work.
 */
package brametor

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(val fragment: BrameTorFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {

        val viewModel = fragment.viewModel as LogisticDomainViewModel
        // A null editable becomes an empty query, which matches every domain.
        viewModel.setFilter(editable?.toString()?.lowercase() ?: "")
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

}
