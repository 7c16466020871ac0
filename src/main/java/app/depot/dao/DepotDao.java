/*
 * Room data access for depots: it inserts and clears depot rows and exposes the depot list as
 * LiveData. getDepotLists hands its query to DepotListCallable, which reads the depot rows and
 * then calls back into loadRelations to attach each depot's restaurant operations with one keyed
 * query per chunk of keys. The database field is shared with that callable, and the insertion
 * adapter and delete statement are built once in the constructor and reused on every call.
 */
package app.depot.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import app.db.schema.DaoStatements;

import androidx.lifecycle.LiveData;

import app.pru.localdata.converter.DateConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class DepotDao extends DepotListDao {
   public final androidx.room.RoomDatabase database;
   public final androidx.room.EntityInsertionAdapter depotInsertionAdapter;
   public final SharedSQLiteStatement depotDeleteAllQuery;

   public DepotDao(androidx.room.RoomDatabase database) {
      this.database = database;
      this.depotInsertionAdapter = new DepotInsertionAdapter(this, database);
      this.depotDeleteAllQuery = new DepotDeleteAllQuery(this, database);
   }

   // Fills each depot's list with its restaurant operations; more than 999 keys are loaded in chunks of 999.
   public final void loadRelations(androidx.collection.ArrayMap<String, ArrayList<DepotOperationListModel>> operationsByDepot) {
      Set<String> depotIds = operationsByDepot.keySet();
      if(depotIds.isEmpty()) {
         return;
      }

      // SQLite's default limit is 999 bound parameters per statement, so larger maps are split and
      // loaded by recursive calls; 2500 keys run as chunks of 999, 999 and 502. Each chunk holds
      // the caller's own list objects, so results land in the original map.
      if(operationsByDepot.size() > 999) {
         androidx.collection.ArrayMap<String, ArrayList<DepotOperationListModel>> chunk = new androidx.collection.ArrayMap<>(999);
         int size = operationsByDepot.size();
         int index = 0;

         int chunkSize;
         for(chunkSize = 0; index < size; ++index) {
            chunk.put(operationsByDepot.keyAt(index), operationsByDepot.valueAt(index));
            ++chunkSize;
            if(chunkSize == 999) {
               this.loadRelations(chunk);
               chunk = new androidx.collection.ArrayMap<>(999);
               chunkSize = 0;
            }
         }

         // Loads the last partial chunk; it is empty, and skipped, when the key count is an exact
         // multiple of 999.
         if(chunkSize > 0) {
            this.loadRelations(chunk);
         }

         return;
      }

      StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
      builder.append("SELECT `id`,`depot_id`,`code`,`client_name`,`generation_datetime`,`pickup_datetime_server_date` FROM `RestaurantOperations` WHERE `depot_id` IN (");
      int count = depotIds.size();
      androidx.room.util.StringUtil.appendPlaceholders(builder, count);
      builder.append(")");
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);

      // Keys are bound in key-set order from position 1, SQLite's first parameter index, matching
      // one placeholder each.
      int argIndex = 1;
      for(String depotId : depotIds) {
         // A null key binds NULL, which an IN list never matches, so that depot's list stays
         // empty.
         if(depotId == null) {
            query.bindNull(argIndex);
         } else {
            query.bindString(argIndex, depotId);
         }
         argIndex++;
      }

      Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false);
      try {
         int foreignKeyIndex = CursorUtil.getColumnIndex(cursor, "depot_id");
         // Without a depot_id column no row can be matched to a list, so nothing is added; the
         // finally block still closes the cursor.
         if(foreignKeyIndex == -1) {
            return;
         }

         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int depotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depot_id");
         int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
         int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
         int generationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generation_datetime");
         int pickupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_datetime_server_date");

         while(cursor.moveToNext()) {
            // Rows whose depot_id has no list in the map are skipped.
            ArrayList<DepotOperationListModel> operations = operationsByDepot.get(cursor.getString(foreignKeyIndex));
            if(operations != null) {
               String id = cursor.getString(idIndex);
               String depotId = cursor.getString(depotIdIndex);
               String code = cursor.getString(codeIndex);
               String clientName = cursor.getString(clientNameIndex);
               // NULL is checked first so that a missing timestamp reaches the converter as null.
               Date generationDatetime = DateConverters.fromTimestamp(cursor.isNull(generationIndex) ? null : Long.valueOf(cursor.getLong(generationIndex)));
               Long pickupTimestamp = null;
               if(!cursor.isNull(pickupIndex)) {
                  pickupTimestamp = cursor.getLong(pickupIndex);
               }

               Date pickupDatetime = DateConverters.fromTimestamp(pickupTimestamp);
               // Arguments follow the model's constructor order, with the pickup date before the
               // generation date.
               operations.add(new DepotOperationListModel(id, depotId, code, clientName, pickupDatetime, generationDatetime));
            }
         }
      } finally {
         cursor.close();
      }
   }

   @Override
   public LiveData<List<DepotListModel>> getDepotLists() {
      // Only depots with at least one restaurant operation are listed, ordered by name. The left
      // join adds the id of an execution that has arrived but not departed, or NULL, and a depot
      // with several such executions appears once per execution.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Depots.id, Depots.name, DepotExecutions.id AS DEPOT_EXECUTION_ID FROM Depots LEFT JOIN DepotExecutions ON Depots.id = DepotExecutions.depot_id AND DepotExecutions.arrival_datetime_server_date IS NOT NULL AND DepotExecutions.departure_datetime_server_date IS NULL WHERE EXISTS(SELECT 1 FROM RestaurantOperations WHERE Depots.id = RestaurantOperations.depot_id)ORDER BY name", 0);
      // The LiveData runs the callable again, inside a transaction, whenever any of the three
      // tables changes.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"RestaurantOperations", "Depots", "DepotExecutions"}, true, new DepotListCallable(this, query));
   }

   @Override
   public void insertDepots(List<DbDepot> depots) {
      // All inserts share one transaction, so a failure rolls back the whole batch; keys that
      // already exist are left as they are by the adapter's INSERT OR IGNORE.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.depotInsertionAdapter.insert(depots);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void clearDepots() {
      // Removes every row from Depots by running the shared statement.
      DaoStatements.execute(this.database, this.depotDeleteAllQuery);
   }
}
