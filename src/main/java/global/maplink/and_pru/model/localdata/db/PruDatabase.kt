/*
 * Room database type that exposes four DAOs as abstract properties, one each for operators,
 * operations, depot lists and depot executions.
 */
package global.maplink.and_pru.model.localdata.db

import androidx.room.RoomDatabase
import app.depot.dao.DepotListDao
import app.depot.dao.DepotExecutionDao
import app.db.operation.OperationDao
import app.operator.dao.OperatorDao

abstract class PruDatabase : RoomDatabase() {
    abstract val operatorDao: OperatorDao
    abstract val operationDao: OperationDao
    abstract val depotListDao: DepotListDao
    abstract val depotExecutionDao: DepotExecutionDao
}
