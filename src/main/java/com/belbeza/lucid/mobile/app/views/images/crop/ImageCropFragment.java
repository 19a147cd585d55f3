/*
 * Loads one image into a CropImageView, lets the user pick an aspect ratio, rotate and reset, then
 * crops and returns the result to the caller. onCreate parses the arguments and creates the
 * rotation controller. onViewCreated wires the listeners and starts the async load. When loading
 * finishes, the whole-image rect is kept as the baseline that change detection and reset use. A
 * crop writes a JPEG back to the same URI, has it scanned into the media store and finishes the
 * activity with a result. Backing out with changes asks for confirmation through a dialog with
 * request code 3000.
 */
package com.belbeza.lucid.mobile.app.views.images.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.canhub.cropper.CropImageView;
import com.belbeza.lucid.mobile.app.views.menu.MenuFragment;
import com.belbeza.lucid.mobile.app.views.menu.model.ActionMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import base.BaseFragment;
import callbacks.ActivityCallbacks;
import callbacks.BackPressHandler;
import listener.DialogResultListener;
import app.binding.CropImageBinding;
import app.dialog.ConfirmDialog;
import dialogs.DialogUtils;
import imagecrop.CropController;
import imagecrop.ImageArgs;
import imagecrop.RotationListener;
import logging.Logger;
import app.menu.OnMenuItemClickListener;
import app.resources.StringIds;
import app.resources.ViewIds;
import util.PathUtils;

