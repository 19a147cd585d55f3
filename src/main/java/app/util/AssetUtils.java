package app.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import logging.Logger;
import app.resources.AppContextHolder;
import util.IoUtils;

public class AssetUtils
{
   public static InputStream openAsset(String assetPath) throws IOException
   {
      return getAppContext().getAssets().open(assetPath);
   }

   public static String toAssetFilePath(String assetUri)
   {
      return !isAssetUri(assetUri) ? assetUri : stripQuery(assetUri.substring(22));
   }

   public static String toAssetUri(String assetPath)
   {
      return "file:///android_asset/".concat(assetPath);
   }

   private static Context getAppContext()
   {
      return AppContextHolder.getContext();
   }

   public static boolean assetExists(String assetPath)
   {
      Logger.debug("isAssetPathValid: %s", assetPath);
      InputStream asset = null;

      try {
         // The stream is opened only to test for existence and is closed in the finally block. An
         // IOException from open counts as absent.
         asset = openAsset(assetPath);
         return asset != null;
      }
      catch (IOException e) {
         return false;
      }
      finally {
         IoUtils.closeQuietly(asset);
      }
   }

   public static boolean isAssetUri(String assetPath)
   {
      return assetPath != null &&
         assetPath.startsWith("file:///android_asset/");
   }

   public static String stripQuery(String url)
   {
      return url.split("[?#]")[0];
   }
}
