/*
 * Logs out in a fixed order: stop the sync service, call the logout endpoint, then clear the local
 * data.
 */
package app.auth

import app.api.common.BaseRequest
import app.pru.localdata.LocalDataStore
import app.sync.StopSyncUseCase
import app.user.api.UserApi
import app.usecase.UseCase
import io.reactivex.Completable

class LogoutUseCase(
    private val userApiService: UserApi,
    private val localDataSource: LocalDataStore,
    private val stopSyncUseCase: StopSyncUseCase
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable =
        stopSyncUseCase.execute()
            .andThen(
                userApiService.logout(BaseRequest())
                    .flatMapCompletable(LogoutResponseMapper)
                    .doOnError(ErrorLogger)
                    .onErrorComplete()
            )
            .andThen(localDataSource.clearLocalData())
}
