/*
 * Turns the server's version record into either a completion or an OutdatedVersionException.
 */
package app.usecase

import app.repository.CheckVersionRepository
import global.maplink.and_pru.usecases.OutdatedVersionException
import io.reactivex.Completable

/**
 * Checks this app version with the server: it completes when the version is the current one, and
 * fails with OutdatedVersionException when a newer one exists (required or not).
 */
class UpdateDataUseCase(private val checkVersionRepository: CheckVersionRepository) : UseCase<String> {

    override fun execute(params: String): Completable =
        checkVersionRepository.checkVersion(params).flatMapCompletable { version ->
            val latestVersion = version.label ?: params
            // Example: a null label with isEnabled false sets latestVersion to params and
            // completes, while a label of "2.0" checked against "1.9" fails.
            if (version.isEnabled || latestVersion != params) {
                Completable.error(OutdatedVersionException(version.isEnabled, latestVersion))
            } else {
                Completable.complete()
            }
        }
}
