/*
 * Returns the operator status LiveData straight from the DAO, with no scheduler or mapping
 * applied.
 */
package app.auth

import androidx.lifecycle.LiveData
import app.repository.OperatorRepository
import app.usecase.LiveDataUseCase

class OperatorStatusLiveDataUseCase(
    val operatorRepository: OperatorRepository
) : LiveDataUseCase<Unit> {

    override fun execute(params: Unit): LiveData<*> =
        operatorRepository.operatorDao.getOperatorStatus()

}
