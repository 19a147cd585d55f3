/*
 * Builds the navigation directions that leave the submissions list: one to the post destination
 * carrying a species name, one to the detail destination carrying a submission uid. Each action
 * class keeps its single argument in a raw HashMap and rejects null in its private constructor.
 * When the navigation component asks for arguments, it copies the value into a new Bundle under
 * the same key. Instances come only from the two static factory methods. Equality, hashing and the
 * string form all combine the argument value with the action id.
 */
package com.belbeza.lucid.mobile.app.views.submissions.ui.list;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import resources.R;

public class ListFragmentDirections {

   public static ListToPostAction toPostAction(String speciesName) {
      return new ListToPostAction(speciesName);
   }

   public static ListToViewAction toViewAction(String uid) {
      return new ListToViewAction(uid);
   }

   public static class ListToPostAction implements NavDirections {
      /**
       * Raw map keyed by argument name; the constructor guarantees that "speciesName" is present
       * and non-null.
       */
      private final HashMap arguments = new HashMap();

      /**
       * A null name throws IllegalArgumentException here at construction; an empty string is
       * accepted.
       */
      private ListToPostAction(String speciesName) {
         if (speciesName == null) {
            throw new IllegalArgumentException("Argument \"speciesName\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("speciesName", speciesName);
         }
      }

      @Override
      @SuppressWarnings("unchecked")
      public Bundle getArguments() {
         // A fresh Bundle is built on each call, so changing a returned bundle does not alter the
         // action.
         Bundle __result = new Bundle();
         if (this.arguments.containsKey("speciesName")) {
            __result.putString("speciesName", (String)this.arguments.get("speciesName"));
         }

         return __result;
      }

      @Override
      public int getActionId() {
         return R.id.list_to_post;
      }

      public String getSpeciesName() {
         return (String)this.arguments.get("speciesName");
      }

      @Override
      public boolean equals(Object object) {
         if (this == object) {
            return true;
         } else if (object != null && this.getClass() == object.getClass()) {
            // Compares argument presence first, then the values, with null equal only to null, and
            // finally the action id.
            ListFragmentDirections.ListToPostAction that = (ListFragmentDirections.ListToPostAction)object;
            if (this.arguments.containsKey("speciesName") != that.arguments.containsKey("speciesName")) {
               return false;
            } else {
               if (this.getSpeciesName() != null) {
                  if (!this.getSpeciesName().equals(that.getSpeciesName())) {
                     return false;
                  }
               } else if (that.getSpeciesName() != null) {
                  return false;
               }

               return this.getActionId() == that.getActionId();
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         int result = 1;
         // Uses the usual 31-multiplier combination; with a null name, result becomes 31 * 1 + 0 =
         // 31, then 31 * 31 + actionId = 961 + actionId.
         result = 31 * result + (this.getSpeciesName() != null ? this.getSpeciesName().hashCode() : 0);
         result = 31 * result + this.getActionId();
         return result;
      }

      @Override
      public String toString() {
         return "ListToPost(actionId=" + this.getActionId() + "){speciesName=" + this.getSpeciesName() + "}";
      }
   }

   /**
    * Same structure as ListToPostAction, with the key "uid" and the list_to_view action id.
    */
   public static class ListToViewAction implements NavDirections {
      private final HashMap arguments = new HashMap();

      /**
       * A null uid throws IllegalArgumentException before any navigation happens.
       */
      private ListToViewAction(String uid) {
         if (uid == null) {
            throw new IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("uid", uid);
         }
      }

      @Override
      @SuppressWarnings("unchecked")
      public Bundle getArguments() {
         Bundle __result = new Bundle();
         if (this.arguments.containsKey("uid")) {
            __result.putString("uid", (String)this.arguments.get("uid"));
         }

         return __result;
      }

      @Override
      public int getActionId() {
         return R.id.list_to_view;
      }

      public String getUid() {
         return (String)this.arguments.get("uid");
      }

      @Override
      public boolean equals(Object object) {
         if (this == object) {
            return true;
         } else if (object != null && this.getClass() == object.getClass()) {
            ListFragmentDirections.ListToViewAction that = (ListFragmentDirections.ListToViewAction)object;
            if (this.arguments.containsKey("uid") != that.arguments.containsKey("uid")) {
               return false;
            } else {
               if (this.getUid() != null) {
                  if (!this.getUid().equals(that.getUid())) {
                     return false;
                  }
               } else if (that.getUid() != null) {
                  return false;
               }

               return this.getActionId() == that.getActionId();
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         int result = 1;
         // Two actions with the same uid and action id produce the same hash, consistent with
         // equals.
         result = 31 * result + (this.getUid() != null ? this.getUid().hashCode() : 0);
         result = 31 * result + this.getActionId();
         return result;
      }

      @Override
      public String toString() {
         return "ListToView(actionId=" + this.getActionId() + "){uid=" + this.getUid() + "}";
      }
   }
}
