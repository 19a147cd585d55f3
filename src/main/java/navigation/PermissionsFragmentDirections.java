package navigation;

import app.resources.ViewIds;

import k1.p_2;

/**
 * Navigation actions leaving the camera permission screen.
 */
public class PermissionsFragmentDirections {

   public static p_2 toCameraFragment() {
      return new CameraFragmentDirections.Action(ViewIds.toCameraFragment);
   }
}
