/*
 * Supplies streams for content stored in an expansion ZIP, or in the "expansion/" asset folder
 * when the configuration says assets are used instead. The ZIP reader is opened lazily under a
 * static lock and cached once it is non-null. Its versions come from the first ExpansionFileInfo
 * the application reports. isAssetInExpansionFile decides by path prefix which paths belong to the
 * expansion content.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import util.AppLogger;
import expansion.ExpansionFileInfo;
import expansion.ExpansionFileSupport;
import expansion.ExpansionZipReader;

public class ExpansionFiles
{
   /**
    * Guards the lazy creation of expansionFile, so concurrent first calls open the reader only
    * once.
    */
   private static Object lock = new Object();
   private static final String logTag = ExpansionFiles.class.getSimpleName();
   private static ExpansionZipReader expansionFile;

   /**
    * Path prefixes from the configuration, read once at class initialisation. Null means no path
    * counts as expansion content.
    */
   private static String[] expansionPaths =
      AppConfig.getExpansionPaths();

   public static ExpansionZipReader getExpansionFile()
   {
      synchronized (lock) {
         // A null result is not cached, so a later call tries to open the file again.
         if (expansionFile == null) {
            expansionFile = openExpansionFile(
               AppContextHolder.getApp().getApplicationContext());
         }
      }

      return expansionFile;
   }

   public static InputStream getExpansionInputStream(String path)
      throws IOException
   {
      AppLogger.debug(logTag, "getExpansionInputStream, path: " + path);

      try {
         if (!AppConfig.isUsingAssetExpansion()) {
            ExpansionZipReader expansionFile = getExpansionFile();

            if (expansionFile == null) {
               Log.w(logTag, "expansion file not found or not initialised...");
               // Returns null instead of throwing when no reader could be opened. A path missing
               // from the ZIP also yields null, so callers must check for it.
               return null;
            }

            InputStream inputStream = expansionFile.getInputStream(path);

            if (inputStream == null) {
               Log.e(logTag, "path not found in expansion file: " + path);
            }

            return inputStream;
         }
         else {
            // In asset mode the same path is looked up under the "expansion/" asset folder; e.g.
            // "images/a.jpg" becomes "expansion/images/a.jpg".
            return AssetUtils.openAsset("expansion/".concat(path));
         }
      }
      catch (IOException e) {
         Log.e(logTag, "exception: " + e.getMessage(), e);
         // The exception is logged and then rethrown unchanged, so callers still handle it.
         throw e;
      }
   }

   public static boolean isAssetInExpansionFile(String assetPath)
   {
      AppLogger.debug(logTag, "isAssetInExpansionFile, path: " + assetPath);

      if (expansionPaths != null) {
         for (String pathPrefix : expansionPaths) {
            // A plain case-sensitive prefix test; the first matching prefix returns true.
            if (assetPath.startsWith(pathPrefix)) {
               return true;
            }
         }
      }

      return false;
   }

   private static ExpansionZipReader openExpansionFile(Context context)
   {
      int mainVersion, patchVersion;

      try {
         ExpansionFileInfo[] expansionFileInfo =
            AppContextHolder.getApp().getExpansionFileInfos();

         // With no file info at all, -1 is passed for both versions.
         if (expansionFileInfo.length > 0) {
            mainVersion = expansionFileInfo[0].mainVersion;
            patchVersion = expansionFileInfo[0].patchVersion;
         }
         else {
            mainVersion = -1;
            patchVersion = -1;
         }

         AppLogger.info(logTag, "openExpansionFile, mainVersion: " +
            mainVersion + ", patchVersion: " + patchVersion);

         return ExpansionFileSupport.getExpansionFiles(
            context, mainVersion, patchVersion);
      }
      catch (IOException e) {
         AppLogger.error(logTag, "Exception opening expansionFile: " +
            e.getMessage(), e);
         // sneakyThrow rethrows the checked IOException without wrapping it. The throw keyword
         // here only lets the method end without a return value, since sneakyThrow never returns.
         throw sneakyThrow(e);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      // The cast to T is unchecked and erased, so the original exception propagates as it is.
      throw (T)thrown;
   }
}