public class ImageCropFragment extends BaseFragment implements RotationListener, BackPressHandler,
    DialogResultListener, OnMenuItemClickListener, ActivityCallbacks {

    // region Private Methods
    private void hideBottomMenu() {
        Logger.debug("hideBottomMenu...");
        // Uses the same tag that showAspectMenu shows the menu under.
        DialogUtils.dismissByTag(getParentFragmentManager(), "_bottom_menu");
    }

    /**
     * Edits count as unsaved when the crop rect differs from the whole-image rect captured at
     * load, or when any rotation is applied. Before an image has loaded, or when loading failed,
     * both rects are null.
     */
    private boolean hasChanges() {
        Logger.debug("wholeImageRect: %s", wholeImageRect);
        Logger.debug("cropRect: %s", binding.cropImageView.getCropRect());
        Logger.debug("rotatedDegrees: %d", binding.cropImageView.getRotatedDegrees());
        if (!java.util.Objects.equals(binding.cropImageView.getCropRect(), wholeImageRect)) {
            return true;
        } else if (binding.cropImageView.getRotatedDegrees() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs when the async load ends, even with an error, and stores the view's current whole-image
     * rect as the baseline for hasChanges and resetControls.
     */
    private void captureWholeImageRect(CropImageView view, Uri uri, Exception error) {
        wholeImageRect = binding.cropImageView.getWholeImageRect();
    }

    private void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        Logger.debug("OnCropImageComplete, result: %s", result);

        // A failed crop may have no output URI, so scanning happens only when one exists.
        if (result.getUriContent() != null) {
            scanMediaFile(result.getUriContent());
        }

        // No error means success: RESULT_OK with the output URI as intent data; a failed crop
        // returns RESULT_FIRST_USER instead.
        if (result.getError() == null) {
            requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(result.getUriContent()));
        } else {
            // crop failed
            requireActivity().setResult(Activity.RESULT_FIRST_USER);
        }

        // Finishes after either outcome, so the caller always gets exactly one result.
        requireActivity().finish();
    }

    private static void onMediaScanned(String path, Uri uri) {
        Logger.debug("photo scanned into store: %s", uri);
    }

    private void scanMediaFile(Uri imageUri) {
        Logger.debug("scanMediaFile: %s", imageUri);

        // notify other apps about the new image to make it visible
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent intent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(imageUri);

            requireActivity().sendBroadcast(intent);
        }

        // Treats the URI's path as a file-system path, so the scan relies on the output URI having
        // a file-style path.
        String photoPath = new File(imageUri.getPath()).getAbsolutePath();
        String fileExtension = PathUtils.getExtension(photoPath);
        // The MIME type is looked up from the file extension, for example "jpg" to "image/jpeg";
        // an unknown extension yields null.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

        MediaScannerConnection.scanFile(requireContext(), new String[]{photoPath},
            new String[] { mimeType },
            (path, uri) -> ImageCropFragment.onMediaScanned(path, uri));
    }
    // endregion

    // region Overridden Methods
    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = CropImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The controller comes from onCreate, so if the view is recreated, onViewCreated sets the
        // listener on the same controller again.
        cropController.release();
        super.onDestroyView();
    }
    // endregion

    @Override
    public boolean handleBackPress() {
        // Returning true makes the activity skip its default back handling while the user decides
        // in the dialog.
        if (hasChanges()) {
            showDiscardChangesDialog();
            return true;
        }

        return false;
    }

    @Override
    public void onRotate(int rotation) {
        Logger.debug("onRotate, rotation: %d", rotation);
        // The degrees are added by the view, so afterwards getRotatedDegrees is nonzero and
        // hasChanges reports true.
        binding.cropImageView.rotateImage(rotation);
    }

    @Override
    public void onMenuItemClick(int position, BaseMenuItem menuItem) {
        Logger.debug("onMenuItemSelected, position: %s", position);
        // View type 1 marks action items; the cast below relies on this, and other item types are
        // ignored.
        if (menuItem.getViewType() == 1) {
            // hide bottom menu
            hideBottomMenu();

            ActionMenuItem actionItem = (ActionMenuItem) menuItem;
            if (actionItem.getActionId() == ViewIds.aspectOriginal) {
                binding.cropImageView.clearAspectRatio();
            } else if (actionItem.getActionId() == ViewIds.aspectSquare) {
                binding.cropImageView.setAspectRatio(1, 1);
            } else if (actionItem.getActionId() == ViewIds.aspectRatio5x4) {
                binding.cropImageView.setAspectRatio(5, 4);
            } else if (actionItem.getActionId() == ViewIds.aspectRatio4x3) {
                binding.cropImageView.setAspectRatio(4, 3);
            } else if (actionItem.getActionId() == ViewIds.aspectRatio3x2) {
                binding.cropImageView.setAspectRatio(3, 2);
            } else if (actionItem.getActionId() == ViewIds.aspectRatio16x9) {
                binding.cropImageView.setAspectRatio(16, 9);
            }
        }

    }

    // region Overridden Methods
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The controller calls back into onRotate, which applies the rotation to the view.
        cropController.setRotationListener(this);

        binding.cropImageView.setAutoZoomEnabled(true);
        // Loading finishes asynchronously, so the baseline rect is only known in this callback.
        binding.cropImageView.setOnSetImageUriCompleteListener(this::captureWholeImageRect);
        binding.cropImageView.setOnCropImageCompleteListener(this::onCropImageComplete);

        binding.backButton.setOnClickListener(this::onViewClicked);
        binding.cropButton.setOnClickListener(this::onViewClicked);
        binding.aspectButton.setOnClickListener(this::onViewClicked);
        binding.rotateButton.setOnClickListener(this::onViewClicked);
        binding.resetButton.setOnClickListener(this::onViewClicked);

        // If the arguments hold no URI, it stays Uri.EMPTY and the check below finishes the
        // activity.
        imageUri = Uri.EMPTY;
        if (imageArgs.getImageUri() != null) {
            imageUri = Uri.parse(imageArgs.getImageUri());
        }
        Logger.debug("imageUri: %s", imageUri);

        if ((imageUri == null) || (imageUri == Uri.EMPTY)) {
            requireActivity().finish();
        }

        binding.cropImageView.setImageUriAsync(imageUri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are the activity's intent extras, passed in as graph arguments.
        imageArgs = ImageArgs.from(requireArguments());
        cropController = new CropController();
    }
    // endregion

    public void cropImage() {
        Logger.debug("cropImage...");

        // Quality 90, with a 0x0 size and RequestSizeOptions.NONE, so no resizing is requested.
        // The output goes to imageUri, overwriting the loaded image, and the result arrives in
        // onCropImageComplete.
        binding.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0,
            CropImageView.RequestSizeOptions.NONE, imageUri);
    }

    public void resetControls() {
        Logger.debug("resetControls...");

        // Restores the values hasChanges compares against: zero rotation, no fixed ratio and the
        // whole-image rect from load time.
        binding.cropImageView.setRotatedDegrees(0);
        binding.cropImageView.clearAspectRatio();
        binding.cropImageView.setCropRect(wholeImageRect);
    }

    public void showAspectMenu() {
        Logger.debug("showAspectMenu...");

        ArrayList<BaseMenuItem> bottomMenuItems = new ArrayList<>();
        bottomMenuItems.add(new ActionMenuItem(ViewIds.aspectOriginal, "Original"));
        bottomMenuItems.add(new ActionMenuItem(ViewIds.aspectSquare, "Square"));
        bottomMenuItems.add(new ActionMenuItem(ViewIds.aspectRatio5x4, "5:4"));
        bottomMenuItems.add(new ActionMenuItem(ViewIds.aspectRatio4x3, "4:3"));
        bottomMenuItems.add(new ActionMenuItem(ViewIds.aspectRatio3x2, "3:2"));
        bottomMenuItems.add(new ActionMenuItem(ViewIds.aspectRatio16x9, "16:9"));

        Bundle arguments = new Bundle();
        // MenuFragment reads the items under this key. A selection returns through the activity's
        // onMenuItemClick, which forwards it here.
        arguments.putParcelableArrayList("_menu_items", bottomMenuItems);

        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(arguments);
        fragment.show(getParentFragmentManager(), "_bottom_menu");
    }

    @Override
    public void onViewClicked(View view) {
        Logger.debug("onViewClicked...");

        if (view.getId() == ViewIds.backButton) {
            requireActivity().onBackPressed();
        } else if (view.getId() == ViewIds.cropButton) {
            cropImage();
        }

        if (view.getId() == ViewIds.aspectButton) {
            showAspectMenu();
        } else if (view.getId() == ViewIds.rotateButton) {
            // Each tap asks the controller for a further -90 degrees; the view turns only when the
            // controller reports back through onRotate.
            cropController.rotate(-90);
        } else if (view.getId() == ViewIds.resetButton) {
            resetControls();
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable argument) {
        // 3000 is the request code used by showDiscardChangesDialog, so only a positive answer to
        // that dialog discards the edits.
        if ((3000 == requestCode)
            && (Activity.RESULT_OK == resultCode)) {
            // RESULT_CANCELED tells the caller that nothing was cropped.
            requireActivity().setResult(Activity.RESULT_CANCELED);
            requireActivity().finish();
        }
    }

    public void showDiscardChangesDialog() {
        Logger.debug("showDiscardChangesDialog...");

        // The dialog reports to the activity as a DialogResultListener, which forwards the result
        // to onDialogResult here.
        ConfirmDialog dialog =
            ConfirmDialog.newInstance(3000,
                getString(StringIds.discardChangesMessage));
        dialog.getArguments().putString("_title",
            getString(StringIds.discardChangesTitle));
        dialog.getArguments().putString("_positive_text",
            getString(StringIds.discardChangesPositive));
        dialog.getArguments().putString("_negative_text",
            getString(StringIds.discardChangesNegative));
        dialog.show(getParentFragmentManager(), "_dialog_confirm");
    }

    private CropImageBinding binding;

    private CropController cropController;

    /**
     * Stays null until the first load completes; compared by value in hasChanges.
     */
    private Rect wholeImageRect;

    /**
     * The same URI is both the crop source and the crop output.
     */
    private Uri imageUri;
    private ImageArgs imageArgs;
}
