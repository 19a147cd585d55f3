/*
 * Lets the user pick an image from the gallery or take one with the camera, then crops it and
 * opens ResultsActivity with the cropped file. A picked image is decoded by Glide and re-encoded
 * as a JPEG in a temp file, so the cropper always receives a file Uri. A camera result with a file
 * Uri goes straight to cropping, and any other camera Uri is saved the same way as a pick. Both
 * paths check the storage permission first, and the camera path also checks the camera permission.
 * The three launchers are registered as fields, so they exist before the activity starts, as
 * registerForActivityResult requires.
 */
package com.belbeza.lucid.mobile.app.views.imageai.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.binding.CoordinatorToolbarBinding;

import app.resources.StringIds;
import app.resources.AppContextHolder;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.belbeza.lucid.mobile.app.views.imageai.ui.results.ResultsActivity;

import crop.CropImageContract;

import camera.CaptureImageContract;

import gallery.PickImageContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import permissions.PermissionUtils;
import storage.StorageDirs;

import com.bumptech.glide.request.transition.Transition;

import logging.Logger;

import app.resources.ViewIds;

public class StartActivity extends AppCompatActivity {

    private CoordinatorToolbarBinding binding;

    /**
     * Files live under the "ImageAI" directory that StorageDirs returns for the application
     * context.
     */
    private File getImageFile(String imageName) {
        File directory = StorageDirs.getDirectory(
            AppContextHolder.getAppContext(), "ImageAI");
        return new File(directory, imageName);
    }

    private final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult( new PickImageContract(), (uri) -> onImageSelected(uri) );

    private final ActivityResultLauncher<String> captureImageLauncher = registerForActivityResult( new CaptureImageContract(), (uri) -> onImageCaptured(uri) );

    private void onImageSelected(Uri uri) {
        Logger.debug("onSelectImage: %s", uri);
        if(uri != null) {
            saveImageFromUri(uri);
        }
    }

