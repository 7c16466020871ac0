/*
 * Builds the depot list for DepotDao.getDepotLists in two cursor passes inside one transaction.
 * The first pass collects each depot id into a map of empty lists, which DepotDao.loadRelations
 * fills with restaurant operations. The second pass then creates one list model per row, carrying
 * its optional open execution id.
 */
package app.depot.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DepotListCallable implements Callable<List<DepotListModel>> {
   public final DepotDao dao;
   public final RoomSQLiteQuery statement;

   public DepotListCallable(DepotDao dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public List<DepotListModel> call() {
      this.dao.database.beginTransaction();
      List<DepotListModel> result;
      try {
         Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, true);
         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int executionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DEPOT_EXECUTION_ID");
            androidx.collection.ArrayMap<String, ArrayList<DepotOperationListModel>> operationsByDepot = new androidx.collection.ArrayMap<>();

            // First pass: collect the depot ids whose operations have to be loaded.
            while(cursor.moveToNext()) {
               String depotId = cursor.getString(idIndex);
               // A depot that the join lists twice keeps one shared list, so its operations are
               // loaded once and both rows reference the same list.
               if(operationsByDepot.get(depotId) == null) {
                  operationsByDepot.put(depotId, new ArrayList<>());
               }
            }

            // Rewinds so that the second pass starts again at the first row.
            cursor.moveToPosition(-1);
            this.dao.loadRelations(operationsByDepot);
            result = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               String id = cursor.getString(idIndex);
               String name = cursor.getString(nameIndex);
               // NULL when the left join found no open execution for the depot.
               Long executionId = cursor.isNull(executionIdIndex) ? null : Long.valueOf(cursor.getLong(executionIdIndex));
               ArrayList<DepotOperationListModel> operations = operationsByDepot.get(cursor.getString(idIndex));
               // Falls back to an empty list so a model never holds null operations.
               if(operations == null) {
                  operations = new ArrayList<>();
               }

               result.add(new DepotListModel(id, name, executionId, operations));
            }

            // Committed in endTransaction only if every row was built without an exception.
            this.dao.database.setTransactionSuccessful();
         } finally {
            cursor.close();
         }
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }

   @Override
   public void finalize() {
      this.statement.release();
   }
}
