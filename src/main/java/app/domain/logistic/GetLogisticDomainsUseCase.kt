package app.domain.logistic

import app.api.common.BaseRequest
import app.network.FilteredListLiveData
import app.repository.DomainApiHolder
import app.repository.ResponseUnwrapper
import app.usecase.ObservableUseCase
import io.reactivex.Single

class GetLogisticDomainsUseCase(
  private val logisticDomainRepository: DomainApiHolder
) : ObservableUseCase<FilteredListLiveData<*>, Unit> {

  /**
   * Params are unused; the request is always a default BaseRequest. The response is unwrapped
   * first, so the mapper only sees the domain list.
   */
  override fun execute(params: Unit): Single<FilteredListLiveData<*>> {
    return logisticDomainRepository.apiService
      .getLogisticDomains(BaseRequest())
      .map(ResponseUnwrapper)
      .map(LogisticDomainListMapper)
  }

}
