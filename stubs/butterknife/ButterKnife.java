// Stand-in for butterknife.ButterKnife (Butter Knife view binding): finds <TargetClass>_ViewBinding by reflection and calls its (Target, View) constructor.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<?> ctor = findBindingConstructor(target.getClass());
        if (ctor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return (Unbinder) ctor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + ctor, e);
        }
    }

    /** Walks up the class hierarchy, so a subclass without its own binding uses its parent's. */
    private static Constructor<?> findBindingConstructor(Class<?> cls) {
        // Nothing is cached here; Butter Knife keeps the constructor found for each class in a
        // map, so repeat binds skip the reflection.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                return null;
            }
            ClassLoader loader = c.getClassLoader();
            try {
                Class<?> binding = Class.forName(name + "_ViewBinding", true, loader);
                for (Constructor<?> ctor : binding.getConstructors()) {
                    Class<?>[] p = ctor.getParameterTypes();
                    // A binding class with no matching (target, View) constructor falls through to
                    // the superclass here, where Butter Knife throws a RuntimeException.
                    if (p.length == 2 && p[0].isAssignableFrom(cls) && p[1] == View.class) {
                        return ctor;
                    }
                }
            } catch (ClassNotFoundException ignored) {
                // try the superclass
            }
        }
        return null;
    }
}
