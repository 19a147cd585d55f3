package navigation;

import android.os.Bundle;

import app.resources.ViewIds;

import k1.p_2;

/**
 * Navigation actions leaving the camera screen.
 */
public class CameraFragmentDirections {

   public static p_2 toPermissionsFragment() {
      return new Action(ViewIds.toPermissionsFragment);
   }

   static class Action implements p_2 {
      private final int actionId;

      Action(int actionId) {
         this.actionId = actionId;
      }

      @Override
      public Bundle a() {
         return new Bundle();
      }

      @Override
      public int b() {
         return actionId;
      }
   }
}
