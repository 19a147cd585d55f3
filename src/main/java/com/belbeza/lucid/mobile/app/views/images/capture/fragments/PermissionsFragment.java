/*
 * Gatekeeper for the camera permission. On creation it goes straight to the camera screen when the
 * permission is already held, and otherwise requests it with its own request code. The result,
 * forwarded by the hosting activity, leads on to the camera when every permission was granted;
 * otherwise a toast is shown and the user stays here.
 */
package com.belbeza.lucid.mobile.app.views.images.capture.fragments;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import navigation.PermissionsFragmentDirections;

import androidx.navigation.Navigation;

import permissions.PermissionUtils;

import logging.Logger;

import app.resources.ViewIds;

public class PermissionsFragment extends Fragment {

    /**
     * Results with any other request code are ignored.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1010;
    private static final String[] PERMISSIONS_REQUIRED = {Manifest.permission.CAMERA};

    private void navigateToCameraFragment() {
        Logger.debug("navigateToCameraFragment...");
        Navigation.findNavController(
                requireActivity(),
                ViewIds.navHostFragmentId
        ).navigate(PermissionsFragmentDirections.toCameraFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug("onRequestPermissionsResult, requestCode: %d", requestCode);

        if(PERMISSIONS_REQUEST_CODE == requestCode) {
            if(PermissionUtils.allGranted(permissions, grantResults)) {
                navigateToCameraFragment();
            } else {
                // The fragment stays on screen after a denial; only a new creation of the fragment
                // asks again.
                Toast.makeText(
                        getActivity(),
                        "Permission request denied",
                        Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!PermissionUtils.hasPermissions(requireContext(), PERMISSIONS_REQUIRED)) {
            requestPermissions(
                    PERMISSIONS_REQUIRED,
                    PERMISSIONS_REQUEST_CODE
            );
        } else {
            navigateToCameraFragment();
        }
    }
}
