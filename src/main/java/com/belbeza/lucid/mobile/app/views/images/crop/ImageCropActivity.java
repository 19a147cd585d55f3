/*
 * Hosts the image-crop navigation graph and hands user events to whichever destination fragment is
 * currently shown. onCreate must set the layout before the host fragment can be looked up by id.
 * The intent extras become the graph's start arguments. Menu clicks, dialog results and back
 * presses are forwarded to the primary navigation fragment, but only when it implements the
 * matching interface. Otherwise they are dropped, except back presses, which fall through to the
 * default handling.
 */
package com.belbeza.lucid.mobile.app.views.images.crop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;

import java.io.Serializable;

import base.BaseActivity;
import callbacks.BackPressHandler;
import listener.DialogResultListener;
import app.binding.ConstraintFragmentSecondBinding;
import logging.Logger;
import app.menu.OnMenuItemClickListener;
import app.resources.ExtraIds;
import app.resources.ViewIds;

public class ImageCropActivity extends BaseActivity implements DialogResultListener,
    OnMenuItemClickListener {

    // region Private Methods
    private NavController getNavController() {
        // The cast and the getNavController call expect the layout from onCreate to contain the
        // host fragment under this id.
        return ((NavHostFragment)
            getSupportFragmentManager().findFragmentById(ViewIds.navHostFragment))
            .getNavController();
    }

    private Fragment getCurrentFragment() {
        NavHostFragment fragment = (NavHostFragment)
            getSupportFragmentManager().findFragmentById(ViewIds.navHostFragment);
        // The primary navigation fragment is the shown destination. If it is null, every
        // instanceof check below fails and nothing is forwarded.
        return fragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }
    // endregion

    @Override
    public void onMenuItemClick(int position, BaseMenuItem menuItem) {
        Logger.debug("onMenuItemSelected, position: %s", position);
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof OnMenuItemClickListener) {
            ((OnMenuItemClickListener) fragment).onMenuItemClick(position, menuItem);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back-press path, so a fragment's unsaved-changes check applies
        // to both.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // A fragment returns true from handleBackPress to consume the press, for example while it
        // shows a confirm dialog; the activity then does not finish.
        if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPress()) {
            return;
        }

        super.onBackPressed();
    }

    // region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ConstraintFragmentSecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        NavController navController = getNavController();

        // The extras become the start destination's arguments, which the crop fragment parses with
        // ImageArgs.from(requireArguments()).
        navController.setGraph(ExtraIds.imageCropGraph, getIntent().getExtras());
    }
    // endregion

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable data) {
        Logger.debug("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);

        // Dialogs report to the activity, so the result is passed on to the fragment that opened
        // the dialog.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DialogResultListener) {
            ((DialogResultListener) fragment).onDialogResult(requestCode, resultCode, data);
        }
    }

    // region Members
    private ConstraintFragmentSecondBinding binding;
    // endregion
}
