/*
 * Thin static wrappers that resolve boolean, integer and string-array resources through the
 * context the caller passes in, rather than a stored one.
 */
package res;

import android.content.Context;

/**
 * Reads resource values through a given context.
 */
public class ResourceUtils
{
   public static boolean getBoolean(Context context, int resourceId)
   {
      return context.getResources().getBoolean(resourceId);
   }

   public static int getInteger(Context context, int resourceId)
   {
      return context.getResources().getInteger(resourceId);
   }

   public static String[] getStringArray(Context context, int resourceId)
   {
      return context.getResources().getStringArray(resourceId);
   }
}
