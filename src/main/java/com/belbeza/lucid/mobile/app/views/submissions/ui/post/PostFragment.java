/*
 * Runs the screen where a user composes and sends a submission: a species picked from a dropdown,
 * a message, an optional location and contact details, and a bounded number of images kept in a
 * per-submission storage directory. Images come in through the gallery or camera launchers, are
 * loaded by Glide into a ThumbnailTarget and handed to the SubmissionController, whose
 * SubmissionCallback methods add them to the grid or remove them. Posting runs validateForm, an
 * optional wait for a location fix, then submit; onSubmissionPosted renames the directory to the
 * returned uid and uploads the images one at a time through postImages and onImagePosted. Errors
 * open confirm dialogs, and their answers return through onDialogResult to retry, save or finish.
 * The images list, selected positions, submission id, last location and map-pick flag are shared
 * by these paths and kept across recreation through the saved-state bundle.
 */
package com.belbeza.lucid.mobile.app.views.submissions.ui.post;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.Image;

import base.ScreenFragment;
import camera.CaptureImageContract;
import crop.CropImageContract;
import app.data.DataSource;
import databinding.PostBinding;
import device.DeviceInfo;
import app.dialog.ConfirmDialog;
import app.dialog.InfoDialog;
import gallery.ImageSource;
import gallery.PickImageContract;
import grid.ImageGridAdapter;
import app.util.EditTextUtils;
import app.util.EntityNames;
import app.util.KeyboardUtils;
import app.util.ResourceUtils;
import app.util.ViewHelper;
import callbacks.ActivityCallbacks;
import callbacks.BackPressHandler;
import listener.DialogResultListener;
import listeners.LongClickListener;
import app.submissions2.ServiceLocator;
import app.location.LocationPickContract;
import app.location.LocationTracker;
import app.location.LocationUtils;
import logging.Logger;
import permissions.PermissionUtils;
import app.resources.AppContextHolder;
import app.resources.DrawableRes;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import resources.MenuIds;
import app.resources.PluralIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import session.SessionEntityIds;
import storage.SubmissionStorage;
import submission.SpeciesPreferences;
import submission.SubmissionCallback;
import submission.SubmissionController;
import util.CollectionUtils;
import util.FileUtils;
import util.PathUtils;
import util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import androidx.navigation.Navigation;

/**
 * Hosts the form and also receives submission results, back presses, dialog results, view clicks
 * and long clicks, so most flows start and end in this one class.
 */
