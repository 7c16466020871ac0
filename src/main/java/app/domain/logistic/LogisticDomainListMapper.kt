package app.domain.logistic

import app.network.FilteredListLiveData
import io.reactivex.functions.Function

/**
 * Stateless, so one shared instance serves every call.
 */
object LogisticDomainListMapper : Function<List<LogisticDomain>, FilteredListLiveData<*>> {
  override fun apply(logisticDomains: List<LogisticDomain>): FilteredListLiveData<*> {
    return FilteredListLiveData(logisticDomains)
  }
}
