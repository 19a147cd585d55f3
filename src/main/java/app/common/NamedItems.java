/*
 * Immutable value that pairs a name with a list of strings; AutoValue generates the implementing
 * class, including equals and hashCode.
 */
package app.common;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class NamedItems {
    public static NamedItems of(String name, List<String> items) {
        return new AutoValue_NamedItems(name, items);
    }

    public abstract String getName();
    public abstract List<String> getItems();

}
