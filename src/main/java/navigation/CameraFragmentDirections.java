/*
 * Builds the navigation action from the camera screen to the permission screen, as argument-free
 * NavDirections identified only by an action id.
 */
package navigation;

import android.os.Bundle;

import app.resources.ViewIds;

import androidx.navigation.NavDirections;

/**
 * Navigation actions leaving the camera screen.
 */
public class CameraFragmentDirections {

   public static NavDirections toPermissionsFragment() {
      return new Action(ViewIds.toPermissionsFragment);
   }

   /**
    * Package-visible so PermissionsFragmentDirections can reuse it; each call to getArguments
    * returns a new empty Bundle.
    */
   static class Action implements NavDirections {
      private final int actionId;

      Action(int actionId) {
         this.actionId = actionId;
      }

      @Override
      public Bundle getArguments() {
         return new Bundle();
      }

      @Override
      public int getActionId() {
         return actionId;
      }
   }
}
