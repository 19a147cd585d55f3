/*
 * Binds the views of a camera preview layout: a ConstraintLayout root holding five ImageButtons,
 * an inner ConstraintLayout, a FrameLayout and a CameraX PreviewView. inflate creates the tree
 * from its layout id and passes it to bind, which resolves the eight children one after another
 * and throws on the first one absent. A caller may also pass an existing tree straight to bind.
 * The resulting object only stores references and changes none of the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CameraPreviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageButton fourthButton;

  @NonNull
  public final ImageButton fifthButton;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final PreviewView previewView;

  private CameraPreviewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton firstButton, @NonNull final ImageButton secondButton,
      @NonNull final ConstraintLayout controlsLayout, @NonNull final ImageButton thirdButton,
      @NonNull final ImageButton fourthButton, @NonNull final ImageButton fifthButton,
      @NonNull final FrameLayout previewFrame, @NonNull final PreviewView previewView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.controlsLayout = controlsLayout;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.previewFrame = previewFrame;
    this.previewView = previewView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is given so the root gets layout params for it, but attachment waits for the
    // explicit addView; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    final View root = inflater.inflate(LayoutIds.layoutCameraPreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull final View rootView) {
    // Each lookup first writes its constant into id, so the code after the block can name
    // whichever view was absent.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing the error names the earliest in
      // the sequence; with firstButton and previewView both absent, the message names the
      // firstButton id.
      id = ViewIds.viewIdFirstButton;
      ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdSecondButton;
      ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdControlsLayout;
      // This inner ConstraintLayout is found by id and is a different object from the root
      // ConstraintLayout cast further down.
      ConstraintLayout controlsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = ViewIds.viewIdThirdButton;
      ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdFourthButton;
      ImageButton fourthButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdFifthButton;
      ImageButton fifthButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdFrameLayout;
      FrameLayout previewFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = ViewIds.viewIdPreviewView;
      // The layout must declare PreviewView or a subclass under this id, otherwise the cast throws
      // ClassCastException.
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Argument order must match the private constructor, and several arguments share the
      // ImageButton type, so a swap would compile yet bind the wrong views. Every value is
      // non-null here because each null case left the block earlier.
      return new CameraPreviewBinding((ConstraintLayout) rootView, firstButton, secondButton, controlsLayout, thirdButton, fourthButton, fifthButton, previewFrame, previewView);
    }
    // Reached only through a break, so id holds the constant of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
