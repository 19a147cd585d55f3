/*
 * Gives typed access to the layout layoutConstraintFragmentSecond, whose ConstraintLayout root
 * contains a single FragmentContainerView. The inflate overloads create the tree and hand it to
 * bind, which finds the container by id and throws a NullPointerException naming the id when it is
 * absent.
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

public final class ConstraintFragmentSecondBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ConstraintFragmentSecondBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFragmentSecondBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFragmentSecondBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without adding it;
    // when attachToParent is true, parent must be non-null.
    final View root = inflater.inflate(LayoutIds.layoutConstraintFragmentSecond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFragmentSecondBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // This single lookup is the only required child; a missing container exits the block with id
      // still set.
      id = ViewIds.viewIdFragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; it is cast directly, so another root type throws
      // ClassCastException.
      return new ConstraintFragmentSecondBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
