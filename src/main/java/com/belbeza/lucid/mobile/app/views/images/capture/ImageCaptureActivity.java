/*
 * Hosts the image capture screens inside a navigation host inflated from a constraint layout
 * binding. It gives its fragments shared services: a CameraOptions view model scoped to the
 * activity, an output directory for saved images, and forwarding of runtime permission results to
 * whichever fragment is the current navigation destination.
 */
package com.belbeza.lucid.mobile.app.views.images.capture;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.belbeza.lucid.mobile.app.views.images.capture.model.CameraOptions;

import app.binding.ConstraintFragmentBinding;
import app.resources.StringIds;
import app.resources.ViewIds;

import util.ArrayUtils;

import logging.Logger;

import java.io.File;

public class ImageCaptureActivity extends AppCompatActivity {

    private ConstraintFragmentBinding binding;

    /**
     * Returns the nav host's primary navigation fragment, which is the destination on screen; the
     * cast assumes the view with navHostFragmentId is a NavHostFragment.
     */
    private Fragment findCurrentFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.navHostFragmentId);
        return ((NavHostFragment)fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Prefers a subfolder, named by the imageFolderName string, inside the first external media
     * directory, and mkdirs creates it when missing. When that first entry is null, the
     * app-specific external Pictures directory is returned instead.
     */
    public File getOutputDirectory() {
        File mediaDir = ArrayUtils.first(getExternalMediaDirs());
        File outputDir = null;
        if(mediaDir != null) {
            outputDir = new File(mediaDir, getString(StringIds.imageFolderName));
            outputDir.mkdirs();
        }
        // fall back to the app's private pictures directory
        return outputDir == null ? getExternalFilesDir(Environment.DIRECTORY_PICTURES) : outputDir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final CameraOptions options = new ViewModelProvider(this).get(CameraOptions.class);
        // only a fresh start resets the camera; a recreated activity keeps the user's choice
        if (savedInstanceState == null) {
            options.frontFacing = false;
        }

        binding = ConstraintFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("onRequestPermissionsResult, requestCode: %d", requestCode);
        // Forwarded before super so the visible destination, such as the permissions screen,
        // receives the result; with no current destination only super runs.
        final Fragment currentFragment = findCurrentFragment();
        if(currentFragment != null) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
