/*
 * Fetches the available logistic domains from the remote API as a Single, unwraps the response
 * body, and wraps the resulting list in a FilteredListLiveData for observers.
 */
package app.domain.logistic

import app.api.common.BaseRequest
import app.dto.NamedRef
import app.network.FilteredListLiveData
import app.repository.DomainApiHolder
import app.repository.ResponseUnwrapper
import app.usecase.ObservableUseCase
import io.reactivex.Single

class GetLogisticDomainsUseCase(
  private val logisticDomainRepository: DomainApiHolder
) : ObservableUseCase<FilteredListLiveData<NamedRef>, Unit> {

  override fun execute(params: Unit): Single<FilteredListLiveData<NamedRef>> {
    return logisticDomainRepository.logisticDomainApiService
      .getAvailable(BaseRequest())
      .map(ResponseUnwrapper)
      .map(LogisticDomainListMapper)
  }

}
