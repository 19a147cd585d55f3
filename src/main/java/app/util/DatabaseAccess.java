/*
 * Fetches the database helper from the application object; the lookup classes here reach their
 * DAOs through it.
 */
package app.util;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import app.resources.AppContextHolder;

public class DatabaseAccess
{
   public static DatabaseHelper getDatabaseHelper()
   {
      return AppContextHolder.getApp().getDatabaseHelper();
   }
}
