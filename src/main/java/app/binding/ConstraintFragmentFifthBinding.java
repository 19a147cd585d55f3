/*
 * Gives typed access to the layout layoutConstraintFragmentFifth, a ConstraintLayout root with one
 * FragmentContainerView. Both inflate overloads funnel into bind, which finds the container by id
 * and either returns a binding or throws naming the absent id.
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

public final class ConstraintFragmentFifthBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ConstraintFragmentFifthBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFragmentFifthBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFragmentFifthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching still yields layout params for it; the attach
    // happens below only when requested, and then parent must be non-null.
    final View root = inflater.inflate(LayoutIds.layoutConstraintFragmentFifth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFragmentFifthBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // If no descendant carries this id the block is exited and the exception below reports it.
      id = ViewIds.viewIdFragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ConstraintFragmentFifthBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
