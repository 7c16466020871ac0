/*
 * Passes each new cloud messaging token to a save use case, and subscribes so that the returned
 * reactive work actually runs.
 */
package global.maplink.and_pru.services.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import app.sync.source.CacheProvider

class PruFirebaseMessagingService : FirebaseMessagingService() {

    private val saveNewCloudMessagingUseCase by lazy(CacheProvider)

    override fun onNewToken(token: String) {
        saveNewCloudMessagingUseCase.execute(token).subscribe()
    }
}
