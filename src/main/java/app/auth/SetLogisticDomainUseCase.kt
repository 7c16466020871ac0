/*
 * Changes the operator's logistic domain on the server and applies the reply locally through
 * SetLogisticDomainFlow, which reads the public repositories held here.
 */
package app.auth

import app.dto.NamedRef
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OperatorRepository
import app.repository.OrdersSyncRepository
import app.repository.SessionRepository
import app.user.api.UserApi
import app.user.request.SetLogisticDomainRequest
import app.usecase.UseCase
import io.reactivex.Completable

class SetLogisticDomainUseCase(
    val sessionRepository: SessionRepository,
    val operatorRepository: OperatorRepository,
    val syncDatetimesRepository: OrdersSyncRepository,
    val depotRepository: DepotRepository,
    val operationRepository: OperationRepository,
    val userApiService: UserApi
) : UseCase<NamedRef?> {

    override fun execute(logisticDomain: NamedRef?): Completable {
        // A null domain throws here, synchronously from execute, rather than as an error of the
        // returned Completable, so callers must catch it themselves.
        if (logisticDomain == null) throw IllegalArgumentException("Logistic domain should not be null")

        return userApiService.setLogisticDomain(
            SetLogisticDomainRequest(logisticDomain.id)
        ).flatMapCompletable(SetLogisticDomainFlow(this, logisticDomain))
    }
}
