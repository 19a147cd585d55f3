/*
 * Binds the crop screen layout: a ConstraintLayout root holding a CropImageView from the
 * com.canhub.cropper library, a controls ConstraintLayout, a FrameLayout and nine ImageButtons.
 * inflate builds the tree and passes it to bind, which resolves all twelve children in a fixed
 * order and then casts the root. Any absent child stops the lookups at that point and raises a
 * NullPointerException naming its id, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CropImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton confirmButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageButton rotateLeftButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton rotateRightButton;

  @NonNull
  public final ImageButton flipButton;

  @NonNull
  public final ImageButton cropButton;

  @NonNull
  public final ImageButton aspectButton;

  @NonNull
  public final ImageButton rotateButton;

  @NonNull
  public final ImageButton resetButton;

  private CropImageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton backButton, @NonNull final ImageButton confirmButton,
      @NonNull final ConstraintLayout controlsLayout, @NonNull final CropImageView cropImageView,
      @NonNull final ImageButton rotateLeftButton, @NonNull final FrameLayout frameLayout,
      @NonNull final ImageButton rotateRightButton, @NonNull final ImageButton flipButton,
      @NonNull final ImageButton cropButton, @NonNull final ImageButton aspectButton,
      @NonNull final ImageButton rotateButton, @NonNull final ImageButton resetButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.controlsLayout = controlsLayout;
    this.cropImageView = cropImageView;
    this.rotateLeftButton = rotateLeftButton;
    this.frameLayout = frameLayout;
    this.rotateRightButton = rotateRightButton;
    this.flipButton = flipButton;
    this.cropButton = cropButton;
    this.aspectButton = aspectButton;
    this.rotateButton = rotateButton;
    this.resetButton = resetButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; adding happens below when attachToParent is true,
    // and then parent must be non-null.
    final View root = inflater.inflate(LayoutIds.layoutCropImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull final View rootView) {
    // id always holds the constant of the lookup in progress, so a break leaves it naming the
    // missing view.
    int id;
    missingId: {
      // With several views absent, the message names the first in this order; if both backButton
      // and resetButton are missing, the backButton id is reported.
      id = ViewIds.viewIdBackButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdCloseButton;
      // confirmButton is looked up with viewIdCloseButton, so the layout must give the confirm
      // control that id.
      ImageButton confirmButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdControlsLayout;
      ConstraintLayout controlsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = ViewIds.viewIdCropImageView;
      // The view under this id must be a CropImageView or subclass, otherwise the cast throws
      // ClassCastException rather than the missing-id exception.
      CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = ViewIds.viewIdRotateLeftButton;
      ImageButton rotateLeftButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdFrameLayout;
      // frameLayout is found under viewIdFrameLayout and held beside the crop view; this class
      // sets nothing on it.
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.viewIdRotateRightButton;
      ImageButton rotateRightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rotateRightButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdFlipButton;
      ImageButton flipButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root must be a ConstraintLayout.
      // The crop screen's own buttons (ImageCropFragment binds these four).
      id = ViewIds.cropButton;
      // These last four constants lack the viewId prefix but are looked up the same way and are
      // just as required as the first eight.
      ImageButton cropButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = ViewIds.aspectButton;
      ImageButton aspectButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (aspectButton == null) {
        break missingId;
      }

      id = ViewIds.rotateButton;
      ImageButton rotateButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = ViewIds.resetButton;
      ImageButton resetButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Twelve children plus the root go in constructor order; nine of them share the ImageButton
      // type, so swapping two would compile yet bind the wrong views. The root must be a
      // ConstraintLayout or the cast throws.
      return new CropImageBinding((ConstraintLayout) rootView, backButton, confirmButton, controlsLayout, cropImageView, rotateLeftButton, frameLayout, rotateRightButton, flipButton,
          cropButton, aspectButton, rotateButton, resetButton);
    }
    // Reached only through a break; getResourceName turns the stored id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
