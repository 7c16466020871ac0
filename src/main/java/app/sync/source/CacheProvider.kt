/*
 * Supplies a token use case on demand: each call reads PruApplication.instance and builds a new
 * repository over its cloud messaging token DAO.
 */
package app.sync.source

import app.auth.CloudMessagingTokenUseCase
import app.repository.CloudMessagingTokenRepository
import global.maplink.and_pru.PruApplication

object CacheProvider: () -> CloudMessagingTokenUseCase {
    override fun invoke(): CloudMessagingTokenUseCase {
        val application = PruApplication.instance
        var repository = CloudMessagingTokenRepository(application.localDataSource.getCloudMessagingTokenDao());
        return CloudMessagingTokenUseCase(repository)
    }

}
