/*
 * Sends a GDPR acceptance request with a default BaseRequest and passes the reply to
 * AcceptGdprResponseMapper, which uses this use case's operatorRepository to enable the operator.
 */
package app.auth

import app.api.common.BaseRequest
import app.repository.OperatorRepository
import app.user.api.UserApi
import app.usecase.UseCase
import io.reactivex.Completable

class AcceptGdprUseCase(
    val userApiService: UserApi,
    val operatorRepository: OperatorRepository
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable =
        userApiService.acceptGdpr(BaseRequest())
            .flatMapCompletable(AcceptGdprResponseMapper(this))
}
