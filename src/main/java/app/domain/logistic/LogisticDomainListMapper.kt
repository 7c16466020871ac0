/*
 * Wraps a plain list of NamedRef values in a FilteredListLiveData so it can be used as an Rx map
 * step.
 */
package app.domain.logistic

import app.dto.NamedRef
import app.network.FilteredListLiveData
import io.reactivex.functions.Function

object LogisticDomainListMapper : Function<List<NamedRef>, FilteredListLiveData<NamedRef>> {
  override fun apply(logisticDomains: List<NamedRef>): FilteredListLiveData<NamedRef> {
    return FilteredListLiveData(logisticDomains)
  }
}
