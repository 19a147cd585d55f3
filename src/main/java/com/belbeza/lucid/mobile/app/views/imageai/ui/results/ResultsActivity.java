/*
 * Hosts the results screen in a navigation host and passes back presses and dialog results to the
 * fragment currently shown there. getNavController and getCurrentFragment both look the host up by
 * id, so the layout must hold a NavHostFragment under navHostFragment.
 */
package com.belbeza.lucid.mobile.app.views.imageai.ui.results;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.ConstraintFragmentThirdBinding;
import app.resources.ExtraIds;
import app.resources.ViewIds;

import java.io.Serializable;

import app.base.BaseActivity;

import callbacks.BackPressHandler;
import listener.DialogResultListener;
import timber.log.Timber;

public class ResultsActivity extends BaseActivity implements DialogResultListener {

    private ConstraintFragmentThirdBinding binding;

    private NavController getNavController() {
        return ((NavHostFragment) getSupportFragmentManager()
            .findFragmentById(ViewIds.navHostFragment))
            .getNavController();
    }

    private Fragment getCurrentFragment() {
        return ((NavHostFragment) getSupportFragmentManager()
            .findFragmentById(ViewIds.navHostFragment))
            .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is treated as a back press, so a fragment's back handling also covers the
        // toolbar arrow.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BackPressHandler) {
            // A handler returning true consumes the press; otherwise, or when the fragment has no
            // handler, the default back handling runs.
            if (((BackPressHandler) fragment).handleBackPressed()) {
                // handled...
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        binding = ConstraintFragmentThirdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The graph receives the intent extras as its start arguments, which is how the results
        // fragment gets its ResultsArgs.
        getNavController().setGraph(ExtraIds.resultsGraph,
            getIntent().getExtras());
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable extras) {
        Timber.d("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);

        Fragment fragment = getCurrentFragment();
        // Dialog results arrive at the activity and reach the current fragment only if it listens;
        // otherwise they are only logged.
        if (fragment instanceof DialogResultListener) {
            ((DialogResultListener) fragment).onDialogResult(requestCode, resultCode, extras);
        }
    }
}
