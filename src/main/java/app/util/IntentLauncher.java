package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

public class IntentLauncher
{
   /**
    * Starts an activity avoiding android.content.ActivityNotFoundException.
    * 
    * @param context The context to start the activity from.
    * @param intent The intent describing the component to start.
    * @return true if the component was started, false otherwise.
    */
   public static boolean startActivitySafely(Context context, Intent intent)
   {
      // Only ActivityNotFoundException is caught; any other exception from startActivity still
      // reaches the caller.
      try {
         context.startActivity(intent);
         return true;
      }
      catch (ActivityNotFoundException ex) {
         // The failure is logged and turned into false, so callers can fall back without handling
         // the exception.
         Logger.error(ex, "error starting activity: %s", ex.getMessage());
         return false;
      }
   }
}
