/*
 * Collects image lists for entities, features and states from the image DAOs, and fills in a
 * caption for each image whose caption is null or blank. The fallback caption is looked up at most
 * once per call and reused. Feature images fall back to the images of all the feature's states
 * when hasImages is false. An SQLException is logged and leaves the list with whatever was
 * gathered so far.
 */
package app.util;

import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.belbeza.lucid.mobile.core.model.FeatureImage;
import com.belbeza.lucid.mobile.core.model.Image;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.model.StateImage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import util.StringUtils;

public class ImageLists
{
   public static List<Image> getEntityImages(int entityId)
   {
      List<Image> images = new ArrayList<>();

      try {
         String entityName = null;

         for (EntityImage img : DatabaseAccess.getDatabaseHelper()
            .getEntityImageDao().getImagesForEntity(entityId)) {

            // Blank captions get the entity display name, e.g. "Acacia (Wattle)". The DAO's image
            // objects are changed in place and returned.
            if (StringUtils.isNullOrBlank(img.getCaption())) {
               if (entityName == null) {
                  entityName = EntityNames.getEntityDisplayName(entityId);
               }

               img.setCaption(entityName);
            }

            images.add(img);
         }
      }
      catch (SQLException e) {
         Logger.error(e, "Exception: %s", e.getMessage());
      }

      return images;
   }

   public static List<Image> getFeatureImages(int featureId)
   {
      List<Image> images = new ArrayList<>();

      try {
         // hasImages picks the source: the feature's own images, or, when false, each state's
         // images in the DAO's state order.
         if (DatabaseAccess.getDatabaseHelper().getFeatureDao().hasImages(featureId)) {
            String featureName = null;

            for (FeatureImage img : DatabaseAccess.getDatabaseHelper()
               .getFeatureImageDao().getImagesForFeature(featureId)) {

               if (StringUtils.isNullOrBlank(img.getCaption())) {
                  if (featureName == null) {
                     // Feature and state names are capitalised through StringFormatter; entity
                     // display names are used as built.
                     featureName = StringFormatter.capitalize(
                        EntityNames.getFeatureName(featureId));
                  }

                  img.setCaption(featureName);
               }

               images.add(img);
            }
         }
         else {
            for (State state : DatabaseAccess.getDatabaseHelper()
               .getStateDao().getStatesForFeature(featureId)) {
               // getStateImages captions each state's images with that state's own name.
               images.addAll(getStateImages(state.getId()));
            }
         }
      }
      catch (SQLException e) {
         Logger.error(e, "Exception: %s", e.getMessage());
      }

      return images;
   }

   public static List<Image> getStateImages(int stateId)
   {
      List<Image> images = new ArrayList<>();

      try {
         String stateName = null;

         for (StateImage img : DatabaseAccess.getDatabaseHelper()
            .getStateImageDao().getImagesForState(stateId)) {

            if (StringUtils.isNullOrBlank(img.getCaption())) {
               if (stateName == null) {
                  stateName = StringFormatter.capitalize(
                     EntityNames.getStateName(stateId));
               }

               img.setCaption(stateName);
            }

            images.add(img);
         }
      }
      catch (SQLException e) {
         Logger.error(e, "Exception: %s", e.getMessage());
      }

      return images;
   }

   public static List<Image> getImagesForStateIds(List<Integer> stateIds)
   {
      List<Image> images = new ArrayList<>();

      // Images are appended in the order of stateIds, and a repeated id adds its images again.
      for (int stateId : stateIds) {
         images.addAll(getStateImages(stateId));
      }

      return images;
   }
}
