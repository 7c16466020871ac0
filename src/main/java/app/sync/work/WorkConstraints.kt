/*
 * Shared WorkManager constraints that hold work until a network is connected.
 */
package app.sync.work

import androidx.work.Constraints
import androidx.work.NetworkType

object WorkConstraints {

    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

}
