// Stand-in for com.google.firebase.components.Component (Firebase common, served only as an AAR): of(value, interface), builder, intoSetBuilder; the Builder: add(Dependency), factory, build.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> {
    private final Class<T> anInterface;
    private final List<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    private final boolean intoSet;

    private Component(Class<T> anInterface, List<Dependency> dependencies, ComponentFactory<T> factory, boolean intoSet) {
        this.anInterface = anInterface;
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
        this.factory = factory;
        this.intoSet = intoSet;
    }

    /** A component that provides the given instance. */
    public static <T> Component<T> of(final T value, Class<T> anInterface) {
        return Component.builder(anInterface).factory(container -> value).build();
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface, false);
    }

    /** The instance joins the interface's set. */
    public static <T> Builder<T> intoSetBuilder(Class<T> anInterface) {
        return new Builder<>(anInterface, true);
    }

    public static final class Builder<T> {
        private final Class<T> anInterface;
        private final boolean intoSet;
        private final List<Dependency> dependencies = new ArrayList<>();
        private ComponentFactory<T> factory;

        private Builder(Class<T> anInterface, boolean intoSet) {
            if (anInterface == null) {
                throw new NullPointerException("Null interface");
            }
            this.anInterface = anInterface;
            this.intoSet = intoSet;
        }

        /**
         * Unlike Firebase's Builder.add, nothing here rejects a dependency on the interface this
         * component itself provides.
         */
        public Builder<T> add(Dependency dependency) {
            if (dependency == null) {
                throw new NullPointerException("Null dependency");
            }
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            if (factory == null) {
                throw new NullPointerException("Null factory");
            }
            this.factory = factory;
            return this;
        }

        /** The factory must be set. */
        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(anInterface, dependencies, factory, intoSet);
        }
    }
}
