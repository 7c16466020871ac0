package app.operator.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.NamedRef
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class OperatorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertOperator(operator: DbOperator)

    @Transaction
    @Query("DELETE FROM Operator")
    protected abstract fun deleteOperator()

    /**
     * There is no WHERE clause, so every row in Operator gets the new domain. Passing null clears
     * both columns.
     */
    @Query("UPDATE Operator SET logistic_domain_id = :id, logistic_domain = :name")
    protected abstract fun _replaceCurrentDomain(id: String?, name: String?)

    fun replaceLogisticDomain(domain: NamedRef?) = _replaceCurrentDomain(domain?.id, domain?.name)

    /**
     * Delete all and then insert
     */
    @Transaction
    open fun replaceOperator(operator: DbOperator) {
        deleteOperator()
        insertOperator(operator)
    }

    @Query("SELECT COUNT(*) FROM Operator")
    abstract fun countOperators(): Single<Int>

    /**
     * The single-column reads below take whichever row comes first. They rely on replaceOperator
     * keeping at most one row.
     */
    @Query("SELECT is_gdpr_accepted FROM Operator")
    abstract fun observeHasAcceptedGdpr(): Single<Boolean>

    @Query("SELECT is_checked_in FROM Operator")
    abstract fun observeIsCheckedIn(): Flowable<Boolean>

    @Query(
        """
        SELECT
            first_name,
            logistic_domain_id,
            logistic_domain,
            is_checked_in
        FROM Operator
        """
    )
    /**
     * The logistic_domain_id and logistic_domain columns fill the embedded selectedLogisticDomain
     * through its prefix.
     */
    abstract fun observeOperatorDetails(): LiveData<OperatorDetailsDataImp>

    @Query("SELECT email FROM Operator")
    abstract fun observeEmail(): Flowable<String>

    @Query("SELECT last_name FROM Operator")
    abstract fun observeLastName(): Flowable<String>
}
