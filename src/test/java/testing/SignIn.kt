/*
 * Brings the app into a signed-in state the way its screens would, through LoginUseCase and, given
 * a hub id, SetLogisticDomainUseCase. Both run over repositories built fresh on the application's
 * DAOs and services.
 */
package testing

import app.auth.LoginUseCase
import app.auth.SetLogisticDomainUseCase
import app.auth.UserLoginData
import app.logistic.response.LogisticDomainResp
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OperatorRepository
import app.repository.OrdersSyncRepository
import app.repository.SessionRepository
import global.maplink.and_pru.PruApplication

/** Logs in through the app's own use cases (every seed password is pickup123), then chooses the hub if given. */
fun PruApplication.signIn(username: String, hubId: String? = null) {
    val local = localDataSource
    val remote = getRemoteDataSource()
    val sessions = SessionRepository(local.getSessionDao())
    val operators = OperatorRepository(local.getOperatorDao())
    // The app creates its database at start (and clears the preferences then): let that happen first.
    local.database.openHelper.writableDatabase
    // blockingAwait rethrows the login's error, so a username that cannot log in fails the calling
    // test here.
    LoginUseCase(sessions, remote.userApiService, operators).execute(UserLoginData(username, "pickup123")).blockingAwait()
    if (hubId != null) {
        SetLogisticDomainUseCase(
            sessions, operators, OrdersSyncRepository(local.getSyncDatetimesDao()),
            DepotRepository(local.getDepotListDao(), local.getDepotExecutionDao(), remote.depotApiService),
            OperationRepository(local.getOperationDao(), remote.operationsApiService), remote.userApiService
        ).execute(LogisticDomainResp(hubId, hubId)).blockingAwait()
    }
}
