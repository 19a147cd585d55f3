/*
 * Guesses a MIME type from a URI's extension and tests whether a type is an image type.
 */
package app.util;

import android.webkit.MimeTypeMap;

import logging.Logger;
import util.PathUtils;

public class MimeTypes
{
   public static String getMimeType(String uri)
   {
      Logger.debug("getMimeType: %s", uri);

      String extension = PathUtils.getExtension(uri);

      if (extension != null) {
         return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
      }

      // Only a missing extension gives this binary default. An unrecognised extension still
      // returns MimeTypeMap's null.
      return "application/octet-stream";
   }

   public static boolean isImageMimeType(String mimeType)
   {
      return mimeType != null && mimeType.startsWith("image/");
   }
}
