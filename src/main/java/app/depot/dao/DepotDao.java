package app.depot.dao;

import a.a.a.C;
import a.p.u;
import a.p.z;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.pru.localdata.converter.DateConvertersKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class DepotDao extends DepotListDao {
   public final a.p.s database;
   public final a.p.c_2 depotInsertionAdapter;
   public final z depotDeleteAllQuery;

   public DepotDao(a.p.s database) {
      this.database = database;
      this.depotInsertionAdapter = new DepotInsertionAdapter(this, database);
      this.depotDeleteAllQuery = new DepotDeleteAllQuery(this, database);
   }

   // Fills each depot's list with its restaurant operations; more than 999 keys are loaded in chunks of 999.
   public final void loadRelations(a.d.b_2<String, ArrayList<DepotOperationListModel>> operationsByDepot) {
      Set<String> depotIds = operationsByDepot.keySet();
      // With no keys, no query runs and nothing is changed.
      if(depotIds.isEmpty()) {
         return;
      }

      if(operationsByDepot.g > 999) {
         a.d.b_2<String, ArrayList<DepotOperationListModel>> chunk = new a.d.b_2<>(999);
         int size = operationsByDepot.g;
         int index = 0;

         int chunkSize;
         for(chunkSize = 0; index < size; ++index) {
            chunk.put(operationsByDepot.c(index), operationsByDepot.e(index));
            ++chunkSize;
            if(chunkSize == 999) {
               this.loadRelations(chunk);
               chunk = new a.d.b_2<>(999);
               chunkSize = 0;
            }
         }

         if(chunkSize > 0) {
            this.loadRelations(chunk);
         }

         return;
      }

      StringBuilder builder = a.p.b.b_2.a();
      builder.append("SELECT `id`,`depot_id`,`code`,`client_name`,`generation_datetime`,`pickup_datetime_server_date` FROM `RestaurantOperations` WHERE `depot_id` IN (");
      int count = depotIds.size();
      a.p.b.b_2.a(builder, count);
      builder.append(")");
      u query = u.a(builder.toString(), count + 0);

      int argIndex = 1;
      for(String depotId : depotIds) {
         if(depotId == null) {
            query.a(argIndex);
         } else {
            query.a(argIndex, depotId);
         }
         argIndex++;
      }

      Cursor cursor = a.p.b.a_2.a(this.database, query, false);
      try {
         int foreignKeyIndex = C.a(cursor, "depot_id");
         // A result of -1 returns early and leaves every list unfilled.
         if(foreignKeyIndex == -1) {
            return;
         }

         int idIndex = C.b(cursor, "id");
         int depotIdIndex = C.b(cursor, "depot_id");
         int codeIndex = C.b(cursor, "code");
         int clientNameIndex = C.b(cursor, "client_name");
         int generationIndex = C.b(cursor, "generation_datetime");
         int pickupIndex = C.b(cursor, "pickup_datetime_server_date");

         while(cursor.moveToNext()) {
            // Rows whose depot_id is not a key in the map are ignored.
            ArrayList<DepotOperationListModel> operations = operationsByDepot.get(cursor.getString(foreignKeyIndex));
            if(operations != null) {
               String id = cursor.getString(idIndex);
               String depotId = cursor.getString(depotIdIndex);
               String code = cursor.getString(codeIndex);
               String clientName = cursor.getString(clientNameIndex);
               Date generationDatetime = DateConvertersKt.toDate(cursor.isNull(generationIndex) ? null : Long.valueOf(cursor.getLong(generationIndex)));
               Long pickupTimestamp = null;
               if(!cursor.isNull(pickupIndex)) {
                  pickupTimestamp = cursor.getLong(pickupIndex);
               }

               Date pickupDatetime = DateConvertersKt.toDate(pickupTimestamp);
               // The constructor takes the pickup date before the generation date, which is the
               // reverse of the column order read above.
               operations.add(new DepotOperationListModel(id, depotId, code, clientName, pickupDatetime, generationDatetime));
            }
         }
      } finally {
         cursor.close();
      }
   }

   @Override
   public LiveData<List<DepotListModel>> getDepotLists() {
      // Lists only depots that have at least one restaurant operation. An execution counts as open
      // when it has an arrival and no departure yet.
      u query = u.a("SELECT Depots.id, Depots.name, DepotExecutions.id AS DEPOT_EXECUTION_ID FROM Depots LEFT JOIN DepotExecutions ON Depots.id = DepotExecutions.depot_id AND DepotExecutions.arrival_datetime_server_date IS NOT NULL AND DepotExecutions.departure_datetime_server_date IS NULL WHERE EXISTS(SELECT 1 FROM RestaurantOperations WHERE Depots.id = RestaurantOperations.depot_id)ORDER BY name", 0);
      // Names every table the query reads, from the join and the EXISTS subquery.
      return this.database.h().a(new String[]{"RestaurantOperations", "Depots", "DepotExecutions"}, true, new DepotListCallable(this, query));
   }
}
