// Stand-in for androidx.databinding.DataBindingUtil (AndroidX Data Binding): inflate(inflater, layout, parent, attach) and getDefaultComponent(); bindings come from the generated <application package>.DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    /**
     * Always null, with no setter here; AndroidX returns what setDefaultComponent last stored.
     */
    public static Object getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToParent, null);
    }

    static ViewDataBinding bind(Object component, View root, int layoutId) {
        ViewDataBinding binding = mapper(root).getDataBinder(component, root, layoutId);
        // Throws where AndroidX's inflate would pass the null binding back to the caller.
        if (binding == null) {
            throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
        }
        return binding;
    }

    private static synchronized DataBinderMapper mapper(View root) {
        if (mapper == null) {
            String name = root.getContext().getApplicationContext().getPackageName() + ".DataBinderMapperImpl";
            try {
                mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binding mapper " + name, e);
            }
        }
        return mapper;
    }
}
