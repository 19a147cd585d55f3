package app.util;

import android.webkit.MimeTypeMap;

import util.PathUtils;

/**
 * Utility methods for determining file type and MIME types.
 */
public class FileTypeUtils
{
   /**
    * Gets the MIME type for the given file path.
    *
    * @param filePath The file path.
    * @return The MIME type, or null if the file extension is not recognized.
    */
   public static String getFileMimeType(String filePath)
   {
      String extension = PathUtils.getExtension(filePath);

      // A path with no extension gives null. An unrecognized extension also gives null, because
      // MimeTypeMap has no entry for it.
      if (extension != null) {
         return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
      }

      return null;
   }

   /**
    * Returns true if the given URI is not an asset URI.
    *
    * @param uri The URI to check.
    * @return true if the URI is not an asset URI.
    */
   public static boolean isNotAssetUri(String uri)
   {
      // A null uri counts as not an asset URI, so this returns true.
      return !AssetUtils.isAssetUri(uri);
   }
}
