/*
 * Queries an entity's links through the entity-link DAO. An SQLException is logged and turned into
 * an empty list or false, so it never reaches callers.
 */
package app.util;

import com.belbeza.lucid.mobile.core.model.EntityLink;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class EntityLinks
{
   public static List<EntityLink> getLinksOfType(int entityId, String type)
   {
      List<EntityLink> links = new ArrayList<>();

      try {
         for (EntityLink link : DatabaseAccess.getDatabaseHelper()
            .getEntityLinkDao().getLinksForEntity(entityId)) {
            // A null type matches nothing, so the result is then empty. The type comparison is
            // exact and case-sensitive.
            if (type != null && type.equals(link.getType())) {
               links.add(link);
            }
         }
      }
      catch (SQLException e) {
         Logger.error(e, "Exception: %s", e.getMessage());
      }

      return links;
   }

   public static boolean hasDescriptionLink(int entityId)
   {
      // Any description link counts, wherever the DAO's order puts it.
      return !getLinksOfType(entityId, "description").isEmpty();
   }

   public static boolean hasLinks(int entityId)
   {
      try {
         // Uses the DAO's count instead of loading the links; any positive count, of any type,
         // gives true.
         return DatabaseAccess.getDatabaseHelper()
            .getEntityLinkDao().count(entityId) > 0;
      }
      catch (SQLException e) {
         Logger.error(e, "Exception: %s", e.getMessage());
         return false;
      }
   }
}
