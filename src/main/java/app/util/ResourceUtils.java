/*
 * Reads Android resources through the context held by AppContextHolder and looks up string
 * resources by name. With resource prefixes enabled, a name is tried first with the prefix from
 * the string resource "<default data path>_prefix", then bare. A name with neither resource
 * resolves to the stringNotFound text and an error log. getDrawableAsBitmap renders a tinted
 * drawable into a new bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ColorResources;
import app.resources.StringIds;
import util.AppLogger;
import util.StringUtils;

public class ResourceUtils
{
   public static boolean getBoolean(int resourceId)
   {
      return AppContextHolder.getContext().getResources().
         getBoolean(resourceId);
   }

   public static int getColor(int colorId)
   {
      return ContextCompat.getColor(
         AppContextHolder.getContext(), colorId);
   }

   public static int getDimensionPixelSize(int resourceId)
   {
      return AppContextHolder.getContext().getResources()
         .getDimensionPixelSize(resourceId);
   }

   public static Bitmap getDrawableAsBitmap(int resourceId)
   {
      Drawable drawable =
         ContextCompat.getDrawable(AppContextHolder.getContext(), resourceId);

      drawable.setTint(getColor(ColorResources.iconTint));

      // Both sizes must be positive: createBitmap rejects 0 or -1, which is what drawables without
      // an intrinsic size report, so those are drawn at 1 pixel.
      int width = Math.max(drawable.getIntrinsicWidth(), 1);
      int height = Math.max(drawable.getIntrinsicHeight(), 1);

      // The drawable's previous bounds are saved here and restored after drawing, so the drawable
      // keeps the layout it had.
      Rect rect = new Rect(drawable.getBounds());
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

      // Bounds are set to the bitmap size so the drawing fills it from the top-left corner.
      drawable.setBounds(0, 0, width, height);
      drawable.draw(new Canvas(bitmap));
      drawable.setBounds(rect);

      return bitmap;
   }

   public static int getInt(int resourceId)
   {
     return AppContextHolder.getContext().getResources()
        .getInteger(resourceId);
   }

   public static String getQuantityString(int resourceId, int quantity,
      Object... args)
   {
      return AppContextHolder.getContext().getResources()
         .getQuantityString(resourceId, quantity, args);
   }

   public static int getResourceId(String name, String type)
   {
      String packageName = AppContextHolder.getContext().getPackageName();
      // getIdentifier returns 0 when no resource of that name and type exists in the app's
      // package.
      int resId = AppContextHolder.getContext().getResources().
         getIdentifier(name, type, packageName);

      return resId;
   }

   private static String getResourcePrefix()
   {
      int resId = 0;
      String prefix = "";

      // Without settings no prefix is looked up; e.g. a default data path of "keyA" looks for the
      // string "keyA_prefix".
      if (AppContextHolder.getApp().getSettings() != null) {
         resId = getResourceId(
            AppContextHolder.getApp().getSettings().getDefaultDataPath()
               .concat("_prefix"), "string");
      }

      if (resId != 0) {
         prefix = getString(resId);
      }

      return prefix;
   }

   public static String getString(int resourceId)
   {
      return AppContextHolder.getContext().getString(resourceId);
   }

   public static String getFormattedString(int resourceId, Object... args)
   {
      return AppContextHolder.getContext().getString(resourceId, args);
   }

   public static String getStringByName(String name)
   {
      int resId = findStringResourceId(name);

      if (resId == 0) {
         AppLogger.error("ResourceUtils", "string not found: " + name);
         // Falls back to the stringNotFound text so callers still get something to show.
         resId = StringIds.stringNotFound;
      }

      return getString(resId);
   }

   public static String getFormattedStringByName(String name, Object... args)
   {
      int resId = findStringResourceId(name);

      if (resId == 0) {
         AppLogger.error("ResourceUtils", "string not found: " + name);
         // The fallback text is returned unformatted; args are not applied to it.
         return getString(StringIds.stringNotFound);
      }

      return getFormattedString(resId, args);
   }

   private static int findStringResourceId(String name)
   {
      int resId = 0;

      if (AppConfig.isResourcePrefixEnabled()) {
         String prefix = getResourcePrefix();

         // An empty prefix or a missing prefixed resource falls through to the bare name; e.g.
         // prefix "keyA_" and name "title" tries "keyA_title", then "title".
         if (StringUtils.hasText(prefix)) {
            String resName = prefix.concat(name);
            resId = ResourceUtils.getResourceId(resName, "string");
         }
      }

      if (resId == 0) {
         resId = ResourceUtils.getResourceId(name, "string");
      }

      return resId;
   }
}
