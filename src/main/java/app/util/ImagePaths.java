/*
 * Builds paths for images, text, thumbnails and other data from the configured mode. The root is
 * "shared" in shared mode, otherwise the data directory: the custom data path when set, else the
 * default one. Builders add a slash between root and relative part only when the relative part
 * does not start with one.
 */
package app.util;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import settings.AppSettings;
import util.StringUtils;

public class ImagePaths
{
   public static String getImagePath(String relativePath)
   {
      String rootPath = getRootPath();

      // An empty root (expansion disabled) gets no slash, so the result is just "images"; a root
      // of "data" gives "data/images".
      if (StringUtils.hasText(rootPath) && !rootPath.endsWith("/")) {
         rootPath += "/";
      }

      rootPath = rootPath.concat("images");

      if (StringUtils.isNullOrBlank(relativePath)) {
         // A null or blank relative path yields the directory itself with a trailing slash.
         return rootPath + "/";
      }
      else {
         relativePath = relativePath.trim();

         if (relativePath.charAt(0) != '/') {
            rootPath += "/";
         }

         return rootPath + relativePath;
      }
   }

   public static String getDataDirectory()
   {
      AppSettings appSettings = AppContextHolder.getApp().getSettings();
      String customPath = appSettings.getCustomDataPath();

      if (!StringUtils.isNullOrBlank(customPath)) {
         return customPath;
      }

      return appSettings.getDefaultDataPath();
   }

   public static String resolvePath(String path)
   {
      String rootPath;
      if (AppConfig.isSharedMode()) {
         rootPath = "shared";
      }
      else {
         rootPath = getDataDirectory();
      }

      // Paths already starting with the root are returned unchanged and untrimmed. Otherwise,
      // e.g., "a.txt" in shared mode becomes "shared/a.txt".
      if (!path.startsWith(rootPath)) {
         if (!rootPath.endsWith("/")) {
            rootPath += "/";
         }

         path = rootPath + path.trim();
      }

      return path;
   }

   private static String getRootPath()
   {
      if (AppConfig.isExpansionDisabled()) {
         return "";
      }
      else if (AppConfig.isSharedMode()) {
         return "shared";
      }
      else {
         return getDataDirectory();
      }
   }

   public static String resolveRelativePath(String path)
   {
      String rootPath = getContentRoot();
      // The root's last directory with its slash, e.g. "keydata/" for "http://host/keydata/".
      String rootDir = rootPath.substring(rootPath.lastIndexOf("/", rootPath.length() - 2) + 1);

      // Drops a leading copy of that directory so it is not doubled; e.g. with root
      // "base/keydata/", "keydata/a.htm" becomes "base/keydata/a.htm".
      if (path.startsWith(rootDir)) {
         path = path.substring(rootDir.length());
      }

      return rootPath + path.trim();
   }

   public static String getContentRoot()
   {
      String root = AppConfig.getBaseDirectory();

      if (AppConfig.isPatchEnabled()) {
         // With patches enabled, the shared folder or data directory is appended to the base
         // directory; e.g. base "" in shared mode gives "shared/".
         root = root.concat(AppConfig.isSharedMode() ? "shared" : getDataDirectory());
      }

      if (StringUtils.hasText(root) && !root.endsWith("/")) {
         root += "/";
      }

      return root;
   }

   public static String getTextPath(String relativePath)
   {
      String rootPath = getDataDirectory().concat("/text");

      if (StringUtils.isNullOrBlank(relativePath)) {
         return rootPath + "/";
      }
      else {
         relativePath = relativePath.trim();

         if (relativePath.charAt(0) != '/') {
            rootPath += "/";
         }

         return rootPath + relativePath;
      }
   }

   public static String getThumbPath(String relativePath)
   {
      String rootPath = AppConfig.isSharedMode() ?
         "shared" : getDataDirectory();

      rootPath = rootPath.concat("/thumbs");

      // There is no blank check here: relativePath must be non-null and non-empty, since its first
      // character is read.
      if (relativePath.charAt(0) != '/') {
         rootPath += "/";
      }

      return rootPath + relativePath;
   }
}
