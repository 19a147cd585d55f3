/*
 * Gives typed access to the layout layoutConstraintFragmentThird, a ConstraintLayout root with one
 * FragmentContainerView. Inflation by either overload ends in bind, which returns a binding
 * holding the root and the container, or throws naming the missing id.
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

public final class ConstraintFragmentThirdBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ConstraintFragmentThirdBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFragmentThirdBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFragmentThirdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; the view is added separately below, and that step
    // needs parent to be non-null.
    final View root = inflater.inflate(LayoutIds.layoutConstraintFragmentThird, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFragmentThirdBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The id is stored before searching, so the message after the block names it if no
      // descendant matches.
      id = ViewIds.viewIdFragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ConstraintFragmentThirdBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
