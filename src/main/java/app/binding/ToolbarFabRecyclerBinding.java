/*
 * Declares the data-binding type for a layout with a MaterialToolbar, an AppBarLayout, a
 * FloatingActionButton and a RecyclerView. It extends ViewDataBinding and stays abstract, so the
 * data-binding library creates the concrete instance during inflation and this type only fixes the
 * four view fields that instance exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.LayoutIds;

public abstract class ToolbarFabRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  protected ToolbarFabRecyclerBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final MaterialToolbar toolbar,
      @NonNull final AppBarLayout appBar, @NonNull final FloatingActionButton fab,
      @NonNull final RecyclerView recyclerView) {
    // The binding component, root view and count of observed local fields go to ViewDataBinding,
    // which keeps them; the four views are stored after.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.fab = fab;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ToolbarFabRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Uses whatever default component DataBindingUtil holds, which may be null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarFabRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent,
      @Nullable final Object component) {
    // inflateInternal inflates this layout id, attaches to parent when asked and returns the
    // library-created binding, so unlike the view-binding classes there is no manual addView or
    // bind step here.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutToolbarFabRecycler, parent, attachToParent, component);
  }
}
