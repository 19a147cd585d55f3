/*
 * Builds readable names for entities, features, states and subsets from DAO lookups. A lookup that
 * hits an SQLException falls back to a "kind:id" label such as "feature:12". Feature display names
 * walk the group chain upward to show ancestry. toSlug turns a name into a lowercase identifier.
 */
package app.util;

import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.Feature;

import java.sql.SQLException;

import util.StringUtils;

public class EntityNames
{
   public static String getEntityDisplayName(int entityId)
   {
      Entity entity;

      try {
         // A missing entity and a failed query both end in the same "entity:<id>" label below.
         entity = DatabaseAccess.getDatabaseHelper().getEntityDao().getEntity(entityId);

         if (entity != null) {
            return buildDisplayName(entity);
         }
      }
      catch (SQLException e) { }

      return "entity:" + entityId;
   }

   public static String buildDisplayName(Entity entity)
   {
      StringBuilder displayName = new StringBuilder();

      // The formatted name wins when it has text, otherwise the plain name is used; e.g. formatted
      // "" with name "Acacia" and other name "Wattle" gives "Acacia (Wattle)".
      displayName.append(StringUtils.hasText(entity.getFormattedName()) ?
         entity.getFormattedName() : entity.getName());

      if (entity.hasOtherName()) {
         displayName.append(" (");
         displayName.append(entity.getOtherName());
         displayName.append(")");
      }

      return displayName.toString();
   }

   public static String getEntityNameById(int entityId)
   {
      try {
         return DatabaseAccess.getDatabaseHelper()
            .getEntityDao().getEntityName(entityId);
      }
      catch (SQLException e) {
         return "entity:" + entityId;
      }
   }

   public static String getFeatureDisplayName(Integer featureId)
   {
      try {
         Feature feature = DatabaseAccess.getDatabaseHelper().
            getFeatureDao().getFeature(featureId);

         if (feature.hasListName()) {
            //if the feature has a list name, ignore the groups

            return feature.getListName();
         }
         else if (feature.getGroupId() > 0) {
            //insert parent/grandparent group names in the string, e.g.:
            //grandParent > parent > feature

            StringBuilder parents = new StringBuilder();
            // Starts with the feature's own name and prepends ancestors; e.g. "Shape" in group
            // "Leaf", itself in group "Plant" with group 0, gives "Plant > Leaf > Shape".
            parents.append(feature.getName());

            // Each step puts the parent's name in front. The walk stops at a group id of 0 or below
            // (no group, as above) or at the first ancestor with a list name, which stands in for
            // the rest of the chain.
            while (feature.getGroupId() > 0) {
               feature = DatabaseAccess.getDatabaseHelper()
                  .getFeatureDao().getFeature(feature.getGroupId());

               if (feature.hasListName()) {
                  parents.insert(0, feature.getListName().concat(" > "));
                  break;
               }

               parents.insert(0, feature.getName().concat(" > "));
            }

            return parents.toString();
         }

         // Reached only when the feature has no list name and no positive group id.
         return feature.getName();
      }
      catch (SQLException e) {
         return "feature:" + featureId;
      }
   }

   public static String getFeatureName(int featureId)
   {
      try {
         return DatabaseAccess.getDatabaseHelper()
            .getFeatureDao().getFeatureName(featureId);
      }
      catch (SQLException e) {
         return "feature:" + featureId;
      }
   }

   public static String toSlug(String input)
   {
      if (input != null) {
         // Removes each character that is neither a word character nor whitespace, then turns each
         // whitespace character into an underscore; e.g. "Leaf Shape (adult)" becomes
         // "leaf_shape_adult".
         return input.
            replaceAll("[^\\w\\s]", "").
            replaceAll("[\\s]", "_").
            toLowerCase();
      }
      else {
         // Null input gives null.
         return input;
      }
   }

   public static String getStateName(int stateId)
   {
      try {
         return DatabaseAccess.getDatabaseHelper()
            .getStateDao().getStateName(stateId);
      }
      catch (SQLException e) {
         return "state:" + stateId;
      }
   }

   public static String getSubsetName(int subsetId)
   {
      try {
         return DatabaseAccess.getDatabaseHelper()
            .getSubsetDao().getSubsetName(subsetId);
      }
      catch (SQLException e) {
         return "subset:" + subsetId;
      }
   }
}
