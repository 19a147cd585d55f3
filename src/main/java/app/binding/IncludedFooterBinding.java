/*
 * Binds the results footer layout: bind finds the title text and the list under the given root and
 * returns them with the root. Each lookup records its id before searching, so when a view is
 * missing, the labelled block is left and the error names that exact id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

/**
 * The results bottom sheet (included in CoordinatorImage): its title and list.
 */
public final class IncludedFooterBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  private IncludedFooterBinding(@NonNull final View rootView, @NonNull final TextView titleText,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new IncludedFooterBinding(rootView, titleText, recyclerView);
    }
    // Reached only through break, so id holds the id that failed; its resource name makes the
    // NullPointerException message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
