/*
 * Room data access for operations. It upserts summaries, records pickups and cleared ids, reads
 * bag operations as Single or LiveData, and runs bulk status updates and deletes. Only
 * saveOperations has its own logic; Room generates every other method from its annotation and
 * query.
 */
package app.db.operation

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class OperationDao {

    /**
     * Runs the insert and the follow-up update in one transaction, so readers never see a
     * half-finished upsert.
     */
    @Transaction
    open fun saveOperations(operations: List<DbOperation>) {
        // Collects the operations whose insert was skipped because their id already existed.
        val insertionOperation = ArrayList<DbOperation>()

        // Operations whose insert was ignored (row id -1) already exist and get updated instead.
        insertOperations(operations)
            .forEachIndexed { index, insertion ->
                val insertedOperation = if (insertion == -1L)
                    // Insert results line up by index with the input. For inputs A, B and C
                    // returning 5, -1 and 7, only B is collected.
                    operations[index] else null
                insertedOperation?.let(insertionOperation::add)
            }
        // Updates only the rows that already existed; an empty list changes nothing.
        persistOperations(insertionOperation)
    }

    /**
     * Returns one row id per operation, or -1 where the primary key already existed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertOperations(operations: List<DbOperation>): List<Long>

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun persistOperations(operations: List<DbOperation>)

    @Query("SELECT COUNT(*) FROM BagOperations WHERE was_cleared = 0")
    abstract fun countPendingOperations(): Int

    /**
     * Matches either by code or by id. With several matches the earliest generation_datetime wins,
     * and the Maybe completes empty when nothing matches.
     */
    @Query("""SELECT RestaurantOperations.id as operation_id, code, client_name, depot_id, name
              FROM RestaurantOperations INNER JOIN Depots ON depot_id = Depots.id
              WHERE code = :codeOrId OR RestaurantOperations.id = :codeOrId
              ORDER BY generation_datetime
              LIMIT 1""")
    abstract fun findOperation(codeOrId: String): Maybe<ManualPickupOperationModelImp>

    /**
     * Only the bag operations that were not cleared.
     */
    @Query("SELECT id, status FROM BagOperations WHERE was_cleared = 0")
    abstract fun getBagOperations(): Single<List<BagOperationInfoImp>>

    /**
     * Room re-emits this LiveData whenever BagOperations changes; rows come oldest first.
     */
    @Query("SELECT id, code, client_name, status, slot_row, slot_column FROM BagOperations WHERE was_cleared = 0 ORDER BY generation_datetime")
    abstract fun getOperations(): LiveData<List<BagOperationsModelImpl>>

    /**
     * operation_id is the primary key, so recording a second pickup for the same operation
     * replaces the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun persistOperation(pickUp: DbOperationPickUp)

    /**
     * Inserting an id that is already cleared is ignored, leaving a single row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun setResetCanceledId(clearedOperation: DbClearedOperation)

    /**
     * Clears only the Operations table; OperationPickUps rows stay.
     */
    @Query("DELETE FROM Operations")
    abstract fun deleteAll()

    @Query("DELETE FROM OperationPickUps WHERE operation_id = :operationId")
    abstract fun deletePickUps(operationId: String)

    /**
     * The operations picked up during the given depot execution are now en route.
     */
    @Query("UPDATE Operations SET status = 'en_route' WHERE status = 'at_restaurant' AND id IN(SELECT operation_id FROM OperationPickUps WHERE depot_execution_id = :depotExecutionId)")
    abstract fun updateAllStatus(depotExecutionId: Long)

    @Query("DELETE FROM Operations WHERE id IN (:ids)")
    abstract fun deleteOperations(ids: List<String>)

    /**
     * Deletes the at-restaurant operations whose ids are not listed.
     */
    @Query("DELETE FROM Operations WHERE status = 'at_restaurant' AND id NOT IN (:ids)")
    abstract fun deleteOtherOperations(ids: List<String?>)
}
