/*
 * Gives typed access to the layout layoutConstraintFragmentFourth: a ConstraintLayout root holding
 * one FragmentContainerView. The one-argument inflate passes a null parent and no attaching to the
 * three-argument form, which inflates and calls bind; bind either returns a binding whose
 * container is non-null or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ConstraintFragmentFourthBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ConstraintFragmentFourthBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFragmentFourthBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shortcut for callers without a parent; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFragmentFourthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout params here; adding to it is left to the explicit step below,
    // which needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.layoutConstraintFragmentFourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFragmentFourthBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // id is set before the search so that, if the container is absent, the message below can
      // name it.
      id = ViewIds.viewIdFragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Succeeds only when rootView itself is a ConstraintLayout; any other root class fails this
      // cast.
      return new ConstraintFragmentFourthBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
