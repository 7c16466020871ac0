/*
 * Room DAO for the Operators table, written as if the table holds at most one operator.
 * replaceOperator empties the table before inserting, every read uses LIMIT 1, and every UPDATE
 * has no WHERE clause. Reads come back as RxJava Single or Maybe, and the status read comes back
 * as LiveData.
 */
package app.operator.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.NamedRef
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class OperatorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertOperator(operator: DbOperator)

    @Transaction
    @Query("DELETE FROM Operators")
    protected abstract fun deleteOperator()

    /**
     * There is no WHERE clause, so every row in Operators gets the new domain. Passing null clears
     * both columns.
     */
    @Query("UPDATE Operators SET selected_logistic_domain_id = :id, selected_logistic_domain_name = :name")
    protected abstract fun _replaceCurrentDomain(id: String?, name: String?)

    fun replaceLogisticDomain(domain: NamedRef?) = _replaceCurrentDomain(domain?.id, domain?.name)

    /**
     * Delete all and then insert
     */
    @Transaction
    open fun replaceOperator(operator: DbOperator) {
        // Inside the transaction the delete and the insert commit together or not at all.
        deleteOperator()
        insertOperator(operator)
    }

    /**
     * COUNT(*) always yields one row, so LIMIT 1 has no effect. The result is 0 when no row has a
     * domain id, and otherwise it is the count, for example 2 if two rows have one.
     */
    @Query("SELECT COUNT(*) FROM Operators WHERE selected_logistic_domain_id IS NOT NULL LIMIT 1")
    abstract fun checkSelectedLogisticDomainId(): Single<Int>

    /**
     * On an empty table this Single has no row to return, so it errors instead of emitting a
     * value.
     */
    @Query("SELECT has_accepted_gdpr FROM Operators LIMIT 1")
    abstract fun getHasAcceptedGdpr(): Single<Boolean>

    /**
     * Maybe completes without a value when no operator row exists, and it reads once rather than
     * following later updates.
     */
    @Query("SELECT is_checked_in FROM Operators LIMIT 1")
    abstract fun observeIsCheckedIn(): Maybe<Boolean>

    @Query(
        """
        SELECT
            first_name,
            selected_logistic_domain_name,
            selected_logistic_domain_id,
            is_checked_in
        FROM Operators LIMIT 1
        """
    )
    /**
     * The selected_logistic_domain_id and selected_logistic_domain_name columns fill the embedded
     * logisticDomain through its prefix.
     */
    abstract fun getOperatorStatus(): LiveData<OperatorDetails>

    @Query("SELECT id FROM Operators LIMIT 1")
    abstract fun getOperatorId(): Maybe<String>

    @Query("SELECT reset_password_token FROM Operators LIMIT 1")
    abstract fun getResetPasswordToken(): Maybe<String>

    /**
     * The Int is bound straight into the Boolean column, which Room stores as 0 or 1.
     */
    @Query("UPDATE Operators SET has_accepted_gdpr = :accepted")
    abstract fun updateGDPR(accepted: Int)

    @Query("UPDATE Operators SET is_checked_in = :checkedIn")
    abstract fun updateCheckedIn(checkedIn: Int)

    @Query("UPDATE Operators SET reset_password_token = :token")
    abstract fun updateResetToken(token: String?)
}
