// Stand-in for androidx.databinding.DataBinderMapper (AndroidX Data Binding): maps a layout to the binding class generated for it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * AndroidX's mapper also declares getLayoutId and a View-array lookup.
     */
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
