/*
 * Binds a layout with a CoordinatorLayout root, a MaterialToolbar, an AppBarLayout, two
 * MaterialButtons and a LinearLayout. Either inflate overload creates the tree from its layout id
 * and passes it to bind; bind can also be called on an existing tree. bind resolves the five
 * children in a fixed order and returns a binding only when every one is present, otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CoordinatorToolbarBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayout contentLayout;

  private CoordinatorToolbarBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialToolbar toolbar, @NonNull final AppBarLayout appBar,
      @NonNull final MaterialButton primaryButton, @NonNull final MaterialButton secondaryButton,
      @NonNull final LinearLayout contentLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and without params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent, when given, only supplies layout params at this point; the view is added in the
    // explicit step below, which requires parent to be non-null.
    final View root = inflater.inflate(LayoutIds.layoutCoordinatorToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorToolbarBinding bind(@NonNull final View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can report which one
    // failed.
    int id;
    missingId: {
      // With several views missing, the error names the earliest in this order, so a missing
      // toolbar is reported before a missing secondaryButton.
      id = ViewIds.viewIdToolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.viewIdAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.viewIdPrimaryButton;
      // The two buttons must be MaterialButton or a subclass in the layout; a plain Button under
      // this id fails the cast.
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdSecondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.viewIdContentLayout;
      // contentLayout must be a LinearLayout in the layout, or the cast throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a CoordinatorLayout.
      return new CoordinatorToolbarBinding((CoordinatorLayout) rootView, toolbar, appBar, primaryButton, secondaryButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
