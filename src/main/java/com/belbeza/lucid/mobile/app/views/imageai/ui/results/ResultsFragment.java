/*
 * Shows a picked image, runs a prediction on it and lists the results in a bottom sheet. onCreate
 * builds the data model, adapter and arguments; onViewCreated attaches this fragment to the model,
 * loads the image and sets up the sheet; onStart predicts when the model holds no data. Glide
 * decodes the image into BitmapSaveTarget, which writes a JPEG to a temp folder and passes the
 * file to the model, whose callbacks showProgress, onPredictResults and onPredictError this
 * fragment implements. Errors open a confirm dialog whose answer, forwarded by the activity,
 * retries or finishes.
 */
package com.belbeza.lucid.mobile.app.views.imageai.ui.results;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;
import com.belbeza.lucid.mobile.app.views.imageai.ui.adapter.ResultsAdapter;
import com.belbeza.lucid.mobile.app.views.imageai.ui.model.Result;

import app.dialog.ConfirmDialog;
import app.dialog.ProgressDialog;

import app.resources.AppContextHolder;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.binding.CoordinatorImageBinding;

import storage.StorageDirs;

import app.imageai.PredictDataModel;
import app.imageai.PredictView;
import app.imageai.ResultsArgs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.IoUtils;
import util.PathUtils;

import callbacks.ActivityCallbacks;
import listener.DialogResultListener;
import listeners.ItemClickListener;

import app.base.BaseFragment;
import timber.log.Timber;

