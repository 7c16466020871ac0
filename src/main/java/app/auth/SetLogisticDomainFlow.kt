/*
 * Handles the reply to a logistic domain change. A failure is thrown; otherwise the namespace
 * token is saved, and local data is then updated and cleared in sequence.
 */
package app.auth

import api.model.auth.SetLogisticDomainResponse
import app.dto.NamedRef
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import io.reactivex.Completable
import io.reactivex.functions.Function

class SetLogisticDomainFlow(
    private val useCase: SetLogisticDomainUseCase,
    private val logisticDomain: NamedRef
) : Function<SetLogisticDomainResponse, Completable> {

    override fun apply(response: SetLogisticDomainResponse): Completable {
        response.failure?.run {
            throw ErrorResponseException(code.toString(), message ?: "")
        }

        // Runs directly in apply, before any Completable below is subscribed.
        useCase.sessionRepository.sessionDao.saveAuthToken(response.namespaceToken)

        // concatArray subscribes each Completable only after the previous one completes; an error
        // skips the rest.
        return Completable.concatArray(
            useCase.operatorRepository.updateOperator(logisticDomain),
            useCase.syncDatetimesRepository.clearSyncDatetime(),
            useCase.depotRepository.clearExecutions(),
            useCase.operationRepository.deleteAllOperations()
        )
    }
}
