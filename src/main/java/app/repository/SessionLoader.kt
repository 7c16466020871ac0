/*
 * Callable that returns the current session name from the session store;
 * SessionRepository.getSession runs it on the I/O scheduler.
 */
package app.repository

import app.dto.PersonName
import java.util.concurrent.Callable

internal class SessionLoader constructor(
    private val repository: SessionRepository,
) : Callable<PersonName> {

    override fun call(): PersonName = repository.sessionDao.session

}
