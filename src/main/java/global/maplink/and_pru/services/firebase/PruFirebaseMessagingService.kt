package global.maplink.and_pru.services.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import global.maplink.and_pru.usecases.operator.SaveNewCloudMessagingUseCase

class PruFirebaseMessagingService : FirebaseMessagingService() {

    private val saveNewCloudMessagingUseCase by lazy { SaveNewCloudMessagingUseCase() }

    /**
     * Firebase calls this when it issues a new registration token; the token is passed on to be
     * saved.
     */
    override fun onNewToken(token: String?) {
        saveNewCloudMessagingUseCase.execute(token).c()
    }
}
