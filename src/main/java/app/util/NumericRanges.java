/*
 * Computes the score range of a numeric feature over the items the key matcher currently has
 * matched. The matcher and database helper both come from the application object. On an
 * SQLException the range is (-1, -1).
 */
package app.util;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.model.NumericRange;

import java.sql.SQLException;
import java.util.Set;

import androidx.core.util.Pair;
import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import util.AppLogger;

public class NumericRanges
{
   private static final String TAG = NumericRanges.class.getSimpleName();

   public static NumericRange getScoreRange(int featureId)
   {
      double min = -1, max = -1;
      Set<Integer> entityIds =
         getKeyMatcher().getMatchedItemIds();

      try {
         // The DAO limits the range to entityIds, so it follows the current match set.
         Pair<Double, Double> scoreRange = getDatabase()
            .getNumericScoreDao().getScoreRange(featureId, entityIds);

         min = scoreRange.first;
         max = scoreRange.second;
      }
      catch (SQLException e) {
         AppLogger.error(TAG, "Exception: " + e.getMessage(), e);
      }

      return new NumericRange(min, max);
   }

   private static DatabaseHelper getDatabase()
   {
      return AppContextHolder.getApp().getDatabaseHelper();
   }

   private static KeyMatcher getKeyMatcher()
   {
      return AppContextHolder.getApp().getKeyMatcher();
   }
}
