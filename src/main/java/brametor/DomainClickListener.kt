/*
 * Row click handler that forwards the domain captured at bind time to the adapter's selection
 * callback.
 */
package brametor

import android.view.View
import app.dto.NamedRef

class DomainClickListener(val adapter: LogisticDomainAdapter, val logisticDomain: NamedRef) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onDomainSelected(logisticDomain)
    }
}
