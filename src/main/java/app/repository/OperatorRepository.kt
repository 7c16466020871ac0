/*
 * Writes operator and session data through the operator DAO. Each write is wrapped in a task
 * Action and deferred to the I/O scheduler until subscribed. setUserData instead tags crash
 * reports with the account straight away.
 */
package app.repository

import app.di.AppSchedulers.IO_SCHEDULER
import app.dto.Account
import app.dto.NamedRef
import app.operator.dao.OperatorDao
import com.crashlytics.android.Crashlytics
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Repository for operator data.
 */
class OperatorRepository constructor(
    val operatorDao: OperatorDao,
    val ioScheduler: Scheduler = IO_SCHEDULER,
) {

    //region Write

    fun clearOperators(): Completable =
        Completable.fromAction(ClearSessionTask(this)).subscribeOn(ioScheduler)

    /**
     * The given value is handed to SetFlagTask, which runs only when the Completable is
     * subscribed.
     */
    fun setOperatorEnabled(isEnabled: Boolean): Completable =
        Completable.fromAction(SetFlagTask(this, isEnabled)).subscribeOn(ioScheduler)

    /**
     * The given value is handed to SetOtherFlagTask, which runs on the I/O scheduler when
     * subscribed.
     */
    fun setOperatorVisible(visible: Boolean): Completable =
        Completable.fromAction(SetOtherFlagTask(this, visible)).subscribeOn(ioScheduler)

    /**
     * The operator may be null and is passed to SetLogisticDomainTask as is.
     */
    fun updateOperator(operator: NamedRef?): Completable =
        Completable.fromAction(SetLogisticDomainTask(this, operator))
            .subscribeOn(ioScheduler)

    fun insertOperator(operator: Account): Completable =
        Completable.fromAction(SetSessionTask(this, operator)).subscribeOn(ioScheduler)

    /**
     * Runs synchronously on the caller's thread, not on ioScheduler, and returns nothing to
     * subscribe to.
     */
    fun setUserData(account: Account?) {
        // A null account passes null for both the identifier and the user name.
        Crashlytics.setUserIdentifier(account?.id)
        Crashlytics.setUserName(account?.username)
    }
}
