/*
 * Binds the results header: bind finds the back button, the predict button and the results view
 * under the root, in that order, and returns them with the root. The lookups stop at the first
 * missing view, so a layout lacking two of them reports only the earlier one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

/**
 * The results header (included in CoordinatorImage): back and predict buttons and the view that
 * shows once results are in.
 */
public final class IncludedHeaderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View predictButton;

  @NonNull
  public final View resultsView;

  private IncludedHeaderBinding(@NonNull final View rootView, @NonNull final View backButton,
      @NonNull final View predictButton, @NonNull final View resultsView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.predictButton = predictButton;
    this.resultsView = resultsView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves id naming the view that was not
    // found. For example, id names predictButton when the back button exists but the predict
    // button does not.
    missingId: {
      id = ViewIds.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = ViewIds.predictButton;
      View predictButton = ViewBindings.findChildViewById(rootView, id);
      if (predictButton == null) {
        break missingId;
      }
      id = ViewIds.resultsView;
      View resultsView = ViewBindings.findChildViewById(rootView, id);
      if (resultsView == null) {
        break missingId;
      }
      return new IncludedHeaderBinding(rootView, backButton, predictButton, resultsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
