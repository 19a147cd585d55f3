/*
 * Shows a Google map for viewing or, when the activity's "_select_mode" extra is true, for picking
 * a location. In select mode a map tap places the single marker and shows the done button, which
 * finishes the activity with the marker position under "_latLng". Pressing back with a marker
 * placed asks through a confirm dialog whether to discard it. The map arrives asynchronously in
 * onMapReady, after onCreate has read the intent extras and onViewCreated has restored any saved
 * marker location, and onMapReady then sets the marker and camera.
 */
package com.belbeza.lucid.mobile.app.views.location.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import callbacks.BackPressHandler;
import listener.DialogResultListener;
import app.resources.StringIds;
import app.binding.CoordinatorFabFragmentBinding;
import app.dialog.ConfirmDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.io.Serializable;
import timber.log.Timber;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapFragment extends Fragment
    implements BackPressHandler, DialogResultListener, OnMapReadyCallback {

    private CoordinatorFabFragmentBinding binding;
    /**
     * Null until onMapReady; the update methods return early while it is null.
     */
    private GoogleMap map;
    /**
     * The only marker on the map; its position is saved across recreation and returned by the done
     * button.
     */
    private Marker marker;
    /**
     * From the "_latLng" extra; null when absent, in which case the camera is not moved.
     */
    private LatLng initialLatLng;
    /**
     * Marker position restored from saved state in onViewCreated and used in onMapReady.
     */
    private LatLng savedMarkerLocation;

    private final boolean created = false;
    /**
     * Cached grant, set from the permission launcher's callback or from the check in onMapReady.
     */
    private boolean locationPermissionGranted = false;
    private boolean selectMode = false;
    private final ActivityResultLauncher<String> permissionLauncher;

    public MapFragment() {
        // Registered in the constructor because registerForActivityResult must be called before
        // the fragment is created.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onLocationPermissionResult);
    }

    private boolean hasLocationPermission() {
        if (locationPermissionGranted) {
            return true;
        } else if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void onLocationPermissionResult(Boolean isGranted) {
        Timber.v("onLocationPermissionResult: %b", isGranted);
        locationPermissionGranted = isGranted;
        updateLocationInterface();
    }

    private void onMapClick(LatLng latLng) {
        updateMarkerWithLocation(latLng);
    }

    private void onNavigationClick(View view) {
        requireActivity().onBackPressed();
    }

    private void onDoneClick(View view) {
        // Without a marker the activity finishes without setting a result here, so the caller gets
        // whatever result the activity already had.
        if (marker != null) {
            Intent intent = new Intent();
            intent.putExtra("_latLng", marker.getPosition());
            requireActivity().setResult(Activity.RESULT_OK, intent);
        }
        requireActivity().finish();
    }

    @SuppressLint("MissingPermission")
    private void updateLocationInterface() {
        Timber.v("updateLocationInterface: %b", locationPermissionGranted);
        // The map is null until onMapReady is called back.
        if (map == null) {
            return;
        }

        // Only ever enables the my-location layer; a denied result leaves the map as it was.
        if (locationPermissionGranted) {
            map.setMyLocationEnabled(true);
        }
    }

    private  void updateMarkerWithLocation(LatLng latLng) {
        Timber.v("updateMarkerWithLocation: %s", latLng);
        if (map == null) {
            return;
        }

        try {
            // Removing the old marker first keeps at most one marker on the map.
            if (marker != null) {
                marker.remove();
            }

            // The snippet shows five decimals, e.g. 40.7128, -74.006 gives "40.71280, -74.00600";
            // the icon is the default marker tinted to hue 210.
            marker = map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(selectMode ? "Selected Location" : "Location")
                    .snippet(String.format("%.5f, %.5f", latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory.defaultMarker(210.0f)));
            marker.showInfoWindow();
        } finally {
            // In a finally block, so in select mode the done button still appears even if adding
            // the marker throws.
            if (selectMode) {
                binding.fab.show();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CoordinatorFabFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The built-in my-location button and map toolbar are turned off.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);

        if (selectMode) {
            map.setOnMapClickListener(this::onMapClick);
            // Without permission, the launcher's callback enables the location layer later; with
            // it, the layer is enabled now.
            if (!hasLocationPermission()) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                locationPermissionGranted = true;
                updateLocationInterface();
            }
        }

        // A marker from the intent takes priority over the initial position; a saved marker (one
        // moved in select mode before a rotation) takes its place. Zoom is 13 in both branches.
        if (requireActivity().getIntent().hasExtra("_marker_location")) {
            LatLng latLng = savedMarkerLocation != null ? savedMarkerLocation
                    : requireActivity().getIntent().getParcelableExtra("_marker_location");
            updateMarkerWithLocation(latLng);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, 13.0F));
        } else {

            // Restore the previously saved marker location.
            if (savedMarkerLocation != null) {
                updateMarkerWithLocation(savedMarkerLocation);
            }

            if (initialLatLng != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLatLng, 13.0F));
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Only select mode with a placed marker has something to lose, so only then is the press
        // consumed and a confirmation shown.
        if (selectMode && marker != null) {
            showDiscardChangesDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (marker != null) {
            // Saved under the same key as the intent extra read in onMapReady; onViewCreated reads
            // it back.
            outState.putParcelable("_marker_location", marker.getPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.toolbar.setTitle(selectMode ?
                StringIds.select_location_title : StringIds.location_title);
        // Stays hidden until updateMarkerWithLocation shows it in select mode.
        binding.fab.hide();
        binding.fab.setOnClickListener(this::onDoneClick);

        // Restore the last marker location so it doesn't reset to default.
        if (savedInstanceState != null) {
            // Set before getMapAsync is called below, so it is in place whenever onMapReady runs.
            savedMarkerLocation = savedInstanceState.getParcelable("_marker_location");
        }

        SupportMapFragment mapFragment = binding.fragmentContainer.getFragment();
        if (mapFragment != null) {
            // onMapReady is called later, once the map is available.
            mapFragment.getMapAsync(this);
        }
    }

    public void showDiscardChangesDialog() {
        Timber.d("showDiscardChangesDialog...");
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                3000, getString(StringIds.discard_changes_message));
        dialog.getArguments().putString(
                "_positive_text", getString(StringIds.discard_positive_button));
        dialog.getArguments().putString(
                "_negative_text", getString(StringIds.discard_negative_button));
        // Request code 3000 is the one onDialogResult checks.
        dialog.show(getParentFragmentManager(), "_confirm_dialog");
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable data) {
        // A positive answer discards the marker: the activity finishes with RESULT_CANCELED, so no
        // location is returned. Any other answer keeps the screen open.
        if (3000 == requestCode &&
                resultCode == DialogInterface.BUTTON_POSITIVE) {
            requireActivity().setResult(Activity.RESULT_CANCELED);
            requireActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so selectMode is set before onViewCreated picks the title and before
        // onMapReady runs.
        selectMode = requireActivity().getIntent().getBooleanExtra(
                "_select_mode", false);
        // Same key the done button uses for its result; null when the extra is absent.
        initialLatLng = requireActivity().getIntent().getParcelableExtra(
                "_latLng");
    }
}
