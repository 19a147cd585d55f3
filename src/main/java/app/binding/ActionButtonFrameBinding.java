/*
 * Holds typed references to the views of one layout: a ConstraintLayout root with a Button, an
 * ImageButton, two FrameLayouts and an ImageView. Callers either go through inflate, which builds
 * the tree and then calls bind, or hand a tree they already have straight to bind. bind looks up
 * each child by id in a fixed order and builds the instance only when all five are found, so a
 * returned binding never has a null field. The fields are final and are set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ActionButtonFrameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView imageView;

  private ActionButtonFrameBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button actionButton, @NonNull final ImageButton closeButton,
      @NonNull final FrameLayout topFrame, @NonNull final FrameLayout bottomFrame,
      @NonNull final ImageView imageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // view detached so attaching can be done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    final View root = inflater.inflate(LayoutIds.layoutActionButtonFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonFrameBinding bind(@NonNull final View rootView) {
    // id is updated before every lookup so that a break out of the labeled block leaves it holding
    // the id that was not found; the error message below is built from it.
    int id;
    missingId: {
      id = ViewIds.viewIdActionButton;
      // The lookup searches rootView's descendants. A view with this id but another class fails
      // the cast with ClassCastException instead of reaching the missing-id path.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdCloseButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdControlsLayout;
      FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = ViewIds.viewIdFrameLayout;
      FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = ViewIds.viewIdImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView is not looked up by id; it must itself be a ConstraintLayout or this cast throws.
      return new ActionButtonFrameBinding((ConstraintLayout) rootView, actionButton, closeButton, topFrame, bottomFrame, imageView);
    }
    // getResourceName turns the int id into its full resource name, in the package:type/name form,
    // so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