public class PostFragment extends ScreenFragment
    implements SubmissionCallback, BackPressHandler, DialogResultListener, ActivityCallbacks,
        LongClickListener {

  /**
   * Step codes for showProgressForStep; each chooses which progress message is built.
   */
  private static final int PROGRESS_POST_SUBMISSION = 1001;
  private static final int PROGRESS_UPLOAD_IMAGE = 1002;

  /**
   * Request codes; the camera and location permission codes are handled in
   * onRequestPermissionsResult, and REQUEST_CAMERA_CAPTURE is handled in onActivityResult.
   */
  private static final int REQUEST_CAMERA_CAPTURE = 2002;
  private static final int REQUEST_STORAGE_PERMISSION = 2003;
  private static final int REQUEST_CAMERA_PERMISSION = 2004;
  private static final int REQUEST_LOCATION_PERMISSION = 2005;
  private static final int REQUEST_GALLERY_IMAGE = 2006;

  /**
   * Request codes passed to the dialogs and matched in onDialogResult together with the result
   * code.
   */
  private static final int DIALOG_RESULT_OK = 3000;
  private static final int DIALOG_RESULT_DISCARD = 3001;
  private static final int DIALOG_RESULT_REMOVE = 3002;
  private static final int DIALOG_RESULT_RETRY_POST_SUBMISSION = 3003;
  private static final int DIALOG_RESULT_UPLOAD_ERROR = 3004;
  private static final int DIALOG_RESULT_IMAGE_UPLOAD_ERROR = 3005;

  /**
   * Intent extra read from the host activity in finishWithResult; when it equals ACTION_POST the
   * activity is finished with a result instead of the navigation stack being popped.
   */
  private static final String ARG_ACTION = "_action";
  private static final String ACTION_POST = "_post";

  /**
   * Keys for the saved-state bundle written in onSaveInstanceState and read back in onCreate and
   * onViewCreated.
   */
  private static final String PROPERTY_ITEM_ID = "_item_id";
  private static final String PROPERTY_IMAGES = "_images";
  private static final String PROPERTY_IMAGE_GRID_SELECTION_MODE = "_image_grid_selection_mode";
  private static final String PROPERTY_IMAGE_GRID_SELECTION_SET = "_image_grid_selection_set";
  private static final String PROPERTY_LAST_LOCATION = "_last_location";
  private static final String PROPERTY_USE_MAP_LOCATION = "_use_map_location";

  /**
   * Argument keys written into the dialog's argument bundle after newInstance, for the title,
   * second message and button labels.
   */
  private static final String PROPERTY_TITLE = "_title";
  private static final String PROPERTY_MESSAGE_2 = "_message_2";
  private static final String PROPERTY_POSITIVE_TEXT = "_positive_text";
  private static final String PROPERTY_NEGATIVE_TEXT = "_negative_text";

  /**
   * Fragment manager tags, used by hasDialog and dismissDialog to find a shown dialog again.
   */
  private static final String PPF_PROGRESS_DIALOG = "_progress_dialog";
  private static final String PPF_CONFIRM_DIALOG = "_confirm_dialog";
  private static final String PPF_MESSAGE_DIALOG = "_message_dialog";

  private final boolean allowCamera = false;

  private final boolean allowGallery = false;

  private final boolean allowLocation = true;

  private final boolean allowContact = true;

  private final boolean allowDeleteOnDiscard = false;

  /**
   * Shared dispatcher for the buttons of both bottom sheets; it hides the soft keyboard first,
   * then routes on the clicked view's id, so any sheet button works through whichever sheet
   * handler forwards it.
   */
  private final ActivityCallbacks sheetClickListener =
      new ActivityCallbacks() {
        @Override
        public void onViewClicked(View view) {
          KeyboardUtils.hideSoftInput(binding.getRoot());
          if (view.getId() == ViewIds.addAttachmentButton) {
            requestAddAttachment();
          } else if (view.getId() == ViewIds.takePhotoButton) {
            requestTakePhoto();
          } else if (view.getId() == ViewIds.selectLocationButton) {
            selectLocation();
          } else if (view.getId() == ViewIds.deviceLocationButton) {
            restartLocationLookup();
          }
        }
      };
  /**
   * Registered as a field initializer, so registration happens while the fragment is being
   * constructed, before it starts, as registerForActivityResult requires; the input is a start
   * point that may be null.
   */
  private final ActivityResultLauncher<LatLng> locationPickerLauncher = registerForActivityResult(
      new LocationPickContract(),
      this::onLocationSelected
  );
  /**
   * Launched with a MIME type pattern; a null result means the user picked nothing.
   */
  private final ActivityResultLauncher<String> galleryLauncher = registerForActivityResult(
      new PickImageContract(),
      this::onGalleryImageSelected
  );
  /**
   * Launched with the file uri string of the file the photo should be written to, as built in
   * requestTakePhoto.
   */
  private final ActivityResultLauncher<String> cameraLauncher = registerForActivityResult(
      new CaptureImageContract(),
      this::onImageCaptured
  );
  /**
   * Launched with the file uri of an image already in the submission directory; the result only
   * refreshes the grid.
   */
  @SuppressLint("NotifyDataSetChanged")
  private final ActivityResultLauncher<String> cropLauncher = registerForActivityResult(
      new CropImageContract(),
      (resultUri) -> {
        onImageCropped(resultUri);
      }
  );
  /**
   * Backing list for the grid, read live through the ImageSource set in onCreate; an entry with a
   * uid counts as uploaded, one without is still pending.
   */
  private List<GalleryImage> images;
  /**
   * Grid positions, that is indexes into images, selected while the grid is in selection mode.
   */
  private Set<Integer> selectedPositions;

  private int selectedSpeciesIndex;
  private SubmissionController submissionController;
  private ImageGridAdapter imageGridAdapter;
  private PostBinding binding;
  /**
   * Names the storage directory for this submission; it starts as an argument value or a "tmp_"
   * value and is replaced by the server uid in onSubmissionPosted.
   */
  private String submissionId;
  /**
   * Set just before the camera is launched so onActivityResult can find the captured file.
   */
  private String lastPhotoPath = null;
  private LocationTracker locationTracker;
  /**
   * Best fix so far, or the point picked on the map; null means no location yet, and
   * buildSubmission then sends none.
   */
  private Location lastLocation;
  /**
   * True once a point was picked on the map; while set, turning the location switch on does not
   * start device tracking.
   */
  private boolean useMapLocation = false;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The grid adapter was already built in onCreate, so it can be attached here on the first pass
    // and again each time the view is recreated.
    binding = PostBinding.inflate(inflater, container, false);

    // Column count comes from resources, so it can differ per screen configuration.
    int colCount = getResources().getInteger(IntegerIds.gridColumns);
    binding.form.imageGrid.setLayoutManager(
        new GridLayoutManager(requireActivity(), colCount));
    binding.form.imageGrid.setAdapter(imageGridAdapter);

    // The location field cannot take focus and has no input type, so tapping it does not open a
    // keyboard; its text is only set by updateLocationText.
    binding.form.locationText.setFocusable(false);
    binding.form.locationText.setInputType(InputType.TYPE_NULL);
    ViewHelper.setSelectable(binding.form.locationText, true);

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The callbacks use binding and dialogs, so they must stop once the view is gone. Location
    // tracking stops too; onViewCreated starts it again from the location switch.
    if (submissionController.isRegistered()) {
      submissionController.unregister();
    }
    stopListeningForLocation();
  }

  /**
   * Writes go to the private "submissions" preferences file; apply stores in the background, so a
   * read right after sees the new value in memory.
   */
  public void saveBooleanPreference(String name, Boolean value) {
    SharedPreferences prefs = requireContext().getSharedPreferences("submissions", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(name, value);
    editor.apply();
  }

  public void saveStringPreference(String name, String value) {
    SharedPreferences prefs = requireContext().getSharedPreferences("submissions", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(name, value);
    editor.apply();
  }

  /**
   * Clearing lastLocation lets the next fix be accepted by onLocationUpdated, and clearing
   * useMapLocation lets later switch toggles start tracking again.
   */
  private void restartLocationLookup() {
    Logger.debug("getDeviceLocation...");
    lastLocation = null;
    useMapLocation = false;
    startListeningForLocation();
  }

  private void updateSubmissionId(String submissionId) {
    Logger.debug("updateSubmissionId: %s", submissionId);
    // The old directory must be read before the field is overwritten; for example "tmp_42" becomes
    // the uid's directory. If the old directory does not exist, no images were stored and nothing
    // is moved.
    File oldStorageDir = SubmissionStorage.getSubmissionDir(this.submissionId);
    this.submissionId = submissionId;
    File newStorageDir = SubmissionStorage.getSubmissionDir(submissionId);

    // on first post, rename temp submissionId
    if (FileUtils.isDirectory(oldStorageDir)) {
      @SuppressWarnings("unused") boolean renamed = oldStorageDir.renameTo(newStorageDir);
    }

    // Points the grid at the renamed directory so thumbnails are loaded from the new path.
    imageGridAdapter.setImageDirectory(newStorageDir.getPath());
  }

  // update title in selection mode
  private void updateToolbarTitle() {
    // In selection mode the title is a plural string holding the count, for example 3 selected
    // images; otherwise it is the fixed post title.
    if (imageGridAdapter.isSelectionMode()) {
      int selectedCount = imageGridAdapter.getSelectedCount();
      String title =
          getResources().getQuantityString(PluralIds.selectedImages, selectedCount, selectedCount);
      binding.toolbar.setTitle(title);
    } else {
      binding.toolbar.setTitle(StringIds.postTitle);
    }
  }

  /**
   * Selection mode hides the post button, action panel and bottom bar and swaps the back arrow for
   * a close icon; refreshMenu then swaps the toolbar menu to match.
   */
  public void setSelectionMode(boolean selectionMode) {
    Logger.debug("setSelectionViewMode: %b", selectionMode);

    imageGridAdapter.setSelectionMode(selectionMode);

    if (selectionMode) {
      binding.fab.hide();
      binding.toolbar.setNavigationIcon(DrawableRes.iconClose);
      binding.form.actionPanel.setVisibility(View.GONE);
      binding.bottomBar.performHide(true);
    } else {
      binding.fab.show();
      binding.toolbar.setNavigationIcon(DrawableRes.iconBack);
      binding.form.actionPanel.setVisibility(View.VISIBLE);
      binding.bottomBar.performShow(true);
    }
    refreshMenu();
  }

  /**
   * Hiding the contact fields also hides the keyboard, in case one of them had focus.
   */
  public void setContactFieldsVisible(boolean visible) {
    binding.form.nameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    binding.form.emailLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    if (!visible) {
      KeyboardUtils.hideSoftInput(binding.getRoot());
    }
  }

  /**
   * Hands only the pending images, those without a uid, to the controller; onImagesSaved then
   * finishes the screen as a success, keeping the directory.
   */
  private void saveImages(String submissionId) {
    Logger.debug("saveImages: %s", submissionId);
    List<GalleryImage> selectedImages = new ArrayList<>();
    for (GalleryImage image : images) {
      // only images without a uid
      if (image.getUid() == null) {
        selectedImages.add(image);
      }
    }
    submissionController.saveImages(submissionId, selectedImages);
  }

  /**
   * In selection mode a tap toggles the position in selectedPositions and redraws that cell and
   * the title; otherwise it opens the cropper on the tapped image's file.
   */
  private void onImageClicked(int position) {
    Logger.debug("onImageSelected: %d", position);
    if (imageGridAdapter.isSelectionMode()) {
      // toggle selection
      if (selectedPositions.contains(position)) {
        // Set.remove takes an Object, so the int is boxed and the matching Integer value is
        // removed.
        selectedPositions.remove(position);
      } else {
        selectedPositions.add(position);
      }
      imageGridAdapter.notifyItemChanged(position);
      updateToolbarTitle();
    } else {
      // Positions outside the list are ignored.
      if (position < 0 || position >= images.size()) {
        return;
      }
      GalleryImage image = images.get(position);
      File file = new File(SubmissionStorage.getSubmissionDir(submissionId), image.getFilename());
      cropLauncher.launch(Uri.fromFile(file).toString());
    }
  }

  private void showDiscardChangesDialog() {
    Logger.debug("showDiscardChangesDialog...");

    // A positive answer arrives in onDialogResult as DIALOG_RESULT_DISCARD with RESULT_OK and
    // finishes without success, which deletes any stored images.
    ConfirmDialog dialog = ConfirmDialog
        .newInstance(DIALOG_RESULT_DISCARD, getString(StringIds.discardChangesMessage));
    dialog.requireArguments().putString(
        PROPERTY_POSITIVE_TEXT, getString(StringIds.discard));
    dialog.requireArguments().putString(
        PROPERTY_NEGATIVE_TEXT, getString(StringIds.cancel));
    dialog.show(getParentFragmentManager(), PPF_CONFIRM_DIALOG);
  }

  private void addImageFromUri(Uri uri) {
    Logger.debug("addImageFromUri: %s", uri);
    try {

      // Refuses a new image once the limit is reached; with a limit of 5 and 5 images the call
      // returns without loading anything.
      int maxImages = ResourceUtils.getInt(IntegerIds.maxImages);
      if (images.size() >= maxImages) {
        Logger.warn("maximum images reached...");
        return;
      }

      // get thumbnail size
      int size = ResourceUtils.getInt(IntegerIds.thumbnailSize);

      // load into bitmap
      Glide.with(this)
          .asBitmap()
          .apply(com.bumptech.glide.request.RequestOptions.noTransformation())
          .load(uri)
          .into(new ThumbnailTarget(uri, size));

    } finally {
      // Shows the progress indicator in every case; onAttachImage and onRemoveImage hide it again
      // when the controller reports back.
      setProgressVisible(true);
    }
  }

  /**
   * Builds the payload from the current form: location only when the switch is on and a fix
   * exists, contact only when its switch is on, plus device identifier and user agent.
   */
  private Submission buildSubmission() {
    Submission submission = new Submission();
    submission.species = EditTextUtils.getTrimmedText(binding.form.speciesInput);
    submission.message = EditTextUtils.getTrimmedText(binding.form.messageInput);
    // Counts every image in the list, uploaded or not.
    submission.images = images.size();
    if (binding.form.locationSwitch.isChecked() && lastLocation != null) {
      submission.latitude = lastLocation.getLatitude();
      submission.longitude = lastLocation.getLongitude();
    }
    if (binding.form.contactSwitch.isChecked()) {
      submission.contactName = EditTextUtils.getTrimmedText(binding.form.nameInput);
      submission.contactEmail = EditTextUtils.getTrimmedText(binding.form.emailInput);
    }
    submission.deviceIdentifier = DeviceInfo.getDeviceIdentifier();
    submission.userAgent = DeviceInfo.getUserAgent();
    return submission;
  }

  private boolean hasCameraPermission() {
    return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Either fine or coarse location permission is enough to start tracking.
   */
  private boolean hasLocationPermission() {
    if (ContextCompat.checkSelfPermission(
        requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED)
      return true;

    if (ContextCompat.checkSelfPermission(
        requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED)
      return true;

    return false;
  }

  private boolean hasStoragePermission() {
    // From Android Q on, no storage permission is checked and the call always returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;
    return ContextCompat.checkSelfPermission(
        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Creates an empty, uniquely named file such as "IMG_<millis>_<digits>.jpg"; createTempFile adds
   * the random part, so two calls in the same millisecond still get different files.
   */
  private File createImageFile()
      throws IOException {
    // Create an image file name
    String timeStamp = String.valueOf(System.currentTimeMillis());
    String imageFileName = "IMG_" + timeStamp + "_";
    File storageDir = SubmissionStorage.getSubmissionDir(submissionId);
    // Falls back to the app's external pictures directory when no submission directory is
    // returned.
    if (storageDir == null)
      storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

    // ensure storage directory exists...
    if (!storageDir.exists()) storageDir.mkdirs();
    // Any failure to create the file is thrown as IOException, which requestTakePhoto logs before
    // giving up on the capture.
    return File.createTempFile(imageFileName, ".jpg", storageDir);
  }

  // check required fields, show the first error
  private boolean validateForm() {
    if (StringUtils.isNullOrBlank(binding.form.speciesInput.getText())) {
      binding.form.speciesLayout.setError("Please select a species");
      return false;
    } else {
      binding.form.speciesLayout.setErrorEnabled(false);
    }

    if (StringUtils.isNullOrBlank(binding.form.messageInput.getText())) {
      binding.form.messageLayout.setError("Please enter a message");
      return false;
    } else {
      binding.form.messageLayout.setErrorEnabled(false);
    }

    if (binding.form.contactSwitch.isChecked()) {
      // name is required
      if (StringUtils.isNullOrBlank(binding.form.nameInput.getText())) {
        binding.form.nameLayout.setError("Please enter your name");
        return false;
      } else {
        binding.form.nameLayout.setErrorEnabled(false);
      }
      // email is required
      if (StringUtils.isNullOrBlank(binding.form.emailInput.getText())) {
        binding.form.emailLayout.setError("Please enter your email address");
        return false;
      } else {
        binding.form.emailLayout.setErrorEnabled(false);
      }
    }
    return true;
  }

  /**
   * Closes any progress dialog first so the message is not left under it; the OK answer comes back
   * as DIALOG_RESULT_OK and finishes as a success.
   */
  private void showMessageDialog(String message) {
    if (hasDialog(PPF_PROGRESS_DIALOG)) {
      dismissDialog(PPF_PROGRESS_DIALOG);
    }
    InfoDialog dialog = InfoDialog.newInstance(DIALOG_RESULT_OK, message);
    dialog.requireArguments().putString(PROPERTY_POSITIVE_TEXT, getString(StringIds.ok));
    dialog.show(getParentFragmentManager(), PPF_MESSAGE_DIALOG);
  }

  private void removeSelectedImages() {
    Logger.debug("doRemoveSelectedImages...");
    try {
      // Iterates over a copy of the selection; the images list is not changed in this loop, so
      // each position still points at the image it was selected for, and entries leave the list
      // only when the controller calls onRemoveImage.
      List<Integer> selectedList = CollectionUtils.copyList(selectedPositions);
      for (int position : selectedList) {
        GalleryImage image = images.get(position);
        File file = new File(
            SubmissionStorage.getSubmissionDir(submissionId), image.getFilename()
        );
        submissionController.deleteImage(file.getPath());
      }
      selectedPositions.clear();
    } finally {
      // Selection mode is left in a finally block, so the screen exits it even if a delete throws.
      setSelectionMode(false);
    }
  }

  // restore saved contact fields
  private void restoreContactFields() {
    // update contact fields
    binding.form.nameInput.setText(
        loadStringPreference("_contact_name", "")
    );
    binding.form.emailInput.setText(
        loadStringPreference("_contact_email", "")
    );
  }

  // save location and contact settings
  private void saveFormPreferences() {
    saveBooleanPreference("_send_location", binding.form.locationSwitch.isChecked());
    saveBooleanPreference("_send_contact", binding.form.contactSwitch.isChecked());

    // update contact fields
    saveStringPreference(
        "_contact_name", EditTextUtils.getTrimmedText(binding.form.nameInput)
    );
    saveStringPreference(
        "_contact_email", EditTextUtils.getTrimmedText(binding.form.emailInput)
    );
  }

  /**
   * Without permission it requests one and returns; a granted result calls this method again. The
   * tracker is started only when not already tracking, so repeated calls do not register twice.
   */
  private void startListeningForLocation() {
    Logger.debug("startListeningForLocation...");
    if (!hasLocationPermission()) {
      requestLocationPermission();
      return;
    }

    if (locationTracker != null && !locationTracker.isTracking()) {
      locationTracker.start(this::onLocationUpdated);
    }
    updateLocationText();
  }

  private void finishWithResult(boolean postSuccess) {
    Logger.debug("finish, result: %b", postSuccess);

    // A failed or cancelled post with images deletes the whole submission directory; a success
    // keeps it.
    if (!postSuccess && images.size() > 0) {
      File storageDir = SubmissionStorage.getSubmissionDir(submissionId);
      // images saved to local storageDir, discard if user cancels post
      try {
        FileUtils.deleteDirectory(storageDir);
      } catch (IOException e) {
        Logger.error(e, "Error deleting storageDir: %s", storageDir);
      }
    }

    // this could be launched as an activity, finish activity in that case
    String action = requireActivity().getIntent().getStringExtra(ARG_ACTION);
    // The constant is on the left, so a missing extra gives false and the navigation path is
    // taken.
    if (ACTION_POST.equals(action)) {
      requireActivity().setResult(postSuccess ? RESULT_OK : RESULT_CANCELED);
      requireActivity().finish();
    } else {
      Navigation.findNavController(requireActivity(), ViewIds.navHostFragment).popBackStack();
    }

  }

  private void stopListeningForLocation() {
    Logger.debug("stopListeningForLocation...");
    if (locationTracker != null && locationTracker.isTracking()) {
      locationTracker.stop();
    }
  }

  /**
   * Formats to five decimals, so 51.5 and -0.12 show as "51.50000, -0.12000"; String.format uses
   * the default locale, which decides the decimal separator.
   */
  private void updateLocationText() {
    if (lastLocation != null) {
      String coords =
          String.format(
              "%.5f, %.5f",
              lastLocation.getLatitude(), lastLocation.getLongitude());
      binding.form.locationText.setText(coords);
    } else {
      binding.form.locationText.setText(getString(StringIds.waitingForLocation));
    }
  }

  /**
   * Chooses between the session's filtered and full entity id sets; a database error is logged and
   * yields an empty list, leaving only the extra option in the dropdown.
   */
  private List<Entity> loadEntities(boolean filterSelection) {
    Set<Integer> entityIds =
        filterSelection
            ? SessionEntityIds.getInstance().getFilteredEntityIds()
            : SessionEntityIds.getInstance().getAllEntityIds();
    try {
      return AppContextHolder.getInstance().getDatabaseHelper().getEntityDao()
          .getEntities(entityIds);
    } catch (SQLException exception) {
      Logger.error(exception, "error loading entities: %s", exception.getMessage());
      return new ArrayList<>();
    }
  }

  /**
   * Lists each entity's display name and preselects the one equal to currentName, ignoring case;
   * if several match, the last one wins. For entries "Wren" and "Robin" and currentName "robin",
   * index 1 is chosen.
   */
  private void populateSpeciesAdapter(String currentName) {
    int selectedIndex = -1;
    selectedSpeciesIndex = -1;
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            requireActivity(), LayoutIds.dropdownItem);
    int index = 0;
    List<Entity> entities = loadEntities(true);
    for (Entity entity : entities) {
      String entityName = EntityNames.buildDisplayName(entity);
      adapter.add(entityName);
      if (entityName.equalsIgnoreCase(currentName)) {
        selectedIndex = index;
      }
      index++;
    }
    // The extra option is always appended last and is never preselected.
    adapter.add(getString(StringIds.extraSpeciesOption));
    Logger.debug("selected: %d", selectedSpeciesIndex);

    binding.form.speciesInput.setAdapter(adapter);
    if (selectedIndex >= 0) {
      String selectedName = adapter.getItem(selectedIndex).toString();
      // Passing false sets the text without filtering, so the dropdown does not pop open.
      binding.form.speciesInput.setText(selectedName, false);
    }
  }

  // check if model has changes
  private boolean isModelDirty() {
    Logger.verbose("isModelDirty...");

    if (images.size() > 0) {
      return true;
    }

    Submission submission = buildSubmission();
    return StringUtils.hasText(submission.message);
  }

  /**
   * A null result means the picker was cancelled and leaves the state as it was; tracking stays
   * stopped from selectLocation.
   */
  private void onLocationSelected(LatLng resultLocation) {
    Logger.debug("onSelectLocation: %s", resultLocation);
    if (resultLocation != null) {
      // The flag is set before the switch is checked, so the toggle handler that setChecked may
      // fire stops tracking instead of starting it and the picked point is not overwritten.
      useMapLocation = true;
      lastLocation = new Location(LocationManager.GPS_PROVIDER);
      lastLocation.setLatitude(resultLocation.latitude);
      lastLocation.setLongitude(resultLocation.longitude);
      binding.form.locationSwitch.setChecked(true);
    }
    updateLocationText();
  }

  /**
   * A null uri means no image was chosen.
   */
  private void onGalleryImageSelected(Uri resultUri) {
    Logger.debug("onSelectImage: %s", resultUri);
    if (resultUri != null) {
      addImageFromUri(resultUri);
    }
  }

  private void onImageCaptured(Uri resultUri) {
    Logger.debug("onImageCapture: %s", resultUri);
    if (resultUri != null) {
      addImageFromUri(resultUri);
    }
  }

  /**
   * A non-null result only rebinds every grid cell; the images list itself is not changed.
   */
  private void onImageCropped(Uri resultUri) {
    Logger.debug("onImageCrop: %s", resultUri);
    if (resultUri != null) {
      imageGridAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Sends the toolbar arrow through the activity's back handling instead of finishing directly.
   */
  private void onNavigationBackClick(View v) {
    requireActivity().onBackPressed();
  }

  private static void onNavigationClickNoop(View v) {
    Logger.debug("onNavigationClick...");
  }

  /**
   * The only item handled on the toolbar is delete, which asks before removing the selection.
   */
  private boolean onDeleteMenuItem(MenuItem menuItem) {
    if (menuItem.getItemId() == ViewIds.actionDelete) {
      confirmRemoveSelectedImages();
      return true;
    }
    return false;
  }

  private boolean onSelectionMenuItem(MenuItem menuItem) {
    Logger.debug("onMenuItemClick, menuItem: %s", menuItem);
    if (menuItem.getItemId() == ViewIds.actionAddImage) {
      showImageMenu();
      return true;
    } else if (menuItem.getItemId() == ViewIds.actionLocation) {
      showLocationMenu();
      return true;
    }
    return false;
  }

  /**
   * Turning off, or turning on after a map pick, stops tracking; turning on otherwise starts it.
   * The location row's visibility follows the switch either way.
   */
  private void onLocationToggled(CompoundButton compoundButton, boolean checked) {
    if (!checked || useMapLocation) {
      stopListeningForLocation();
    } else {
      startListeningForLocation();
    }
    setLocationTextVisible(checked);
  }

  private void onContactToggled(CompoundButton compoundButton, boolean checked) {
    setContactFieldsVisible(checked);
  }

  // request permission clicks
  private void onRequestCameraClicked(View v) {
    // Called from a rationale snackbar's OK action, so the request is made without checking the
    // rationale again.
    ActivityCompat.requestPermissions(
        requireActivity(),
        new String[]{Manifest.permission.CAMERA},
        REQUEST_CAMERA_PERMISSION);
  }

  private void onRequestLocationClicked(View v) {
    ActivityCompat.requestPermissions(
        requireActivity(),
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        REQUEST_LOCATION_PERMISSION);
  }

  private void onRequestStorageClicked(View v) {
    ActivityCompat.requestPermissions(
        requireActivity(),
        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        REQUEST_STORAGE_PERMISSION);
  }

  /**
   * All four sheet handlers forward the view to the same dispatcher, which chooses by view id,
   * then dismiss their sheet.
   */
  private void onImageSheetCameraClicked(BottomSheetDialog bottomSheetDialog, View view) {
    sheetClickListener.onViewClicked(view);
    bottomSheetDialog.dismiss();
  }

  private void onImageSheetGalleryClicked(BottomSheetDialog bottomSheetDialog, View view) {
    sheetClickListener.onViewClicked(view);
    bottomSheetDialog.dismiss();
  }

  private void onLocationSheetMapClicked(BottomSheetDialog bottomSheetDialog, View view) {
    sheetClickListener.onViewClicked(view);
    bottomSheetDialog.dismiss();
  }

  private void onLocationSheetCurrentClicked(BottomSheetDialog bottomSheetDialog, View view) {
    sheetClickListener.onViewClicked(view);
    bottomSheetDialog.dismiss();
  }

  /**
   * Only fixes that LocationUtils rates better than the current one replace it and update the
   * text.
   */
  private void onLocationUpdated(Location location) {
    if (LocationUtils.isBetterLocation(location, lastLocation)) {
      Logger.debug("onLocationUpdated: %s", location);
      lastLocation = location;
      updateLocationText();
    }
  }

  /**
   * Validates, optionally waits for a location, stops tracking, saves the switch states and
   * contact fields, then shows progress and submits; results arrive in onSubmissionPosted or
   * onSubmissionError.
   */
  private void postSubmission() {
    Logger.debug("postSubmission...");

    // Hide keyboard
    KeyboardUtils.hideKeyboard(requireActivity());

    // check data, show errors...
    if (!validateForm()) {
      return;
    }

    // With no fix while tracking runs, the wait task takes over and calls this method again when
    // done; it stops tracking first, so the second call skips this branch and posts with or
    // without a location.
    if (lastLocation == null) {
      Logger.debug("location not found, keep listening?");
      if (locationTracker != null && locationTracker.isTracking()) {
        new LocationWaitTask(this).execute(requireContext());
        return;
      }
    }

    stopListeningForLocation();
    saveFormPreferences();

    // post info
    showProgressForStep(PROGRESS_POST_SUBMISSION);
    submissionController.submit(buildSubmission());
  }

  /**
   * After a storage permission request the result is not acted on, so the user has to tap the
   * button again.
   */
  private void requestAddAttachment() {
    Logger.debug("requestAddAttachment....");

    if (!hasStoragePermission()) {
      requestStorageWritePermission();
      return;
    }

    galleryLauncher.launch("image/*");
  }

  /**
   * When a rationale is due, an indefinite snackbar explains it and its OK action makes the
   * request; otherwise the request is made at once.
   */
  private void requestCameraPermission() {
    Logger.debug("requestCameraPermission....");
    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
      Snackbar.make(
              requireActivity().findViewById(ViewIds.mainContent),
              StringIds.cameraRationale, Snackbar.LENGTH_INDEFINITE)
          .setAction("OK", PostFragment.this::onRequestCameraClicked)
          .show();
    } else {
      ActivityCompat.requestPermissions(
          requireActivity(),
          new String[]{Manifest.permission.CAMERA},
          REQUEST_CAMERA_PERMISSION);
    }
  }

  /**
   * Requests fine location only; its result restarts tracking when granted and unchecks the switch
   * when denied.
   */
  private void requestLocationPermission() {
    Logger.debug("requestLocationPermission....");
    if (ActivityCompat.shouldShowRequestPermissionRationale(
        requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
      Snackbar.make(
              requireActivity().findViewById(ViewIds.mainContent),
              StringIds.locationRationale, Snackbar.LENGTH_INDEFINITE)
          .setAction("OK", PostFragment.this::onRequestLocationClicked)
          .show();
    } else {
      ActivityCompat.requestPermissions(
          requireActivity(),
          new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
          REQUEST_LOCATION_PERMISSION);
    }
  }

  private void requestStorageWritePermission() {
    Logger.debug("requestStorageWritePermission....");
    if (ActivityCompat.shouldShowRequestPermissionRationale(
        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      Snackbar.make(
              requireActivity().findViewById(ViewIds.mainContent),
              StringIds.storageRationale, Snackbar.LENGTH_INDEFINITE)
          .setAction("OK", PostFragment.this::onRequestStorageClicked)
          .show();
    } else {
      ActivityCompat.requestPermissions(
          requireActivity(),
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          REQUEST_STORAGE_PERMISSION);
    }
  }

  /**
   * Storage is checked before camera; a granted camera result calls this method again, while a
   * granted storage result does not.
   */
  private void requestTakePhoto() {
    Logger.debug("requestTakePhoto....");

    if (!hasStoragePermission()) {
      requestStorageWritePermission();
      return;
    }

    if (!hasCameraPermission()) {
      requestCameraPermission();
      return;
    }

    // reset the VM policy so a file uri can be passed to the camera
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    // A builder with nothing enabled clears every VM policy detection, not only the file-uri
    // check.
    StrictMode.setVmPolicy(builder.build());

    // Create the File where the photo should go
    File imageFile;
    try {
      imageFile = createImageFile();
    } catch (IOException exception) {
      Logger.error(exception, "error creating imageFile for capture");
      return;
    }

    // Kept in a field so the captured file can be located from onActivityResult.
    lastPhotoPath = imageFile.getPath();
    Logger.verbose("lastPhotoPath: %s", lastPhotoPath);
    cameraLauncher.launch(Uri.fromFile(imageFile).toString());
  }

  /**
   * Waits off the main thread for a location fix before posting; the fragment is held only weakly,
   * so a finished or recreated fragment is not kept alive by the task.
   */
  @SuppressLint("StaticFieldLeak")
  private static class LocationWaitTask extends AsyncTask<Context, Void, Boolean> {

    private final WeakReference<PostFragment> fragmentRef;
    /**
     * With 250 ms sleeps, the first loop runs for about 1.5 s and the second until about 5 s after
     * the start.
     */
    private final long timeoutMs = 5000;
    private final long initialWaitMs = 1500;
    private final long pollIntervalMs = 250;

    LocationWaitTask(PostFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected Boolean doInBackground(Context... contexts) {
      try {
        long start = Calendar.getInstance().getTimeInMillis();

        // sleep to see if we get result
        while (Calendar.getInstance().getTimeInMillis() - start < initialWaitMs) {
          Thread.sleep(pollIntervalMs);
        }
        // see if we got a location
        PostFragment fragment = fragmentRef.get();
        // The location is checked once, after the first wait; if it is still missing, the task
        // sleeps out the rest of the timeout and returns false.
        if (fragment != null && fragment.lastLocation != null) {
          Logger.debug("waitForLocation, found in initial sleep...");
          return true;
        }

        // keep waiting until timeout...
        while (Calendar.getInstance().getTimeInMillis() - start < timeoutMs) {
          Thread.sleep(pollIntervalMs);
        }

      } catch (InterruptedException ignored) {
        Logger.error("waitForLocation, thread interrupted...");
      }
      return false;
    }

    /**
     * On cancel the progress dialog closes and tracking stops, but nothing is posted.
     */
    @Override
    protected void onCancelled(Boolean result) {
      super.onCancelled(result);
      PostFragment fragment = fragmentRef.get();
      if (fragment != null && !fragment.isDetached()) {
        fragment.dismissDialog(PPF_PROGRESS_DIALOG);
        fragment.stopListeningForLocation();
      }
    }

    /**
     * The result is not used: after either outcome the fragment stops tracking and posts again,
     * which goes through because tracking is now off.
     */
    @Override
    protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      PostFragment fragment = fragmentRef.get();
      if (fragment != null && !fragment.isDetached()) {
        fragment.dismissDialog(PPF_PROGRESS_DIALOG);
        fragment.stopListeningForLocation();
        fragment.postSubmission();
      }
    }

    /**
     * Runs on the main thread before the background work, so the waiting message appears first.
     */
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      PostFragment fragment = fragmentRef.get();
      if (fragment != null && !fragment.isDetached()) {
        fragment.showProgressMessage(ResourceUtils.getString(StringIds.waitingForLocation));
      }
    }
  }

  /**
   * Renames the directory to the returned uid, then uploads if any image lacks a uid, or shows the
   * completion message when there is nothing to upload.
   */
  @Override
  public void onSubmissionPosted(Submission submission) {
    Logger.debug("onSubmissionPosted: %s", submission);
    // move images to the directory of the returned uid
    updateSubmissionId(submission.uid);

    // close progress, next step is image upload...
    if (hasDialog(PPF_PROGRESS_DIALOG)) {
      dismissDialog(PPF_PROGRESS_DIALOG);
    }

    if (getUploadedImageCount() < getImageCount()) {
      postImages(submissionId);
    } else {
      showMessageDialog(getString(StringIds.submissionComplete));
    }
  }

  /**
   * Generic errors close the progress dialog and show an alert with the error title and message.
   */
  @Override
  public void onError(String message, Throwable throwable) {
    super.onError(message, throwable);
    if (hasDialog(PPF_PROGRESS_DIALOG)) {
      dismissDialog(PPF_PROGRESS_DIALOG);
    }
    showAlert(getString(StringIds.errorTitle), message);
  }

  /**
   * Completion is judged by counting images that carry a uid; while any lack one, the next upload
   * starts.
   */
  @Override
  public void onImagePosted(GalleryImage image) {
    Logger.debug("onImagePosted: %s", image);
    // all images posted
    if (getUploadedImageCount() >= getImageCount()) {
      dismissDialog(PPF_PROGRESS_DIALOG);
      showMessageDialog(getString(StringIds.submissionComplete));
      return;
    }

    postImages(submissionId);
  }

  /**
   * Offers retry or cancel under DIALOG_RESULT_UPLOAD_ERROR; retry resubmits the form, and cancel
   * finishes without success, deleting stored images.
   */
  @Override
  public void onSubmissionError(String message, Throwable t) {
    Logger.error(t, "onSubmissionError: %s", message);
    if (hasDialog(PPF_PROGRESS_DIALOG)) {
      dismissDialog(PPF_PROGRESS_DIALOG);
    }
    ConfirmDialog dialog =
        ConfirmDialog.newInstance(DIALOG_RESULT_UPLOAD_ERROR, message);
    dialog.requireArguments().putString(
        PROPERTY_TITLE, getString(StringIds.submissionErrorTitle));
    dialog.requireArguments().putString(
        PROPERTY_MESSAGE_2, getString(StringIds.errorRetryMessage));
    dialog.requireArguments().putString(
        PROPERTY_POSITIVE_TEXT, getString(StringIds.retry));
    dialog.requireArguments().putString(
        PROPERTY_NEGATIVE_TEXT, getString(StringIds.cancel));
    dialog.show(getParentFragmentManager(), PPF_CONFIRM_DIALOG);
  }

  /**
   * Offers retry or a second choice under DIALOG_RESULT_IMAGE_UPLOAD_ERROR; retry uploads the
   * remaining images, and the other choice saves them locally and finishes as a success.
   */
  @Override
  public void onImageError(String message, Throwable t) {
    Logger.error(t, "onImageError: %s", message);
    if (hasDialog(PPF_PROGRESS_DIALOG)) {
      dismissDialog(PPF_PROGRESS_DIALOG);
    }
    ConfirmDialog dialog =
        ConfirmDialog.newInstance(DIALOG_RESULT_IMAGE_UPLOAD_ERROR, message);
    dialog.requireArguments().putString(
        PROPERTY_TITLE, getString(StringIds.imageErrorTitle));
    dialog.requireArguments().putString(
        PROPERTY_MESSAGE_2, getString(StringIds.errorRetryMessage));
    dialog.requireArguments().putString(
        PROPERTY_POSITIVE_TEXT, getString(StringIds.retry));
    dialog.requireArguments().putString(
        PROPERTY_NEGATIVE_TEXT, getString(StringIds.imageErrorNegative));
    dialog.show(getParentFragmentManager(), PPF_CONFIRM_DIALOG);
  }

  /*
   * Save Images Callback
   * */

  @Override
  public void onImagesSaved() {
    // Reached after saveImages, so the screen closes with success and the image directory is kept.
    Logger.debug("onImagesSaved");
    finishWithResult(true);
  }

  /* ---------------------------------- Permission Results Handlers ----------------------------- */

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Logger.debug("onRequestPermissionsResult, requestCode: %d", requestCode);
    switch (requestCode) {
      case REQUEST_CAMERA_PERMISSION:
        // A granted camera permission restarts the photo flow.
        if (PermissionUtils.allGranted(permissions, grantResults)) {
          requestTakePhoto();
        }
        break;
      case REQUEST_LOCATION_PERMISSION:
        if (PermissionUtils.allGranted(permissions, grantResults)) {
          startListeningForLocation();
        } else {
          // Unchecking fires onLocationToggled, which stops tracking and hides the location row.
          binding.form.locationSwitch.setChecked(false);
        }
        break;
      // Storage and gallery results are deliberately consumed with no action.
      case REQUEST_STORAGE_PERMISSION:
      case REQUEST_GALLERY_IMAGE:
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  public boolean loadBooleanPreference(String name, boolean defaultValue) {
    SharedPreferences prefs = requireContext().getSharedPreferences("submissions", Context.MODE_PRIVATE);
    return prefs.getBoolean(name, defaultValue);
  }

  /**
   * Saves copies of the list and selection so later edits to the live collections do not change
   * the bundle; onCreate and onViewCreated read these keys back.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle savedState) {
    savedState.putString(PROPERTY_ITEM_ID, submissionId);
    savedState.putParcelableArrayList(
        PROPERTY_IMAGES, CollectionUtils.copyList(images));
    savedState.putBoolean(PROPERTY_IMAGE_GRID_SELECTION_MODE, imageGridAdapter.isSelectionMode());
    savedState.putIntegerArrayList(
        PROPERTY_IMAGE_GRID_SELECTION_SET, CollectionUtils.copyList(selectedPositions));
    savedState.putParcelable(PROPERTY_LAST_LOCATION, lastLocation);
    savedState.putBoolean(PROPERTY_USE_MAP_LOCATION, useMapLocation);
    super.onSaveInstanceState(savedState);
  }

  /**
   * The menu is always cleared first; the selection menu appears only in selection mode, so the
   * toolbar has no menu items otherwise.
   */
  public void refreshMenu() {
    binding.toolbar.getMenu().clear();
    if (imageGridAdapter.isSelectionMode()) {
      binding.toolbar.inflateMenu(MenuIds.selectionMenu);
    }
  }

  @Override
  public void onRemoveImage(GalleryImage toRemove) {
    Logger.debug("onRemoveImage: %s", toRemove);
    try {
      // Removal goes by equality, so an image not in the list leaves the grid untouched.
      if (images.remove(toRemove)) {
        imageGridAdapter.notifyDataSetChanged();
      }
    } finally {
      // Hides the progress indicator whether or not the image was found.
      setProgressVisible(false);
    }
  }

  /**
   * Every branch consumes the press: it leaves selection mode, asks to discard changes, or
   * finishes without success.
   */
  @Override
  public boolean onBackPressed() {
    if (imageGridAdapter.isSelectionMode()) {
      selectedPositions.clear();
      setSelectionMode(false);
      updateToolbarTitle();
      return true;
    } else if (isModelDirty()) {
      showDiscardChangesDialog();
      return true;
    } else {
      finishWithResult(false);
      return true;
    }
  }

  /* ---------------------------------- Progress Handlers --------------------------------------- */

  public void showProgressForStep(int progress) {

    String progressMessage = null;

    if (PROGRESS_POST_SUBMISSION == progress) {
      progressMessage = getString(StringIds.postingSubmission);
    } else if (PROGRESS_UPLOAD_IMAGE == progress) {
      // The step shown is one more than the images already uploaded; with 1 of 3 uploaded the
      // message reads 2 of 3.
      int posted = getUploadedImageCount() + 1;
      int totalImages = getImageCount();
      progressMessage = getString(StringIds.uploadingImage, posted, totalImages);
    }

    // Any other step code shows nothing.
    if (progressMessage != null) {
      showProgressMessage(progressMessage);
    }
  }

  /* ---------------------------------- Lifecycle Events ---------------------------------------- */

  @Override
  public void onResume() {
    super.onResume();
    // Registers only when not registered, so it does not double the registration made in
    // onViewCreated and restores it when returning to the screen.
    if (!submissionController.isRegistered()) {
      submissionController.register(this);
    }
  }

  public int getImageCount() {
    return images.size();
  }

  @Override
  public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // register for events
    submissionController.register(this);
    // Raises the app bar above sibling views so the form does not draw over it.
    binding.appBar.bringToFront();
    binding
        .toolbar
        .setNavigationOnClickListener(this::onNavigationBackClick);
    binding
        .toolbar
        .setOnMenuItemClickListener(this::onDeleteMenuItem);
    binding.bottomBar.replaceMenu(MenuIds.bottomBarMenu);
    binding.bottomBar.setNavigationOnClickListener(PostFragment::onNavigationClickNoop);
    binding.bottomBar.setOnMenuItemClickListener(this::onSelectionMenuItem);
    binding.fab.setOnClickListener(this::onViewClicked);

    // The listeners are attached before the saved switch states are applied, so a restored "on"
    // state runs the toggle handlers: location tracking starts (unless a map point was picked) and
    // the contact fields show.
    // setChecked fires the listener only when the value changes, so a saved "off" state runs
    // nothing.
    binding.form.locationSwitch.setOnCheckedChangeListener(this::onLocationToggled);
    binding.form.locationSwitch.setChecked(loadBooleanPreference("_send_location", false));

    binding.form.contactSwitch.setOnCheckedChangeListener(this::onContactToggled);
    binding.form.contactSwitch.setChecked(loadBooleanPreference("_send_contact", false));

    // Restores selection from the bundle; the set is replaced by a fresh copy before
    // setSelectionMode redraws the toolbar and menu.
    if (savedInstanceState != null) {
      boolean selectionMode =
          savedInstanceState.getBoolean(PROPERTY_IMAGE_GRID_SELECTION_MODE, false);
      ArrayList<Integer> selectionSet =
          savedInstanceState.getIntegerArrayList(PROPERTY_IMAGE_GRID_SELECTION_SET);
      selectedPositions = CollectionUtils.copyHashSet(selectionSet);
      setSelectionMode(selectionMode);

      // The saved fix is read back after the switches were restored, so it replaces any value set
      // by then.
      lastLocation = savedInstanceState.getParcelable(PROPERTY_LAST_LOCATION);
    }

    // update form
    populateSpeciesAdapter(SpeciesPreferences.from(getContext()).getSelectedSpecies());
    restoreContactFields();
    setProgressVisible(false);
    setLocationTextVisible(binding.form.locationSwitch.isChecked());
    setContactFieldsVisible(binding.form.contactSwitch.isChecked());
    updateToolbarTitle();
  }

  /**
   * Counts the images that carry a uid; with three images of which one has a uid it returns 1.
   */
  public int getUploadedImageCount() {
    // count images that already have a uid
    int uploadedImageCount = 0;
    for (GalleryImage image : images) {
      if (image.getUid() != null) {
        uploadedImageCount++;
      }
    }
    return uploadedImageCount;
  }

  public String loadStringPreference(String name, String defaultValue) {
    SharedPreferences prefs = requireContext().getSharedPreferences("submissions", Context.MODE_PRIVATE);
    return prefs.getString(name, defaultValue);
  }

  public void setProgressVisible(boolean visible) {
    binding.form.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean onLongClick(View view) {
    // Only image cells react, and only outside selection mode: the long press enters selection
    // mode and selects the pressed image.
    if (view.getId() == ViewIds.imageItem) {
      int position = ViewHelper.getViewPosition(view, ViewIds.positionTag);

      // toggle mode and select image
      if (!imageGridAdapter.isSelectionMode()) {
        setSelectionMode(true);
        onImageClicked(position);
        return true;
      }
    }

    // Returning false in the other cases leaves the event unhandled.
    return false;
  }

  @Override
  public void onViewClicked(@NonNull View view) {
    // The floating button posts, an image cell is handled as a tap, and the add-image button opens
    // the image sheet.
    if (view.getId() == ViewIds.fab) {
      Logger.debug("fab clicked...");
      postSubmission();

    } else if (view.getId() == ViewIds.imageItem) {
      int position = ViewHelper.getViewPosition(view, ViewIds.positionTag);
      onImageClicked(position);

    } else if (view.getId() == ViewIds.addImageButton) {
      showImageMenu();
    }
  }

  public void setLocationTextVisible(boolean visible) {
    binding.form.locationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void showImageMenu() {
    Logger.debug("showImageMenu....");
    KeyboardUtils.hideKeyboard(requireActivity());

    // The limit check uses the adapter's count, which reads images.size() through the ImageSource;
    // at the limit an alert names the maximum and no sheet opens.
    int maxImages = getResources().getInteger(IntegerIds.maxImages);
    if (imageGridAdapter.getDataCount() >= maxImages) {
      showAlert(null, getString(StringIds.maxImagesReached, maxImages));
      return;
    }

    // The sheet's content is inflated without a parent, and its two buttons each dismiss the sheet
    // after forwarding the click.
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
    View sheetView = requireActivity().getLayoutInflater().inflate(LayoutIds.imageMenuSheet, null);

    TextView helpView = sheetView.findViewById(ViewIds.imageMenuMessage);
    helpView.setText(getString(StringIds.imageMenuMessage, maxImages));

    sheetView
        .findViewById(ViewIds.takePhotoButton)
        .setOnClickListener(view -> onImageSheetCameraClicked(bottomSheetDialog, view));
    sheetView
        .findViewById(ViewIds.addAttachmentButton)
        .setOnClickListener(view -> onImageSheetGalleryClicked(bottomSheetDialog, view));

    bottomSheetDialog.setContentView(sheetView);
    bottomSheetDialog.show();
  }

  public void showLocationMenu() {
    Logger.debug("showLocationMenu....");
    KeyboardUtils.hideKeyboard(requireActivity());

    // Offers a map pick or a fresh device lookup, each routed through sheetClickListener.
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
    View sheetView = requireActivity().getLayoutInflater().inflate(LayoutIds.locationMenuSheet, null);

    sheetView
        .findViewById(ViewIds.selectLocationButton)
        .setOnClickListener(view -> onLocationSheetMapClicked(bottomSheetDialog, view));
    sheetView
        .findViewById(ViewIds.deviceLocationButton)
        .setOnClickListener(view -> onLocationSheetCurrentClicked(bottomSheetDialog, view));

    bottomSheetDialog.setContentView(sheetView);
    bottomSheetDialog.show();
  }

  /**
   * Uploads only the first pending image; each success calls this again through onImagePosted, so
   * images go up one after another.
   */
  private void postImages(String submissionId) {
    Logger.debug("postImages: %s", submissionId);

    List<GalleryImage> selectedImages = new ArrayList<>();
    for (GalleryImage image : images) {
      // only images without a uid
      if (image.getUid() == null) {
        selectedImages.add(image);
      }
    }

    // show progress for uploading images
    showProgressForStep(PROGRESS_UPLOAD_IMAGE);
    // get(0) needs at least one pending image; onSubmissionPosted and onImagePosted compare counts
    // before calling here.
    submissionController.postImage(
        submissionId, SubmissionStorage.getSubmissionDir(submissionId), selectedImages.get(0));
  }

  public void confirmRemoveSelectedImages() {
    Logger.debug("removeSelectedImages...");

    // see if they meant it...
    if (selectedPositions.size() > 0) {
      ConfirmDialog dialog =
          ConfirmDialog.newInstance(DIALOG_RESULT_REMOVE, "Are you sure you want to remove the selected images?");
      dialog.requireArguments().putString(
          PROPERTY_POSITIVE_TEXT, getString(StringIds.remove));
      dialog.requireArguments().putString(
          PROPERTY_NEGATIVE_TEXT, getString(StringIds.cancel));
      dialog.show(getParentFragmentManager(), "confirmRemoveImages");
    } else {
      removeSelectedImages();
    }
  }

  @Override
  public void onDialogResult(int requestCode, int resultCode, final Serializable data) {

    Logger.debug("onDialogResult, requestCode: %d resultCode: %d", requestCode, resultCode);

    // Matches on request code and result code together; a pair that matches no branch does
    // nothing.
    if (DIALOG_RESULT_REMOVE == requestCode && RESULT_OK == resultCode) {
      removeSelectedImages();
    } else if (DIALOG_RESULT_DISCARD == requestCode && RESULT_OK == resultCode) {
      finishWithResult(false);

    } else if (DIALOG_RESULT_OK == requestCode && RESULT_OK == resultCode) {
      finishWithResult(true);

    } else if (DIALOG_RESULT_RETRY_POST_SUBMISSION == requestCode && RESULT_OK == resultCode) {
      postSubmission();

    } else if (DIALOG_RESULT_UPLOAD_ERROR == requestCode && RESULT_OK != resultCode) {
      finishWithResult(false);

    } else if (DIALOG_RESULT_UPLOAD_ERROR == requestCode && RESULT_OK == resultCode) {
      // retry posting the submission
      retryPostSubmission();

    } else if (DIALOG_RESULT_IMAGE_UPLOAD_ERROR == requestCode) {
      // Copies the field into a local variable, which both branches below use as the upload or
      // save target.
      String submissionId = this.submissionId;

      if (RESULT_OK == resultCode) {
        // retry posting the remaining images
        postImages(submissionId);
      } else {
        saveImages(submissionId);
      }
    }
  }

  /**
   * Resubmits straight from the current form, skipping validation, the location wait and saving of
   * preferences.
   */
  private void retryPostSubmission() {
    Logger.debug("retryPostSubmission...");
    showProgressForStep(PROGRESS_POST_SUBMISSION);
    submissionController.submit(buildSubmission());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Logger.debug("onActivityResult, request: %d result: %d", requestCode, resultCode);
    // Handles a result sent under REQUEST_CAMERA_CAPTURE by adding the photo saved at
    // lastPhotoPath; the launcher-based capture reports through onImageCaptured instead.
    if (requestCode == REQUEST_CAMERA_CAPTURE && resultCode == RESULT_OK) {
      addImageFromUri(Uri.fromFile(new File(lastPhotoPath)));
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void onAttachImage(GalleryImage toAdd) {
    Logger.debug("onAttachImage: %s", toAdd);
    try {
      // When the list is already full, the saved file is deleted through the controller instead of
      // being added.
      int maxImages = ResourceUtils.getInt(IntegerIds.maxImages);
      if (images.size() >= maxImages) {
        // delete file first
        File imageFile =
            new File(SubmissionStorage.getSubmissionDir(submissionId), toAdd.getFilename());
        submissionController.deleteImage(imageFile.getPath());

      } else {
        // A successful add rebinds the whole grid.
        if (images.add(toAdd)) {
          imageGridAdapter.notifyDataSetChanged();
        }
      }

    } finally {
      // Hides the progress indicator shown by addImageFromUri, on both paths.
      setProgressVisible(false);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Gets the controller and creates the tracker once per fragment instance, before any view
    // exists, since onDestroyView and onViewCreated use both.
    submissionController = ServiceLocator.getInstance().getSubmissionsManager();
    locationTracker = new LocationTracker(requireActivity());

    if (savedInstanceState != null) {
      submissionId = savedInstanceState.getString(PROPERTY_ITEM_ID);
      // The submission id, images and the map-pick flag come back here; the flag must be in place
      // before onViewCreated restores the location switch, which starts tracking only without a
      // map pick. Selection state and location come back later, in onViewCreated, because they
      // drive the views.
      images = savedInstanceState.getParcelableArrayList(PROPERTY_IMAGES);
      useMapLocation = savedInstanceState.getBoolean(PROPERTY_USE_MAP_LOCATION, false);
    }
    // Falls back to empty collections when nothing was restored, so later code can use them
    // without null checks.
    if (images == null) {
      images = new ArrayList<>();
    }
    if (selectedPositions == null) {
      selectedPositions = new HashSet<>();
    }
    if (submissionId == null) {
      submissionId = requireArguments().getString(PROPERTY_ITEM_ID);
    }
    // Without a saved or passed id, a temporary one like "tmp_" plus the current millis names the
    // directory until the server uid replaces it.
    if (submissionId == null) {
      submissionId = "tmp_" + System.currentTimeMillis();
    }

    imageGridAdapter = new ImageGridAdapter(requireActivity(), Glide.with(this));
    // The directory is given as a file uri string here.
    imageGridAdapter.setImageDirectory(
        Uri.fromFile(SubmissionStorage.getSubmissionDir(submissionId)).toString()
    );
    imageGridAdapter.setSelectable(true);
    imageGridAdapter.setSelectionMode(false);
    // The adapter reads the live images list, so changes show after each notify call without
    // handing over a new list.
    imageGridAdapter.setImageSource(
        new ImageSource() {
          @Override public Image getDataItemAt(int index) {
            return images.get(index);
          }

          @Override public int getDataCount() {
            return images.size();
          }
        }
    );
    // Reports 1 for a selected index and 0 otherwise; the count is the number of selected
    // positions, not the number of images.
    imageGridAdapter.setSelectionSource(
        new DataSource<Integer>() {
          @Override public Integer getDataItemAt(int index) {
            return selectedPositions.contains(index) ? 1 : 0;
          }

          @Override public int getDataCount() {
            return selectedPositions.size();
          }
        }
    );
    // The selection limit equals the image limit.
    imageGridAdapter.setMaxSelection(ResourceUtils.getInt(IntegerIds.maxImages));
    imageGridAdapter.setClickListener(this);
    imageGridAdapter.setLongClickListener(this);
  }

  /**
   * Tracking stops while the picker is open and stays stopped if it is cancelled; the current fix,
   * if any, is passed as the picker's start point, otherwise null.
   */
  private void selectLocation() {
    Logger.debug("selectLocation...");
    // disable listener until we return
    stopListeningForLocation();
    LatLng startLocation = null;
    if (lastLocation != null) {
      startLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }
    locationPickerLauncher.launch(startLocation);
  }

  /**
   * Square target of size by size pixels. The file name is the name part of the source uri's last
   * path segment, placed in the current submission directory. submissionId is read when the bitmap
   * arrives, not when the load starts.
   */
  private class ThumbnailTarget extends CustomTarget<Bitmap> {

    /**
     * Source uri, kept only to name the saved file.
     */
    private final Uri uri;

    ThumbnailTarget(Uri uri, int size) {
      // Requests a square bitmap of size by size pixels.
      super(size, size);
      this.uri = uri;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
      // save thumbnail
      File imageFile = new File(
          SubmissionStorage.getSubmissionDir(submissionId), PathUtils.getFileName(uri.getLastPathSegment())
      );
      // Passes the file path and the bitmap to the controller for storage.
      submissionController.saveThumbnail(imageFile.getPath(), resource);
    }
  }
}
