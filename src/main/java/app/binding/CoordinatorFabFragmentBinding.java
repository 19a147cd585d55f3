/*
 * Wraps a layout rooted in a CoordinatorLayout that carries a MaterialToolbar, an AppBarLayout, a
 * FloatingActionButton and a FragmentContainerView. inflate builds the tree from its layout id and
 * delegates to bind, which resolves the four children in order and either returns a fully
 * populated instance or throws naming the first missing id. There is no parent-free inflate
 * overload, so callers always pass a parent, which may be null, and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CoordinatorFabFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private CoordinatorFabFragmentBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialToolbar toolbar, @NonNull final AppBarLayout appBar,
      @NonNull final FloatingActionButton fab,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFabFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used for layout params only; attaching is the separate step below, which
    // requires a non-null parent.
    final View root = inflater.inflate(LayoutIds.layoutCoordinatorFabFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFabFragmentBinding bind(@NonNull final View rootView) {
    // id tracks the view being sought, so after a break it identifies the absent one.
    int id;
    missingId: {
      // Order decides only which id is reported when several are absent; with toolbar and fab both
      // missing, the toolbar id is named.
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

      id = ViewIds.viewIdFab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The container is found under viewIdContentContainer, so the layout must give the
      // FragmentContainerView that id.
      id = ViewIds.viewIdContentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root itself is cast, not searched for; a root that is not a CoordinatorLayout throws
      // ClassCastException.
      return new CoordinatorFabFragmentBinding((CoordinatorLayout) rootView, toolbar, appBar, fab, fragmentContainer);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
