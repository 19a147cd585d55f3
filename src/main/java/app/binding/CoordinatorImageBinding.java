/*
 * Binds a CoordinatorLayout-rooted layout that includes a header and a footer sub-layout, plus an
 * AppCompatImageView and a FrameLayout. bind finds each included root by id as a plain View and
 * hands it to that sub-layout's own binding class, so the result nests two child bindings beside
 * direct view references. Lookups stop at the first absent id and throw with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CoordinatorImageBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IncludedHeaderBinding headerInclude;

  @NonNull
  public final IncludedFooterBinding footerInclude;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  private CoordinatorImageBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final IncludedHeaderBinding headerInclude,
      @NonNull final IncludedFooterBinding footerInclude,
      @NonNull final AppCompatImageView imageView, @NonNull final FrameLayout frameLayout) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates against parent for layout params but without attaching; the addView below runs only
    // on request and needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.layoutCoordinatorImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorImageBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.viewIdHeaderInclude;
      // The include is fetched untyped so the sub-layout's binding can take it;
      // IncludedHeaderBinding.bind does its own work, and any exception it raises passes through
      // unchanged rather than via the missingId path.
      View _headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (_headerInclude == null) {
        break missingId;
      }
      IncludedHeaderBinding headerInclude = IncludedHeaderBinding.bind(_headerInclude);

      id = ViewIds.viewIdFooterInclude;
      View _footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (_footerInclude == null) {
        break missingId;
      }
      // The footer include follows the same route: found here by id, then bound by its own class.
      IncludedFooterBinding footerInclude = IncludedFooterBinding.bind(_footerInclude);

      id = ViewIds.viewIdImageView;
      // The layout must declare AppCompatImageView or a subclass under this id, or the cast
      // throws.
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.viewIdImageContainer;
      // frameLayout is found under viewIdImageContainer, so field name and id constant differ.
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed; the root must be a CoordinatorLayout or
      // this cast fails.
      return new CoordinatorImageBinding((CoordinatorLayout) rootView, headerInclude, footerInclude, imageView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
