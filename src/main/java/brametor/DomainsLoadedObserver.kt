/*
 * Forwards each filtered domain list into domainsLiveData through postValue, which may be called
 * from any thread.
 */
package brametor

import androidx.lifecycle.Observer
import app.dto.NamedRef

class DomainsLoadedObserver(val viewModel: LogisticDomainViewModel) :
    Observer<List<NamedRef>> {

    override fun onChanged(domains: List<NamedRef>?) {
        viewModel.domainsLiveData.postValue(domains)
    }
}
