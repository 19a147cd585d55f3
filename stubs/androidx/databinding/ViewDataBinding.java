// Stand-in for androidx.databinding.ViewDataBinding (AndroidX Data Binding): keeps the root view; inflateInternal inflates a layout and asks the app's generated mapper (DataBinderMapperImpl in the application package) for its binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;

    /**
     * Both bindingComponent and localFieldCount are dropped; AndroidX keeps the component and
     * sizes its field observers by the count.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
                                                                   ViewGroup parent, boolean attachToParent,
                                                                   Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return (T) DataBindingUtil.bind(bindingComponent, root, layoutId);
    }
}
