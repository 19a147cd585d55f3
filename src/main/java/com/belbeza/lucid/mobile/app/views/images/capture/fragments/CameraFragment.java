/*
 * Runs the camera screen. Once the view is laid out it waits for the CameraX process provider,
 * then binds a preview and an image-capture use case to the fragment lifecycle, using the lens and
 * flash choices held in the activity-scoped CameraOptions. A shutter press writes a JPEG to the
 * activity's output directory or to a path given in the intent. A gallery pick first requests
 * storage permission when it is needed. Both routes end in handlePhotoSaved, which returns the
 * image to the caller as the activity result, or first sends it through the crop contract when the
 * intent asks for cropping.
 */
package com.belbeza.lucid.mobile.app.views.images.capture.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belbeza.lucid.mobile.app.views.images.capture.ImageCaptureActivity;
import com.belbeza.lucid.mobile.app.views.images.capture.model.CameraOptions;
import com.google.common.util.concurrent.ListenableFuture;

import gallery.PickImageContract;

import crop.CropImageContract;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.navigation.Navigation;

import util.FileUtils;
import util.IoUtils;
import util.StringUtils;

import app.binding.CameraPreviewBinding;
import app.resources.DrawableRes;
import app.resources.ViewIds;

import navigation.CameraFragmentDirections;

import permissions.PermissionUtils;

import logging.Logger;

public class CameraFragment extends Fragment {

    /**
     * Reference ratios that computeAspectRatio compares against the screen's
     * long-side-to-short-side ratio.
     */
    private final double ratio4to3 = 4.0 / 3.0;
    private final double ratio16to9 = 16.0 / 9.0;

    private LocalBroadcastManager orientationHelper;

    private ExecutorService cameraExecutor;

    private Camera camera;

    private ProcessCameraProvider cameraProvider;

    private ImageCapture imageCapture;

    private Preview preview;

    private CameraPreviewBinding cameraBinding;

    /**
     * Replaced in onViewCreated by the view model shared with the activity; toggleCamera and
     * cycleFlashMode change it so the choices survive every rebind.
     */
    private CameraOptions cameraOptions = new CameraOptions();

    private final boolean defaultFrontFacing = false;
    /**
     * Set from the _crop_image intent extra; decides whether a picked gallery image is first
     * copied into the output directory.
     */
    private boolean isCropMode = false;
    private boolean storagePermissionGranted = false;

    private ActivityResultLauncher<String> pickImageLauncher;
    private ActivityResultLauncher<String> cropImageLauncher;

    /**
     * Optional _output_path extra; when it has text, captures are written to its path instead of
     * to a new temp file.
     */
    private String outputPath;

    private final ActivityResultLauncher<String> storagePermissionLauncher;