    private void onImageCaptured(Uri uri) {
        Logger.debug("onImageCapture: %s", uri);
        // A file-scheme result is the temp file that takePhoto supplied; a null Uri does nothing.
        if(uri != null && !"file".equals(uri.getScheme())) {
            // The camera screen's gallery button hands back the picked (content) Uri: saved as a pick is.
            saveImageFromUri(uri);
            return;
        }
        if(uri != null) {
            cropImage(new File(uri.getPath()));
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private final ActivityResultLauncher<String> cropImageLauncher = registerForActivityResult( new CropImageContract(), (uri) -> onImageCropResult(uri) );


    private void onImageCropResult(Uri uri) {
        Logger.debug("onImageCrop: %s", uri);
        if(uri != null) {
            showResults( new File(uri.getPath()) );
        }
    }


    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onCameraClicked(View view) {
        takePhoto();
    }

    private void onGalleryClicked(View view) {
        pickImage();
    }


    private void requestCameraPermission(View view) {
        ActivityCompat.requestPermissions(
            this,
            new String[]{Manifest.permission.CAMERA},
            2002
        );
    }


    /**
     * Request code 2001 is never handled in onRequestPermissionsResult, so after granting storage
     * the user has to tap a button again.
     */
    private void requestStoragePermission(View view) {
        ActivityCompat.requestPermissions(
            this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            2001
        );
    }


    private void showResults(File file) {
        Logger.debug("onImageCropped: %s", file);

        Intent intent = new Intent(this, ResultsActivity.class);
        intent.putExtra("imagePath", Uri.fromFile(file).toString());
        startActivity(intent);
    }


    private void cropImage(File file) {
        Logger.debug("onImageSaved: %s", file);

        cropImageLauncher.launch(Uri.fromFile(file).toString());
    }


    private void showCameraPermissionRationale() {
        Logger.debug("requestCameraPermission....");

        // When a rationale is due, the snackbar stays up until dismissed and its OK action sends
        // the request. Otherwise, on a first request or after the user has blocked further
        // prompts, the request goes out directly, and in the blocked case the system denies it
        // without a dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Snackbar.make(findViewById(ViewIds.rootLayout), StringIds.cameraPermissionRationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", (v) -> requestCameraPermission(v))
                    .show();
        } else {
            ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.CAMERA},
                2002
            );
        }
    }


    private void takePhoto() {
        // Storage is checked before the camera, so each tap shows at most one prompt; only a
        // camera grant (2002) resumes takePhoto on its own.
        if(hasStoragePermission() == false) {
            showStoragePermissionRationale();
            return;
        }

        if(hasCameraPermission() == false) {
            showCameraPermissionRationale();
            return;
        }

        File imageFile = null;

        try {
            imageFile = createImageFile();

        } catch (IOException ioe) {
            Logger.error(ioe, "error creating imageFile for capture");
            return;
        }

        // The temp file's Uri, as a string, is the capture contract's input, and its result
        // arrives in onImageCaptured.
        captureImageLauncher.launch(Uri.fromFile(imageFile).toString());
    }


    private void pickImage() {
        if(hasStoragePermission() == false) {
            showStoragePermissionRationale();
            return;
        }

        pickImageLauncher.launch("image/*");
    }


    private void showStoragePermissionRationale() {
        Logger.debug("requestStorageWritePermission....");

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(findViewById(ViewIds.rootLayout), StringIds.storagePermissionRationale, Snackbar.LENGTH_INDEFINITE)
                .setAction("OK", (v) -> requestStoragePermission(v))
                .show();
        } else {
            ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                2001
            );
        }
    }


    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != 2002) {
            return;
        }

        // everything checks out, take a photo
        if (PermissionUtils.allGranted(permissions, grantResults)) {
            takePhoto();
        }

    }


    private void saveImageFromUri(Uri imageUri) {
        Logger.debug("saveImageFromUri: %s", imageUri);

        // noTransformation stops Glide from resizing or cropping the bitmap, and the no-argument
        // CustomTarget asks for the original size, so the saved copy keeps the source's full
        // resolution.
        Glide.with(this)
            .asBitmap()
            .apply(RequestOptions.noTransformation())
            .load(imageUri)
            .into(
                new SaveBitmapTarget(imageUri)
            )
        ;
    }


    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    private boolean hasStoragePermission() {
        // From Android 10 (API 29) on, storage counts as granted without a check, so neither path
        // asks for WRITE_EXTERNAL_STORAGE there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }

        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    private File createImageFile() throws IOException {
        // createTempFile puts random digits between prefix and suffix, giving names like
        // IMG_<millis>_<digits>.jpg, so two shots in the same millisecond still get distinct
        // files.
        String imageFileName = "IMG_" + System.currentTimeMillis() + "_";
        // The "tmp" subfolder of the ImageAI directory holds every temp image, whether captured or
        // re-encoded.
        File storageDir = getImageFile("tmp");
        if(storageDir == null) {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        // The directory is created when missing, because createTempFile throws an IOException if
        // it does not exist.
        if(!storageDir.exists()) {
            storageDir.mkdirs();
        }

        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CoordinatorToolbarBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );

        setSupportActionBar(binding.toolbar);
        setTitle("ImageAI");

        binding.toolbar.setNavigationOnClickListener((v) -> onBackClicked(v));
        binding.secondaryButton.setOnClickListener((v) -> onCameraClicked(v));
        binding.primaryButton.setOnClickListener((v) -> onGalleryClicked(v));
    }

    /**
     * Receives the decoded bitmap, writes it as a JPEG at quality 90 into a fresh temp file and
     * hands that file to cropImage. An IOException is logged and the flow stops without cropping.
     */
    private class SaveBitmapTarget extends CustomTarget<Bitmap> {
        private final Uri sourceUri;

        SaveBitmapTarget(Uri sourceUri) {
            this.sourceUri = sourceUri;
        }

        @Override
        public void onResourceReady(
            Bitmap resource,
            Transition<? super Bitmap> transition
        ) {
            try {
                File imageFile = createImageFile();

                if(!imageFile.getParentFile().exists()) {
                    imageFile.getParentFile().mkdirs();
                }

                // try-with-resources closes the stream before cropping starts, so the cropper
                // reads a fully written file.
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    resource.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                }

                cropImage(imageFile);

            } catch (IOException io) {
                Logger.logError(io);
            }
        }
    }

}
