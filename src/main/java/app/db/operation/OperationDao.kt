package app.db.operation

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import d.b.f_2
import d.b.l

@Dao
abstract class OperationDao {

    /**
     * Upsert in two passes: the insert skips ids already stored, then only those skipped rows are
     * updated. Example: results [5, -1, 7] update just the second operation.
     */
    open fun saveOperations(operations: List<DbOperation>) {
        val insertionOperation = ArrayList<DbOperation>()

        // Operations whose insert was ignored (row id -1) already exist and get updated instead.
        insertOperations(operations)
            .forEachIndexed { index, insertion ->
                val insertedOperation = if (insertion == -1L)
                    operations[index] else null
                insertedOperation?.let(insertionOperation::add)
            }
        persistOperations(insertionOperation)
    }

    /**
     * One result per input, in input order; -1 marks an ignored conflict, which saveOperations
     * depends on.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertOperations(operations: List<DbOperation>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun persistOperations(operations: List<DbOperation>)

    @Query("SELECT COUNT(*) FROM operations WHERE status = 'saved'")
    abstract fun countPendingOperations(): Int

    @Query("""SELECT *
              FROM operations
              WHERE id = :operationId
              LIMIT 1""")
    abstract fun findOperationById(operationId: String): f_2<ManualPickupOperationModelImp>

    /**
     * Only operations that have a slot line.
     */
    @Query("SELECT id, status FROM operations WHERE slot_line IS NOT NULL")
    abstract fun observeBagOperationInfos(): l<List<BagOperationInfoImp>>

    @Query("SELECT id, code, client_name, status, slot_line, slot_column FROM operations")
    abstract fun observeBagOperationsModels(): LiveData<List<BagOperationsModelImpl>>
}
