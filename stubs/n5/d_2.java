// Stand-in for com.google.firebase.components.Component (Firebase common) under the obfuscated name n5.d_2: j = of(value, interface), c = builder, k = intoSetBuilder; the Builder: b = add(Dependency), e = factory, c = build.
package n5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class d_2<T> {
    private final Class<T> anInterface;
    private final List<r_2> dependencies;
    private final h_2<T> factory;
    private final boolean intoSet;

    private d_2(Class<T> anInterface, List<r_2> dependencies, h_2<T> factory, boolean intoSet) {
        this.anInterface = anInterface;
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
        this.factory = factory;
        this.intoSet = intoSet;
    }

    /** Obfuscated name of of(value, interface): a component that provides the given instance. */
    public static <T> d_2<T> j(final T value, Class<T> anInterface) {
        return d_2.c(anInterface).e(container -> value).c();
    }

    /** Obfuscated name of builder(interface). */
    public static <T> Builder<T> c(Class<T> anInterface) {
        return new Builder<>(anInterface, false);
    }

    /** Obfuscated name of intoSetBuilder(interface): the instance joins the interface's set. */
    public static <T> Builder<T> k(Class<T> anInterface) {
        return new Builder<>(anInterface, true);
    }

    public static final class Builder<T> {
        private final Class<T> anInterface;
        private final boolean intoSet;
        private final List<r_2> dependencies = new ArrayList<>();
        private h_2<T> factory;

        private Builder(Class<T> anInterface, boolean intoSet) {
            if (anInterface == null) {
                throw new NullPointerException("Null interface");
            }
            this.anInterface = anInterface;
            this.intoSet = intoSet;
        }

        /** Obfuscated name of add(Dependency). */
        public Builder<T> b(r_2 dependency) {
            if (dependency == null) {
                throw new NullPointerException("Null dependency");
            }
            dependencies.add(dependency);
            return this;
        }

        /** Obfuscated name of factory. */
        public Builder<T> e(h_2<T> factory) {
            if (factory == null) {
                throw new NullPointerException("Null factory");
            }
            this.factory = factory;
            return this;
        }

        /** Obfuscated name of build: the factory must be set. */
        public d_2<T> c() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new d_2<>(anInterface, dependencies, factory, intoSet);
        }
    }
}
