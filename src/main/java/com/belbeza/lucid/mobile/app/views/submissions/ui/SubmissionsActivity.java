/*
 * Hosts the submissions screens in a navigation host and passes activity-level events to the
 * fragment that the host marks as its primary navigation fragment. Menu clicks, back presses, up
 * navigation and dialog results look up that fragment again on each call. Each is passed on only
 * if the fragment implements the matching interface. Permission results go to any non-null
 * fragment. On first creation, an intent whose "_action" extra is "_post" jumps straight to the
 * post destination, with the intent's extras as arguments.
 */
package com.belbeza.lucid.mobile.app.views.submissions.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import callbacks.BackPressHandler;
import listener.DialogResultListener;

import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;

import core.SubmissionsViewModel;

import app.binding.ConstraintFragmentFifthBinding;

import java.io.Serializable;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import app.menu.OnMenuItemClickListener;

import resources.R;
import timber.log.Timber;

public class SubmissionsActivity extends AppCompatActivity
                              implements DialogResultListener, OnMenuItemClickListener {

   private SubmissionsViewModel viewModel;
   private ConstraintFragmentFifthBinding binding;

   /**
    * Looks the host up by container id on each call and casts it to NavHostFragment, so it must
    * run after onCreate has set the content view that holds that container.
    */
   private NavController getNavController() {
      NavHostFragment navHost = (NavHostFragment)
         getSupportFragmentManager().findFragmentById(R.id.viewIdFragmentContainer);
      return navHost.getNavController();
   }

   /**
    * Returns the host's primary navigation fragment, which is the current destination; it can be
    * null, so every caller tests it with instanceof or a null check before use.
    */
   private Fragment getCurrentFragment() {
      NavHostFragment navHost = (NavHostFragment)
         getSupportFragmentManager().findFragmentById(R.id.viewIdFragmentContainer);
      return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
   }

   @Override
   public void onMenuItemClick(int position, BaseMenuItem menuItem) {
      Timber.d("onMenuItemSelected, position: %s", position);
      Fragment fragment = getCurrentFragment();
      if (fragment instanceof OnMenuItemClickListener) {
         ((OnMenuItemClickListener) fragment).onMenuItemClick(position, menuItem);
      }
   }

   @Override
   public boolean onSupportNavigateUp() {
      // Sends the toolbar up arrow through the same back handling, so a fragment can intercept
      // both in one place.
      onBackPressed();
      return true;
   }

   @Override
   public void onBackPressed() {
      boolean handled = false;
      // The current fragment gets first refusal: the default back behaviour runs only when the
      // fragment is not a BackPressHandler or its handler returns false.
      Fragment fragment = getCurrentFragment();
      if (fragment instanceof BackPressHandler) {
         handled = ((BackPressHandler) fragment).handleBackPressed();
      }
      if (!handled) { super.onBackPressed(); }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ConstraintFragmentFifthBinding.inflate(getLayoutInflater());
      viewModel = new ViewModelProvider(this).get(SubmissionsViewModel.class);
      setContentView(binding.getRoot());
      // Runs only on first creation; after recreation the restored navigation state already holds
      // the post screen, and navigating again would push a second copy.
      if (savedInstanceState == null) {
         if ("_post".equals(getIntent().getStringExtra("_action"))) {
            NavOptions navOptions = new NavOptions.Builder().build();
            // All intent extras, including "_action" itself, become the destination's arguments.
            Bundle args = getIntent().getExtras();
            getNavController().navigate(R.id.list_to_post, args, navOptions);
         }
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Timber.d("onRequestPermissionsResult, requestCode: %d", requestCode);
      Fragment fragment = getCurrentFragment();
      // Unlike the other forwards, this one needs no interface check, because every Fragment has
      // this method.
      if (fragment != null) {
         fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override
   public void onDialogResult(int requestCode, int resultCode, Serializable value) {
      Timber.d("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
      Fragment fragment = getCurrentFragment();
      if (fragment instanceof DialogResultListener) {
         ((DialogResultListener) fragment).onDialogResult(requestCode, resultCode, value);
      }
   }
}
