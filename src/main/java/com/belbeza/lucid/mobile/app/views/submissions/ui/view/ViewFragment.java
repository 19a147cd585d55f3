/*
 * Shows one submission in detail and drives posting it and its images through the presenter. The
 * details are its text fields, an optional map marker and an image gallery. The presenter and
 * gallery adapter are created in onCreate. onViewCreated subscribes, sets up the toolbar and map,
 * and asks the presenter to load the uid from the navigation arguments. Results come back through
 * showSubmission, showMedia and the posted or error callbacks, while user choices arrive in
 * onDialogResult keyed by request code. Posting runs in sequence: the submission first, then each
 * image lacking a uid, one at a time, each onImagePosted starting the next until every image has a
 * uid.
 */
package com.belbeza.lucid.mobile.app.views.submissions.ui.view;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseFragment;

import callbacks.ActivityCallbacks;
import listener.DialogResultListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.belbeza.lucid.mobile.app.ui.ImageGalleryActivity;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.location.LocationActivity;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;
import com.belbeza.lucid.mobile.core.model.Image;

import core.UploadPaths;

import gallery.ImageSource;

import databinding.ViewFragmentBinding;

import app.dialog.ConfirmDialog;
import app.dialog.InfoDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import util.FileUtils;

import gallery.GalleryAdapter;

import app.submissions2.ServiceLocator;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import resources.R;

import storage.StorageDirs;

import submission.SubmissionPresenter;
import submission.SubmissionView;
import submission.ViewFragmentArgs;

import util.DateFormats;
import app.util.ViewHelper;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import timber.log.Timber;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

