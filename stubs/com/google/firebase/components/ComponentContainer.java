// Stand-in for com.google.firebase.components.ComponentContainer (Firebase common, served only as an AAR): get, setOf.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    /** The instance the container provides for the interface. */
    <T> T get(Class<T> anInterface);

    /** Every instance the container provides into the set for the interface. */
    <T> Set<T> setOf(Class<T> anInterface);
}
