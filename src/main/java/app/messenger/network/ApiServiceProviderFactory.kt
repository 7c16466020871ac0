/*
 * Holds the session repository, invalidation handler and scheduler, so callers pass only the two
 * base URLs. Each create builds a new provider with fresh clients.
 */
package app.messenger.network

import app.core.AppDependencies
import app.repository.SessionRepository
import io.reactivex.Scheduler

class ApiServiceProviderFactory(private val sessionRepository: SessionRepository,
                                private val sessionInvalidationHandler: AppDependencies,
                                private val networkScheduler: Scheduler) {

    fun create(messengerUrl: String, lionUrl: String): ApiServiceProvider {
        return ApiServiceProvider(messengerUrl, lionUrl, sessionRepository, sessionInvalidationHandler, networkScheduler)
    }
}
