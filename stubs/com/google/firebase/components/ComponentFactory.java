// Stand-in for com.google.firebase.components.ComponentFactory (Firebase common, served only as an AAR): create.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    /** Creates the component's instance from the container. */
    T create(ComponentContainer container);
}
