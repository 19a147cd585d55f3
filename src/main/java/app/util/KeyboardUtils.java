/*
 * Hides or toggles the soft keyboard through the InputMethodManager system service, taken from the
 * view's context. Each call does nothing when that service is unavailable.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils
{
   private static InputMethodManager
   getInputMethodManager(Context context)
   {
      return (InputMethodManager)context.
         getSystemService(Context.INPUT_METHOD_SERVICE);
   }

   public static void hideKeyboard(Activity activity)
   {
      View view = activity.getCurrentFocus();

      //create a bogus view if there's no focus the window
      if (view == null) {
         view = new View(activity);
      }

      hideSoftInput(view);
   }

   public static void hideSoftInput(View view)
   {
      InputMethodManager imm = getInputMethodManager(view.getContext());

      if (imm != null) {
         // Hiding is keyed on the view's window token; flag 0 sets no extra hide conditions.
         imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   public static void toggleSoftInput(View view)
   {
      InputMethodManager imm = getInputMethodManager(view.getContext());

      if (imm != null) {
         // Shows the keyboard forcibly when hidden. When shown, it hides it only if it was shown
         // implicitly.
         imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY);
      }
   }
}
