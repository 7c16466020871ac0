package app.repository

import app.dto.NamedRef
import io.reactivex.functions.Action

class SetLogisticDomainTask(
    private val repository: OperatorRepository,
    private val logisticDomain: NamedRef?
) : Action {
    override fun run() {
        // The domain is passed unchanged; null clears it.
        repository.operatorDao.replaceLogisticDomain(logisticDomain)
    }
}
