/*
 * Callable that reads the saved token; a missing key gives null, which makes getToken's Maybe
 * complete empty.
 */
package app.repository

import java.util.concurrent.Callable

internal class TokenLoader constructor(
    private val repository: CloudMessagingTokenRepository,
) : Callable<String?> {

    override fun call(): String? =
        repository.cloudMessagingTokenDao.cloudMessagingTokenSharedPref.getString("TOKEN", null)

}