public class ViewFragment extends BaseFragment
                          implements SubmissionView, OnMapReadyCallback,
                                     DialogResultListener, ActivityCallbacks {

   private SubmissionPresenter presenter;
   private ViewFragmentBinding binding;
   private GalleryAdapter adapter;
   /**
    * Null until showSubmission; the dialog handlers, postImages, showMedia and updateSubmission
    * read its uid directly, so they need a submission to have loaded.
    */
   private Submission submission;
   /**
    * Backs the gallery adapter through the ImageSource set in onCreate, so it is cleared and
    * refilled in place rather than replaced; an image whose uid is null counts as not yet posted.
    */
   private List<GalleryImage> images = new ArrayList<>();
   /**
    * Null until onMapReady; updateMapMarker returns early while it is null.
    */
   private GoogleMap map;
   private final boolean canPost = true;
   private final boolean canDelete = false;

   private void openGallery(int position) {
      Timber.d("onImageSelected: %d", position);
      // Each image is copied into a new GalleryImage whose path is a file URI inside this
      // submission's directory, keeping uid, caption and size; position indexes this same order.
      ArrayList<GalleryImage> galleryList = new ArrayList<>();
      for (GalleryImage image : images) {
         File imageFile = new File(getSubmissionDir(submission.uid), image.getFilename());
         Uri imageUri = Uri.fromFile(imageFile);
         GalleryImage galleryImage = new GalleryImage(imageUri.toString());
         galleryImage.setUid(image.getUid());
         galleryImage.setCaption(image.getCaption());
         galleryImage.setSize(image.getSize());
         galleryList.add(galleryImage);
      }
      Intent intent = new Intent(requireContext(), ImageGalleryActivity.class);
      intent.putParcelableArrayListExtra("_gallery_images", galleryList);
      intent.putExtra("_gallery_index", position);
      requireActivity().startActivity(intent);
   }

   private void bindSubmission(Submission submission) {
      // Transition names carry the uid, matching the ones onViewCreated set for the same uid, so
      // the shared-element transition can pair the views.
      binding.content.container.setTransitionName(submission.uid + "_container");

      binding.content.speciesName.setText(submission.species);
      binding.content.speciesName.setTransitionName(submission.uid + "_speciesName");

      binding.content.message.setText(submission.message);
      binding.content.message.setTransitionName(submission.uid + "_message");

      DateTime dateStamp = submission.submitDate;
      // A null submitDate marks a submission that has not been posted; showSubmission uses the
      // same test to offer posting.
      if (dateStamp != null) {
         binding.content.submitDate.setText(String.format("Posted %s", DateFormats.format(dateStamp)));
      } else {
         binding.content.submitDate.setText(getString(R.string.not_posted));
      }
      binding.content.submitDate.setTransitionName(submission.uid + "_submitDate");

      if (submission.hasContact()) {
         binding.content.contact.setText(String.format("%s (%s)",
            submission.contactName, submission.contactEmail));
         setContactVisible(true);
      } else {
         setContactVisible(false);
      }

      if (submission.hasLocation()) {
         updateMapMarker();
         binding.content.location.setText(String.format("Location %.5f, %.5f",
            submission.latitude, submission.longitude));
         setLocationVisible(true);
      } else {
         setLocationVisible(false);
      }
      // Releases the enter transition postponed in onCreateView, now that the content is filled.
      startPostponedEnterTransition();
   }

   /**
    * A submission's images live in a subdirectory named after its uid under "submissions", so a
    * uid change means moving that directory.
    */
   private File getSubmissionDir(String uid) {
      File parentDir = StorageDirs.getDir(requireContext(), "submissions");
      return new File(parentDir, uid);
   }

   private void openLocation(LatLng position) {
      Submission submission = this.submission;
      // The map tap position is replaced by the stored submission's coordinates; nothing opens
      // unless a loaded submission has a location.
      if (submission != null && submission.hasLocation()) {
         position = new LatLng(submission.latitude, submission.longitude);
         Intent intent = new Intent(requireActivity(), LocationActivity.class);
         intent.putExtra("_marker_location", position);
         startActivity(intent);
      }
   }

   private boolean onMenuItemClicked(MenuItem item) {
      // Returns true only for the delete item, which opens a confirmation; other items report
      // unhandled.
      if (item.getItemId() == R.id.action_delete) {
         confirmDelete();
      } else {
         return false;
      }
      return true;
   }

   private void postImages(String uid) {
      Timber.d("postImages...");
      // Uploads only the first image still lacking a uid; onImagePosted starts the next, so
      // uploads never overlap. The progress text is shown before the call, numbering the image as
      // posted count plus one.
      List<GalleryImage> unposted = new ArrayList<>();
      for (GalleryImage image : images) {
         if (image.getUid() == null) {
            unposted.add(image);
         }
      }
      showProgressMessage(1002);
      presenter.uploadImage(uid, UploadPaths.forSubmission(uid), unposted.get(0));
   }

   private void postSubmission() {
      Timber.d("postSubmission...");
      showProgressMessage(1001);
      presenter.uploadSubmission(submission);
   }

   private void setupSharedTransition() {
      Transition transition = TransitionInflater.from(requireContext()).
         inflateTransition(android.R.transition.move);
      // Keeps the toolbar out of the shared-element move.
      transition.excludeTarget(binding.toolbar, true);
      setSharedElementEnterTransition(transition);
   }

   private void showMessageDialog(String message) {
      // Closes any progress dialog first, so the message does not sit on top of it.
      if (isDialogShowing("_progress_dialog")) {
         dismissDialog("_progress_dialog");
      }

      // Request code 3000, so closing this message makes onDialogResult reload the submission.
      InfoDialog alert = InfoDialog.newInstance(3000, message);
      Bundle args = alert.requireArguments();
      args.putString("_positive_text", getString(R.string.ok));
      alert.show(getParentFragmentManager(), "_message_dialog");
   }

   /**
    * Needs both a ready map and a loaded submission with a location. It is called from both the
    * map callback and bindSubmission, so whichever arrives last places the marker.
    */
   private void updateMapMarker() {
      if (map == null) {
         return;
      }
      Submission submission = this.submission;
      if (submission == null || !submission.hasLocation()) {
         return;
      }

      LatLng pos = new LatLng(submission.latitude, submission.longitude);
      // defaultMarker takes a hue in degrees; the camera jumps to zoom 13 without animation.
      map.addMarker(new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.defaultMarker(210.0F)));
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 13.0F));
   }

   private void updateMenu() {
      Menu m = binding.toolbar.getMenu();
      // Clearing first stops repeated loads from stacking duplicate items; with no submission the
      // toolbar keeps an empty menu.
      m.clear();
      if (submission != null) {
         binding.toolbar.inflateMenu(R.menu.submission_menu);
      }
   }

   private void updateSubmission(Submission updated) {
      Timber.d("updateSubmission: %s", updated);
      // The old directory is computed before the uid changes. Only uid and submitDate come from
      // the posted copy. The rename happens only when no directory exists yet for the new uid, and
      // the adapter is pointed at the new path either way.
      File oldDirectory = getSubmissionDir(submission.uid);
      submission.uid = updated.uid;
      submission.submitDate = updated.submitDate;

      File newDirectory = getSubmissionDir(updated.uid);
      if (!FileUtils.isDirectory(newDirectory)) {
         // Rename image directory
         oldDirectory.renameTo(newDirectory);
      }
      adapter.setImageDirectory(newDirectory.getPath());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = ViewFragmentBinding.inflate(inflater, container, false);
      int columns = getResources().getInteger(R.integer.gallery_columns);
      binding.content.images.setLayoutManager(new GridLayoutManager(requireActivity(), columns));
      // The adapter already exists because onCreate runs before onCreateView.
      binding.content.images.setAdapter(adapter);

      setupSharedTransition();
      // The enter transition waits until bindSubmission shows the data or onSubmissionError
      // reports a failure.
      postponeEnterTransition();
      return binding.getRoot();
   }

   @Override
   public void onMapReady(GoogleMap map) {
      Timber.d("onMapReady...");
      this.map = map;
      // The map's own controls are switched off; a tap opens the full location screen instead.
      this.map.getUiSettings().setMapToolbarEnabled(false);
      this.map.getUiSettings().setMyLocationButtonEnabled(false);
      this.map.getUiSettings().setZoomControlsEnabled(false);
      this.map.setOnMapClickListener((LatLng position) -> openLocation(position));
      updateMapMarker();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the view reference when the view goes away; onStart subscribes again if needed.
      if (presenter.isSubscribed()) {
         presenter.unsubscribe();
      }
   }

   @SuppressLint("NotifyDataSetChanged")
   @Override
   public void showSubmission(Submission data) {
      Timber.d("onLoadSubmisssion: %s", data);
      // The loaded object is kept and later changed in place by updateSubmission.
      submission = data;
      bindSubmission(submission);
      updateMenu();
      // An unposted submission prompts at once with request code 3002, whose positive result
      // starts postSubmission.
      if (submission.submitDate == null) {
         showPostDialog();
      }
   }

   @Override
   public void onImageError(String message, Throwable error) {
      Timber.e(error, "onImageError: %s", message);
      if (isDialogShowing("_progress_dialog")) {
         dismissDialog("_progress_dialog");
      }

      // Request code 3005, so a positive answer retries the image upload.
      ConfirmDialog alert = ConfirmDialog.newInstance(3005, message);
      Bundle args = alert.requireArguments();
      args.putString("_title", getString(R.string.image_error_title));
      args.putString("_message_2", getString(R.string.error_message));
      args.putString("_positive_text", getString(R.string.retry));
      args.putString("_negative_text", getString(R.string.not_now));
      alert.show(getParentFragmentManager(), "_confirm_dialog");
   }

   @Override
   public void onStart() {
      super.onStart();
      // onViewCreated has usually subscribed already, so this only restores a subscription dropped
      // since.
      if (!presenter.isSubscribed()) {
         presenter.subscribe(this);
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      NavController navController = Navigation.findNavController(requireActivity(), R.id.viewIdFragmentContainer);

      // Lets the toolbar's navigation icon go up through the nav controller.
      NavigationUI.setupWithNavController(binding.toolbar, navController);
      binding.appBar.bringToFront();
      binding.toolbar.setTitle(R.string.submission_title);
      binding.toolbar.setOnMenuItemClickListener(
         item -> ViewFragment.this.onMenuItemClicked(item));

      SupportMapFragment mapFragment =
         binding.content.mapContainer.getFragment();
      if (mapFragment != null) {
         // The map loads asynchronously, so onMapReady may come before or after the submission;
         // updateMapMarker copes with either order.
         mapFragment.getMapAsync(this);
      }
      // The gallery starts hidden until showMedia reports at least one image; bindSubmission later
      // sets location and contact visibility from the data.
      setGalleryVisible(false);
      setLocationVisible(true);
      setContactVisible(true);

      ViewFragmentArgs args = ViewFragmentArgs.fromBundle(getArguments());
      String uid = args.getUid();

      // Set from the argument uid before the load, so the postponed shared-element transition can
      // match these views when it starts.
      binding.content.speciesName.setTransitionName(uid + "_speciesName");
      binding.content.message.setTransitionName(uid + "_message");
      binding.content.submitDate.setTransitionName(uid + "_submitDate");

      presenter.subscribe(this);
      // The presenter answers through this fragment's view callbacks, such as showSubmission or
      // onSubmissionError.
      presenter.loadSubmission(uid);
   }

   @Override
   public void onSubmissionError(String message, Throwable error) {
      Timber.e(error, "onSubmissionError: %s", message);
      if (isDialogShowing("_progress_dialog")) {
         dismissDialog("_progress_dialog");
      }

      // Request code 3004, so a positive answer reposts the submission.
      ConfirmDialog alert = ConfirmDialog.newInstance(3004, message);
      Bundle args = alert.requireArguments();
      args.putString("_title", getString(R.string.submission_error_title));
      args.putString("_message_2", getString(R.string.error_message));
      args.putString("_positive_text", getString(R.string.retry));
      args.putString("_negative_text", getString(R.string.not_now));
      alert.show(getParentFragmentManager(), "_confirm_dialog");
      // Also releases the postponed transition, which would otherwise wait for bindSubmission.
      startPostponedEnterTransition();
   }

   @Override
   public void onImagePosted(GalleryImage image) {
      Timber.d("onImagePosted: %s", image);
      // Completion is judged from the uids already in images, not from the image passed in. With 3
      // images of which 2 have uids, 2 < 3, so postImages sends the next one; at 3 of 3 the
      // completion message appears.
      if (getPostedImageCount() >= getImageCount()) {
         dismissDialog("_progress_dialog");
         String message = getString(R.string.post_complete);
         showMessageDialog(message);
      } else {
         postImages(submission.uid);
      }
   }

   @Override
   public void onDeleted() {
      Timber.d("onDeleteSubmission...");
      NavController navController = Navigation.findNavController(requireActivity(), R.id.viewIdFragmentContainer);
      // Popping returns to the previous destination, which is the list when this screen was opened
      // from it.
      navController.popBackStack();
   }

   public void confirmDelete() {
      Timber.d("confirmDeleteSubmission...");
      // Request code 3001, so a positive answer deletes by the current uid.
      ConfirmDialog alert = ConfirmDialog.newInstance(3001,
         getString(R.string.confirm_delete));
      Bundle args = alert.requireArguments();
      args.putString("_positive_text", getString(R.string.delete));
      args.putString("_negative_text", getString(R.string.cancel));
      alert.show(getParentFragmentManager(), "_confirm_dialog");
   }

   public int getImageCount() {
      return images.size();
   }

   public int getPostedImageCount() {
      // A posted image is recognised by having a uid; an empty list gives 0.
      int posted = 0;
      for (GalleryImage image : images) {
         if (image.getUid() != null) {
            posted += 1;
         }
      }
      return posted;
   }

   @Override
   public void onSubmissionPosted(Submission data) {
      Timber.d("onSubmissionPosted: %s", data);
      // The uid and image directory change before rebinding, so transition names and the adapter
      // use the new uid.
      updateSubmission(data);
      bindSubmission(submission);
      if (isDialogShowing("_progress_dialog")) {
         dismissDialog("_progress_dialog");
      }
      // With no images, 0 < 0 is false and the completion message shows straight away.
      if (getPostedImageCount() < getImageCount()) {
         postImages(submission.uid);
      } else {
         String message = getString(R.string.post_complete);
         showMessageDialog(message);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      presenter = ServiceLocator.getInstance().getSubmissionPresenter();
      // Glide is tied to this fragment's lifecycle.
      adapter = new GalleryAdapter(requireActivity(), Glide.with(this));
      // The adapter reads straight from images, so each change to that list must be followed by a
      // notify call, as showMedia does.
      adapter.setImageSource(new ImageSource() {
         @Override
         public Image getDataItemAt(int position) {
            return images.get(position);
         }

         @Override
         public int getDataCount() {
            return images.size();
         }
      });
      adapter.setOnItemClickListener(this);
   }

   @Override
   public void onViewClicked(View view) {
      if (view.getId() == R.id.gallery_image) {
         // The view's tag_position tag is passed unchanged as the gallery's start index.
         int position = ViewHelper.getIntTag(view, R.id.tag_position);
         openGallery(position);
      }
   }

   public ViewFragment() {
   }

   @Override
   public void onDialogResult(int requestCode, int resultCode, Serializable value) {
      Timber.d("onDialogResult, requestCode: %d resultCode: %d",
         requestCode, resultCode);
      // RESULT_OK is the positive dialog result. The codes are: 3001 delete confirm, 3002 post
      // prompt, 3003 image retry prompt, 3004 submission error retry, 3005 image error retry, 3000
      // info message. Code 3000 reloads whatever the result.
      if (3001 == requestCode && resultCode == RESULT_OK) {
         presenter.deleteSubmission(submission.uid);
      } else if (3002 == requestCode && resultCode == RESULT_OK) {
         postSubmission();
      } else if (3003 == requestCode && resultCode == RESULT_OK) {
         postImages(submission.uid);
      } else if (3004 == requestCode) {
         if (RESULT_OK == resultCode) {
            postSubmission();
         }
      } else if (3005 == requestCode) {
         if (RESULT_OK == resultCode) {
            postImages(submission.uid);
         }
      } else if (3000 == requestCode) {
         // This branch ignores resultCode and reloads by the current uid, refreshing the screen
         // once the message is closed.
         presenter.loadSubmission(submission.uid);
      }
   }

   // The contact section stays hidden whatever the state.
   public void setContactVisible(boolean state) {
      binding.content.contactLayout.setVisibility(View.GONE);
   }

   public void setGalleryVisible(boolean state) {
      int visibility = View.VISIBLE;
      // Any false value gives GONE, so a hidden section takes no space in the layout.
      if (!state) {
         visibility = View.GONE;
      }
      binding.content.galleryLayout.setVisibility(visibility);
   }

   public void setLocationVisible(boolean state) {
      int visibility = View.VISIBLE;
      if (!state) {
         visibility = View.GONE;
      }
      binding.content.locationLayout.setVisibility(visibility);
   }

   public void showPostDialog() {
      ConfirmDialog alert = ConfirmDialog.newInstance(3002,
         getString(R.string.post_submission_prompt));
      Bundle args = alert.requireArguments();
      args.putString("_positive_text", getString(R.string.post));
      args.putString("_negative_text", getString(R.string.not_now));
      alert.show(getParentFragmentManager(), "_confirm_dialog");
   }

   @SuppressLint("NotifyDataSetChanged")
   @Override
   public void showMedia(List<GalleryImage> data) {
      // The finally block sets gallery visibility even if the directory lookup or retry check
      // throws.
      try {
         images.clear();
         images.addAll(data);
         // Image file names are resolved against this submission's directory.
         File directory = getSubmissionDir(submission.uid);
         adapter.setImageDirectory(Uri.fromFile(directory).toString());
         adapter.notifyDataSetChanged();
         // A posted submission that still has images without uids asks, with request code 3003,
         // whether to upload them.
         if (submission.submitDate != null &&
            getPostedImageCount() < getImageCount()) {
            showRetryDialog();
         }
      } finally {
         setGalleryVisible(images.size() > 0);
      }
   }

   public void showProgressMessage(int operation) {
      // 1001 means the submission upload and 1002 an image upload; any other value shows nothing.
      if (1001 == operation) {
         String message = getString(R.string.posting_submission);
         showProgress(message);
      } else if (1002 == operation) {
         int posted = getPostedImageCount();
         // Receives posted + 1 and the total, so with 1 of 4 posted it gets 2 and 4.
         String message = getString(R.string.posting_image,
            (posted + 1), getImageCount());
         showProgress(message);
      }
   }

   public void showRetryDialog() {
      ConfirmDialog alert = ConfirmDialog.newInstance(3003,
         getString(R.string.post_images_prompt));
      Bundle args = alert.requireArguments();
      args.putString("_positive_text", getString(R.string.upload));
      args.putString("_negative_text", getString(R.string.not_now));
      alert.show(getParentFragmentManager(), "_confirm_dialog");
   }
}