    /**
     * The launchers are registered during construction, because registerForActivityResult must be
     * called before the fragment is created; their results arrive in onImagePicked, onCropResult
     * and onStoragePermissionResult.
     */
    public CameraFragment() {
        pickImageLauncher = registerForActivityResult(
                new PickImageContract(),
                this::onImagePicked
        );

        cropImageLauncher = registerForActivityResult(
                new CropImageContract(),
                this::onCropResult
        );

        storagePermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onStoragePermissionResult
        );
    }

    /**
     * Flips the stored lens preference and rebinds; bindCameraUseCases still uses the back lens
     * when no front camera exists.
     */
    private void toggleCamera(View view) {
        cameraOptions.frontFacing = !cameraOptions.frontFacing;
        bindCameraUseCases();
    }

    private void openGallery(View view) {
        requestImagePick();
    }

    private void goBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Cycles AUTO to OFF to ON and back to AUTO, applies the mode to the live use case, then
     * stores it so a later rebind restores it; expects bindCameraUseCases to have set
     * imageCapture.
     */
    private void cycleFlashMode(View view) {
        final CameraOptions.Flash nextMode;
        switch (cameraOptions.flash) {
            case AUTO:
                nextMode = CameraOptions.Flash.OFF;
                imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
                break;
            case OFF:
                nextMode = CameraOptions.Flash.ON;
                imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                break;
            default:
                nextMode = CameraOptions.Flash.AUTO;
                imageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
                break;
        }
        cameraOptions.flash = nextMode;
        updateFlashIcon();
    }

    private void clearFlashOverlay() {
        cameraBinding.getRoot().setForeground(null);
    }

    // briefly whitens the screen as shutter feedback
    private void flashScreen() {
        final ColorDrawable overlay = new ColorDrawable(Color.WHITE);
        cameraBinding.getRoot().setForeground(overlay);
        // The white foreground is removed after 50 ms, which keeps the flash brief.
        cameraBinding.getRoot().postDelayed(this::clearFlashOverlay, 50L);
    }

    private void onShutterClick(View view) {
        takePhoto();
        // The overlay only runs on API 23 and later, where View.setForeground works for all views;
        // it starts 100 ms after the capture request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraBinding.getRoot().postDelayed(this::flashScreen, 100L);
        }
    }

    /**
     * Single exit for captured and picked images. With the _crop_image extra, the URI string goes
     * to the crop contract and the activity ends later in onCropResult; otherwise the URI is
     * returned at once as RESULT_OK data and the activity finishes.
     */
    private void handlePhotoSaved(final Uri uri) {
        Logger.debug("onPhotoSaved: %s", uri);
        if (requireActivity().getIntent().getBooleanExtra("_crop_image", false)) {
            cropImageLauncher.launch(uri.toString());
        } else {
            requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(uri));
            requireActivity().finish();
        }
    }

    private void takePhoto() {
        Logger.debug("takePhoto...");
        File outputFile = null;
        try {
            outputFile = StringUtils.hasText(outputPath)
                    ? new File(Uri.parse(outputPath).getPath())
                    : createImageFile();
        } catch (IOException e) {
            // If no temp file can be created, the capture is dropped without any message.
            return;
        }
        // Copied into a final local so the anonymous callback can capture it.
        final File fileToSave = outputFile;

        Logger.debug("outputFile: %s", outputFile);

        final ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Front-camera shots are marked as horizontally reversed, so they are saved mirrored.
        metadata.setReversedHorizontal(cameraOptions.frontFacing);

        final ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(fileToSave)
                .setMetadata(metadata)
                .build();

        // The callback runs on the single-thread cameraExecutor, not on the main thread.
        imageCapture.takePicture(outputOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                // File-based output may report no saved URI, so the URI of the target file is used
                // instead.
                final Uri savedUri = outputFileResults.getSavedUri() != null ? outputFileResults.getSavedUri() : Uri.fromFile(fileToSave);

                Logger.debug("photo captured successfully: %s", savedUri);

                // Switches to the UI thread, because handlePhotoSaved launches the crop contract
                // or finishes the activity.
                CameraFragment.this.requireActivity().runOnUiThread(() -> onSaved(savedUri));
            }

            private void onSaved(final Uri uri) {
                handlePhotoSaved(uri);
            }

            @Override
            public void onError(ImageCaptureException e) {
                // Failures are only logged, and the screen stays open for another attempt.
                Logger.error(e, "photo capture failed: %s", e.getMessage());
            }
        });
    }

    /**
     * ON and AUTO each get their own icon; OFF and any other value show the off icon.
     */
    private void updateFlashIcon() {
        final int res;
        switch (cameraOptions.flash) {
            case ON:
                res = DrawableRes.flashOn;
                break;
            case AUTO:
                res = DrawableRes.flashAuto;
                break;
            default:
                res = DrawableRes.flashOff;
                break;
        }
        final Drawable drawable = ContextCompat.getDrawable(requireContext(), res);
        cameraBinding.thirdButton.setImageDrawable(drawable);
    }

    private void updateSwitchEnabled() {
        // The switch button is enabled only when both a front and a back camera exist.
        cameraBinding.fourthButton.setEnabled(hasFrontCamera() && hasBackCamera());
    }

    private void bindClickListeners() {
        cameraBinding.firstButton.setOnClickListener(this::goBack);
        cameraBinding.thirdButton.setOnClickListener(this::cycleFlashMode);
        cameraBinding.secondButton.setOnClickListener(this::onShutterClick);
        cameraBinding.fourthButton.setOnClickListener(this::toggleCamera);
        cameraBinding.fifthButton.setOnClickListener(this::openGallery);
    }

    private void copyUriToOutput(final Uri uri) {
        Logger.debug("addPhotoFromUri: %s", uri);
        // Reached only in crop mode, so the image passed on is a file in the output directory.
        String srcPath = getPathFromUri(uri);
        // without a file path (no legacy data column) the image is copied like any outside file
        File srcFile = srcPath != null ? new File(srcPath) : null;
        Logger.debug("srcFile: %s", srcFile);
        // A picked file already inside the output directory is used as it is. Anything else is
        // streamed into a new temp file there, and that file's URI is passed on.
        if (!FileUtils.isChildOf(((ImageCaptureActivity) requireActivity()).getOutputDirectory(), srcFile)) {
            InputStream in = null;
            try {
                in = requireActivity().getContentResolver().openInputStream(uri);
                File outFile = createImageFile();
                Logger.debug("outputFile: %s", outFile);
                FileUtils.copyInputStreamToFile(in, outFile);
                handlePhotoSaved(Uri.fromFile(outFile));
            } catch (IOException e) {
                // When the copy fails, nothing is returned and the activity stays open; the stream
                // is closed in either case.
                Logger.error(e, "error copying file to outputDir");
            } finally {
                IoUtils.closeQuietly(in);
            }
        } else {
            handlePhotoSaved(uri);
        }
    }

    // 0 for 4:3, 1 for 16:9, whichever is closer to the screen's ratio
    private int computeAspectRatio(final int width, final int height) {
        // Works for either orientation. For example, 1080x2340 gives 2.17, which is 0.39 from 16:9
        // and 0.83 from 4:3, so 1 is returned; an exact tie picks 4:3.
        final double previewRatio = (double) Math.max(width, height) / Math.min(width, height);
        return Math.abs(previewRatio - ratio4to3) <= Math.abs(previewRatio - ratio16to9)
                ? 0
                : 1;
    }

    private void bindCameraUseCases() {
        final DisplayMetrics metrics = new DisplayMetrics();
        // Uses the size of the whole display, not the size of the preview view.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Logger.debug("metrics, w: %d, h: %d", metrics.widthPixels, metrics.heightPixels);

        final int aspectRatio = computeAspectRatio(metrics.widthPixels, metrics.heightPixels);
        Logger.debug("aspectRatio: %d", aspectRatio);

        // the front lens is used only when requested and available
        final int lensFacing = (
                (hasBackCamera() && !cameraOptions.frontFacing) ||
                        !hasFrontCamera() || !cameraOptions.frontFacing
        )
                ? CameraSelector.LENS_FACING_BACK
                : CameraSelector.LENS_FACING_FRONT;
        Logger.debug("lensFacing: %d", lensFacing);

        // getDisplay needs the preview view to be attached, which is why initViews is posted to
        // that view.
        final int rotation = cameraBinding.previewView.getDisplay().getRotation();
        Logger.debug("rotation: %d", rotation);

        final CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        preview = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build();

        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build();
        // a new use case starts with the default flash mode, so the stored option is applied again
        imageCapture.setFlashMode(cameraOptions.flash == CameraOptions.Flash.ON ? ImageCapture.FLASH_MODE_ON
                : cameraOptions.flash == CameraOptions.Flash.AUTO ? ImageCapture.FLASH_MODE_AUTO
                : ImageCapture.FLASH_MODE_OFF);

        // Releases the previous lens and use cases first, so a lens switch replaces the bound
        // camera instead of adding to it.
        cameraProvider.unbindAll();

        try {
            // Binding to this fragment lets CameraX open and close the camera along with the
            // fragment's lifecycle.
            camera = cameraProvider
                    .bindToLifecycle(this, cameraSelector, imageCapture, preview);

            // The preview surface is attached after binding, so frames go to previewView.
            preview.setSurfaceProvider(cameraBinding.previewView.getSurfaceProvider());

            final boolean hasFlash = camera.getCameraInfo().hasFlashUnit();

            // The flash button is hidden when the bound camera has no flash unit.
            if (hasFlash) {
                cameraBinding.thirdButton.setVisibility(View.VISIBLE);
            } else {
                cameraBinding.thirdButton.setVisibility(View.GONE);
            }

            updateFlashIcon();
            updateSwitchEnabled();

        } catch (Exception e) {
            // Any binding error is only logged, and since unbindAll already ran, no camera stays
            // bound.
            Logger.error(e, "bindCameraUseCases failed...");
        }
    }

    /**
     * Reads the legacy DATA column for the URI. Returns null when the query gives no cursor, when
     * the column is absent, or when there are no rows.
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = requireActivity().getContentResolver().query(
                uri,
                projection,
                null,
                null,
                null);
        String filePath = null;
        if (cursor == null) {
            return null;
        }
        final int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column >= 0 && cursor.moveToFirst()) {
            filePath = cursor.getString(column);
        }
        cursor.close();

        return filePath;
    }

    private boolean hasStoragePermission() {
        // On Android 10 and later the picker opens without asking for storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return true;
        final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return (
                ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED
        );
    }

    /**
     * Without permission it asks first, and onStoragePermissionResult calls back here when the
     * permission is granted; with permission it opens the picker for any image type.
     */
    private void requestImagePick() {
        ActivityResultLauncher<String> launcher;
        String input;
        if (!hasStoragePermission()) {
            launcher = storagePermissionLauncher;
            input = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else {
            storagePermissionGranted = true;
            launcher = pickImageLauncher;
            input = "image/*";
        }
        launcher.launch(input);
    }

    private File createImageFile() throws IOException {
        File outputDir = ((ImageCaptureActivity) requireActivity()).getOutputDirectory();
        // createTempFile adds a unique part between the prefix and the suffix and creates the
        // empty file, so two captures in the same millisecond get different names.
        return File.createTempFile(
                "JPEG_" + System.currentTimeMillis() + "_",
                ".jpg",
                outputDir);
    }

    private boolean hasBackCamera() {
        // Any provider error counts as having no camera.
        try {
            return cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean hasFrontCamera() {
        try {
            return cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
        } catch (Exception e) {
            return false;
        }
    }

    private void onImagePicked(final Uri uri) {
        // A null URI is ignored and the camera screen stays open.
        if (uri != null) {
            if (isCropMode) {
                copyUriToOutput(uri);
            } else {
                handlePhotoSaved(uri);
            }
        }
    }

    private void onCropResult(final Uri uri) {
        if (uri != null) {
            // A null crop result is reported as RESULT_CANCELED; in both cases the activity
            // finishes.
            requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(uri));
        } else {
            requireActivity().setResult(Activity.RESULT_CANCELED);
        }
        requireActivity().finish();
    }

    private void onStoragePermissionResult(final Boolean granted) {
        Logger.info("onStoragePermissionResult: %b", granted);
        storagePermissionGranted = granted;
        // A denial ends the flow with no picker and no message.
        if (Boolean.TRUE.equals(granted)) {
            requestImagePick();
        }
    }

    private void initViews() {
        bindClickListeners();
        initCameraProvider();
    }

    private void initCameraProvider() {
        final ListenableFuture cameraProviderFuture =
                ProcessCameraProvider.getInstance(
                        requireContext()
                );

        // The provider arrives asynchronously; the listener runs on the main executor, so binding
        // and view updates happen on the UI thread.
        cameraProviderFuture.addListener(
                () -> onCameraProviderReady(cameraProviderFuture),
                ContextCompat.getMainExecutor(requireContext())
        );
    }

    private void onCameraProviderReady(final ListenableFuture cameraProviderFuture) {
        try {
            // The camera is bound for the first time here, once the provider exists.
            cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            bindCameraUseCases();
        } catch (ExecutionException | InterruptedException e) {
            Logger.error(e, "setupCamera failed...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraBinding = CameraPreviewBinding.inflate(inflater, container, false);
        return cameraBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the creation in onViewCreated, so each view gets a fresh executor.
        cameraExecutor.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a permission revoked while the screen was in the background
        // sends the user to the permissions screen.
        if (!PermissionUtils.hasPermissions(requireContext(), new String[]{Manifest.permission.CAMERA})) {
            Navigation.findNavController(
                    requireActivity(),
                    ViewIds.navHostFragmentId
            ).navigate(CameraFragmentDirections.toPermissionsFragment());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the lens and flash choices are shared with
        // ImageCaptureActivity and outlive this fragment's view.
        final CameraOptions options = new ViewModelProvider(requireActivity()).get(CameraOptions.class);

        cameraOptions = options;
        Logger.debug("options: %s", options);

        final Intent intent = requireActivity().getIntent();
        isCropMode = intent.getBooleanExtra("_crop_image", false);
        outputPath = intent.getStringExtra("_output_path");

        cameraExecutor = Executors.newSingleThreadExecutor();

        orientationHelper = LocalBroadcastManager.getInstance(
                view.getContext()
        );

        // Posting waits until the preview view is attached and laid out before the listeners and
        // camera setup run.
        cameraBinding.previewView.post(this::initViews);
    }
}