public class ResultsFragment extends BaseFragment implements PredictView,
    DialogResultListener,
    ItemClickListener,
    ActivityCallbacks {

    private PredictDataModel dataModel;

    private CoordinatorImageBinding binding;
    private BottomSheetBehavior<View> bottomSheet;
    private ResultsAdapter adapter;

    private ResultsArgs imageSource;
    private Uri imageUri;

    /**
     * The folder is only computed here; BitmapSaveTarget creates it when it is missing.
     */
    private File buildTempDirectory() {
        File folder =  StorageDirs.getStorageDir(AppContextHolder.getContext(), "ImageAI");
        return new File(folder, "tmp");
    }

    /**
     * position comes from an adapter row and indexes the data model, so both must keep results in
     * the same order. An entity opens only when present, with an id other than -1 and with a fact
     * sheet; a missing fact sheet shows a message instead.
     */
    private void openEntityAt(int position) {
        Timber.d("openEntityWithPosition: %d", position);
        // get entity...
        EntityItem entity = dataModel.getDataItemAt(position).entity;
        if (entity == null) {
            Timber.w("null entity for position: %d", position);
            return;
        }
        if (entity.getId() == -1) {
            Timber.w("invalid entity for position: %d", position);
            return;
        }
        if (!entity.hasFactsheet()) {
            showMessage("Sorry", String.format("%s does not have a fact sheet", entity.getName()));
            return;
        }

        // start activity...
        Intent intent = new Intent(requireActivity(), EntityActivity.class);
        intent.putExtra("_item_id", entity.getId());
        startActivity(intent);
    }

    private void predictImage(Uri imageUri) {
        Timber.d("predictImage: %s", imageUri);
        try {
            // Glide loads asynchronously, so the bitmap reaches BitmapSaveTarget later;
            // noTransformation keeps the decoded image uncropped.
            com.bumptech.glide.Glide
                .with(this)
                .asBitmap()
                .apply(RequestOptions.noTransformation())
                .load(imageUri)
                .into(new BitmapSaveTarget(imageUri, 1440));
        } finally {
            // Runs right after the load is queued, hiding old results while the new prediction
            // runs; onPredictResults shows them again.
            binding.headerInclude.resultsView.setVisibility(View.GONE);
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container,
                             Bundle instance) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        binding = CoordinatorImageBinding.inflate(layoutInflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        dataModel.detachView();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Predicts only while the model has no results, so returning to this fragment, for
        // instance from an entity screen, does not run the prediction again; imageUri is set in
        // onViewCreated, which runs first.
        if (dataModel.getDataCount() <= 0) {
            predictImage(imageUri);
        }
    }

    @Override
    public void onViewCreated(View view,
                              Bundle instance) {
        super.onViewCreated(view, instance);

        // Attached before any prediction can start; detached again in onDestroyView.
        dataModel.attachView(this);

        // Uri.EMPTY stays in place when imageSource is null.
        imageUri = Uri.EMPTY;
        if (imageSource != null) {
            imageUri = Uri.parse(imageSource.getImageUri());
        }
        com.bumptech.glide.Glide
            .with(this)
            .load(imageUri)
            .into(binding.imageView);
        // add clicks...
        binding.headerInclude.backButton.setOnClickListener(this::onViewClicked);
        binding.headerInclude.predictButton.setOnClickListener(this::onViewClicked);

        binding.headerInclude.resultsView.setVisibility(View.GONE);

        binding.footerInclude.titleText.setText("Results");
        bottomSheet = BottomSheetBehavior.from(binding.footerInclude.getRoot());
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Set while the user drags, so only a sheet dragged off screen hides frameLayout; a
            // hide by setState, as in predictImage, settles without dragging and leaves it shown.
            boolean wasDragging = false;

            @Override
            public void onStateChanged(View view,
                          int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        wasDragging = true;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        wasDragging = false;
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (wasDragging) {
                            binding.frameLayout.setVisibility(View.GONE);
                        }
                        wasDragging = false;
                        break;
                }
            }

            @Override
            public void onSlide(View view,
                          float slideOffset) {
                // not used...
            }
        });
        // set sheet to hidden...
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.footerInclude.recyclerView.setHasFixedSize(true);
        binding.footerInclude.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter made in onCreate is reused for each new view, so it keeps its results.
        binding.footerInclude.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress(String message) {
        // Shows a non-cancelable progress dialog under the tag _progress_dialog, which
        // onPredictResults and onPredictError look up to dismiss it.
        Bundle args = new Bundle();
        args.putString("_title", getString(StringIds.progressTitle));
        args.putString("_message", message);
        args.putBoolean("_cancelable", false);
        ProgressDialog dialog = new ProgressDialog();
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), "_progress_dialog");

        binding.frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPredictResults(List<Result> results) {
        Timber.d("onPredictResults: %s", results);
        if (isDialogShowing("_progress_dialog")) {
            dismissDialog("_progress_dialog");
        }

        adapter.setResults(results);
        adapter.setListener(this);

        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        // show results...
        binding.headerInclude.resultsView.setVisibility(View.VISIBLE);

        try {
            // Collects the distinct entity ids, skipping -1, and logs the feature ids and best
            // results found for them; both lookups only feed the log.
            Set<Integer> entityIds = new HashSet<>();
            for (Result result : results) {
                if (result.entity.getId() == -1)
                    continue;
                entityIds.add(result.entity.getId());
            }
            DatabaseHelper dbHelper = AppContextHolder.getInstance().getDatabaseHelper();
            Timber.d("onPredictResults, featureIds: %s", dbHelper.getNormalScoreDao().getFeatureIdsByEntityIds(entityIds));
            Timber.d("onPredictResults, bestResults: %s", AppContextHolder.getInstance().getResultsManager().findBestResults(entityIds));
        } catch (SQLException exc) {
        }
    }

    @Override
    public void onPredictError(String message, Throwable error) {
        Timber.e(error, "onPredictError: %s", message);
        if (isDialogShowing("_progress_dialog")) {
            dismissDialog("_progress_dialog");
        }

        // show confirm...
        ConfirmDialog dialog = ConfirmDialog.newInstance(3001, message);
        dialog.requireArguments().putString("_title", getString(StringIds.predictErrorTitle));
        dialog.requireArguments().putString("_message_2", getString(StringIds.predictErrorMessage));
        dialog.requireArguments().putString("_positive_text", getString(StringIds.retry));
        dialog.requireArguments().putString("_negative_text", getString(StringIds.cancel));

        dialog.show(getParentFragmentManager(), "_confirm_dialog");
    }

    @Override
    public void onViewClicked(View view) {
        Timber.v("onViewClicked...");
        if (view.getId() == ViewIds.backButton) {
            // Back goes through the activity, so the current fragment's back handler still gets
            // its chance.
            requireActivity().onBackPressed();
        } else if (view.getId() == ViewIds.predictButton) {
            predictImage(imageUri);
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable data) {
        Timber.d("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);

        // Only answers to the error dialog are handled: OK retries with the same Uri, any other
        // result cancels and finishes the activity.
        if (3001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                predictImage(imageUri);
            } else {
                requireActivity().setResult(Activity.RESULT_CANCELED);
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onItemClicked(int position, View view) {
        Timber.v("onViewClicked, position: %d", position);
        // The adapter passes the row's root view, so that root must carry the resultItem id for a
        // click to open anything.
        if (view.getId() == ViewIds.resultItem) {
            openEntityAt(position);
        }
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        // One data model per fragment instance, so results survive a recreated view but not a
        // recreated fragment.
        dataModel = new PredictDataModel();
        adapter = new ResultsAdapter(requireActivity());

        // requireArguments throws when the fragment has no arguments; the activity supplies its
        // intent extras as the graph's start arguments.
        imageSource = ResultsArgs.fromBundle(requireArguments());
    }

    /**
     * Receives the decoded bitmap, saves it as a JPEG in the temp folder and starts the prediction
     * on that file.
     */
    private class BitmapSaveTarget extends CustomTarget<Bitmap> {

        private final Uri imageUri;

        BitmapSaveTarget(final Uri imageUri, int size) {
            // One value serves as width and height, so Glide sizes the decode for a square target
            // of that many pixels per side.
            super(size, size);
            this.imageUri = imageUri;
        }

        @Override
        public void onResourceReady(Bitmap bitmap,
                                    Transition<? super Bitmap> transition) {
            // save bitmap to image path...
            String filename = "tmp_" +
                PathUtils.getBaseName(imageUri.getLastPathSegment()) + ".jpg";
            File file = new File(buildTempDirectory(), filename);
            // Two URIs whose last segments give the same base name share one file, and the first
            // saved copy is reused without being rewritten.
            if (!file.exists()) {
                // save...
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(file);
                    // JPEG quality 90; a false result from compress becomes an IOException so it
                    // takes the same path as a failed open.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)) {
                        throw new IOException("Cannot write " + file);
                    }
                } catch (IOException exc) {
                    Timber.e(exc);
                    // a partial file would be reused above, so it goes
                    file.delete();
                } finally {
                    // output is still null here when opening the stream failed.
                    IoUtils.closeQuietly(output);
                }
            }
            // predict results...
            dataModel.predict("3a3d8cc4-3dd5-4c53-9f33-7a959a764ec0", file);
        }
    }
}
