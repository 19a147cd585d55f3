/*
 * Builds the action back to the camera screen, reusing the camera screen's argument-free Action
 * type with another id.
 */
package navigation;

import app.resources.ViewIds;

import androidx.navigation.NavDirections;

/**
 * Navigation actions leaving the camera permission screen.
 */
public class PermissionsFragmentDirections {

   public static NavDirections toCameraFragment() {
      return new CameraFragmentDirections.Action(ViewIds.toCameraFragment);
   }
}
