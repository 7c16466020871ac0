/*
 * Each call builds an ApiServiceProviderFactory from a SessionRepository over the app's session
 * DAO, its session invalidation handler and the shared network scheduler.
 */
package app.di

import app.messenger.network.ApiServiceProviderFactory
import app.repository.SessionRepository
import global.maplink.and_pru.PruApplication

class NetworkServiceProvider(private val application: PruApplication) : () -> ApiServiceProviderFactory {
    override fun invoke(): ApiServiceProviderFactory {
        return ApiServiceProviderFactory(SessionRepository(application.localDataSource.getSessionDao()), application.sessionInvalidationHandler, AppSchedulers.NETWORK_SCHEDULER)
    }
}
