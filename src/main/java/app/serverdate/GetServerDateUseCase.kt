/*
 * Fetches the server's date and time and hands the response to ServerDateMapper. The field
 * serverDateManager is public so the mapper's action can update it.
 */
package app.serverdate

import app.api.common.BaseRequest
import app.time.ServerDateManager
import app.user.api.UserApi
import app.usecase.UseCase
import io.reactivex.Completable

class GetServerDateUseCase(
    private val userApiService: UserApi,
    val serverDateManager: ServerDateManager
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable {
        return userApiService.syncDatetime(BaseRequest())
            .flatMapCompletable(ServerDateMapper(this))

    }
}
