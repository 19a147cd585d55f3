/*
 * Binds a CoordinatorLayout-rooted layout holding a MaterialToolbar, an AppBarLayout, a Spinner, a
 * LinearLayout and a RecyclerView. inflate builds the tree from its layout id and calls bind,
 * which fetches each child by id in a fixed order, casting each to its declared class. Only when
 * all five are found does it build the instance; the first absent id ends the search and is
 * reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CoordinatorToolbarSpinnerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CoordinatorToolbarSpinnerBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialToolbar toolbar, @NonNull final AppBarLayout appBar,
      @NonNull final Spinner spinner, @NonNull final LinearLayout contentLayout,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.spinner = spinner;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorToolbarSpinnerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with parent but false gives the root params for that parent without adding it; the
    // attach below needs parent to be non-null.
    final View root = inflater.inflate(LayoutIds.layoutCoordinatorToolbarSpinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorToolbarSpinnerBinding bind(@NonNull final View rootView) {
    // Each constant is written here before its lookup, so after a break id names the view that was
    // absent.
    int id;
    missingId: {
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

      id = ViewIds.viewIdSpinner;
      // A view under this id that is not a Spinner, or a subclass, throws ClassCastException here
      // instead of the missing-id error.
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.viewIdSpinnerLayout;
      // contentLayout is bound from viewIdSpinnerLayout, so the field and the id carry different
      // names; the layout must use that id for this LinearLayout.
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.viewIdRecyclerView;
      // The RecyclerView is only referenced here; no adapter or layout manager is set by this
      // class.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and the root must be a CoordinatorLayout for the
      // cast to succeed.
      return new CoordinatorToolbarSpinnerBinding((CoordinatorLayout) rootView, toolbar, appBar, spinner, contentLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
