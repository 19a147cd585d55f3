// Stand-in for androidx.lifecycle.ViewModelProvider (AndroidX Lifecycle): get(Class) returns the one instance of that class its owner keeps, made with the no-arg constructor.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    private static final Map<ViewModelStoreOwner, Map<Class<?>, Object>> STORES = new WeakHashMap<>();

    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public <T> T get(Class<T> modelClass) {
        synchronized (STORES) {
            // Stores are keyed by the owner object itself. A recreated activity therefore gets
            // fresh models, unlike AndroidX, which keeps them across configuration changes.
            Map<Class<?>, Object> store = STORES.computeIfAbsent(owner, k -> new HashMap<>());
            Object model = store.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
                store.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }
}
