/*
 * Answers fact-sheet questions by id: whether an entity has a fact sheet, which entity or feature
 * a fact-sheet path belongs to, and which feature a state belongs to. Misses and SQL failures are
 * reported as -1 or false instead of exceptions.
 */
package app.util;

import com.belbeza.lucid.mobile.core.model.Entity;

import java.sql.SQLException;
import java.util.List;

import logging.Logger;
import util.CollectionUtils;

public class FactSheetLookup
{
   public static boolean hasEntityFactSheet(int entityId)
   {
      try {
         // Any SQLException, or no entity with that id, is reported as no fact sheet.
         Entity entity = DatabaseAccess.getDatabaseHelper().getEntityDao().getEntity(entityId);
         return entity != null && entity.getHasFactSheet();
      }
      catch (SQLException e) {
         return false;
      }
   }

   public static int findEntityIdByFactSheetPath(String path)
   {
      try {
         List<Integer> idList = DatabaseAccess.getDatabaseHelper()
            .getEntityDao().getEntityIdsByFactSheetPath(path);

         if (CollectionUtils.isNotEmpty(idList)) {
            // Several entities sharing one path are logged but tolerated; the first id in the
            // DAO's order wins.
            if (idList.size() > 1) {
               Logger.warn("multiple entities with factsheet path: %s ", path);
            }

            return idList.get(0);
         }
      }
      catch (SQLException e) {
         // return none
      }

      // -1 covers an empty or null id list and an SQLException alike.
      return -1;
   }

   public static int getFeatureIdForState(int stateId)
   {
      try {
         // Returns whatever feature id the DAO reports; this method itself gives -1 only on an
         // SQLException.
         return DatabaseAccess.getDatabaseHelper().getStateDao().getFeatureId(stateId);
      }
      catch (SQLException e) {
         return -1;
      }
   }

   public static int findFeatureIdByFactSheetPath(String path)
   {
      try {
         List<Integer> idList = DatabaseAccess.getDatabaseHelper()
            .getFeatureDao().getFeatureIdsByFactSheetPath(path);

         // Same rule as the entity lookup: the first id wins, and duplicates only produce a
         // warning.
         if (CollectionUtils.isNotEmpty(idList)) {
            if (idList.size() > 1) {
               Logger.warn("multiple features with factsheet path: %s ", path);
            }

            return idList.get(0);
         }
      }
      catch (SQLException e) {
         // return none
      }

      return -1;
   }
}
