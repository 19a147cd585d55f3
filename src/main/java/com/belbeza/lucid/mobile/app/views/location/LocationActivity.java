/*
 * Hosts a navigation graph and passes back presses, permission results and dialog results to
 * whichever fragment is its current destination. That destination is the primary navigation
 * fragment of the NavHostFragment's child manager, so these events reach only the fragment on
 * screen.
 */
package com.belbeza.lucid.mobile.app.views.location;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import callbacks.BackPressHandler;
import listener.DialogResultListener;
import app.resources.ViewIds;
import app.binding.ConstraintFragmentFourthBinding;

import java.io.Serializable;
import timber.log.Timber;

public class LocationActivity extends AppCompatActivity implements DialogResultListener {
    private ConstraintFragmentFourthBinding binding;

    private Fragment getCurrentFragment() {
        // Can return null when no destination is primary; the cast requires navHostFragment in the
        // layout to be a NavHostFragment.
        return ((NavHostFragment)getSupportFragmentManager().findFragmentById(ViewIds.navHostFragment)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // A BackPressHandler gets first say: returning true consumes the press, otherwise the
        // default back behaviour runs.
        if (fragment instanceof BackPressHandler) {
            if (((BackPressHandler)fragment).handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle / Interface
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConstraintFragmentFourthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.d("onRequestPermissionsResult, requestCode: %d", requestCode);
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // The current destination gets the result first, then super handles it as well.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //////////////////////////////////////////////////////////////////////////
    // DialogResultListener
    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable data) {
        Timber.d("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        Fragment fragment = getCurrentFragment();
        // Only a destination that implements DialogResultListener receives the result; for any
        // other it is dropped.
        if (fragment instanceof DialogResultListener) {
            ((DialogResultListener)fragment).onDialogResult(requestCode, resultCode, data);
        }
    }
}
