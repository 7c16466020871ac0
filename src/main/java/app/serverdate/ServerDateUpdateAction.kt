/*
 * When run, passes the response's server time to the use case's ServerDateManager. The !! throws
 * if serverDatetime is missing.
 */
package app.serverdate

import api.model.auth.ServerDatetimeResponse
import io.reactivex.functions.Action

class ServerDateUpdateAction(
    private val mapper: ServerDateMapper,
    private val response: ServerDatetimeResponse
) : Action {

    override fun run() {

        mapper.useCase.serverDateManager.updateFromServer(response.serverDatetime!!.time)
    }
}
