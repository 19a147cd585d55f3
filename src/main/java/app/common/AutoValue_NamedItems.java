/*
 * Value implementation of NamedItems: the constructor rejects a null name or null items, and
 * equals, hashCode and toString all use both fields.
 */
package app.common;

import java.util.List;

/**
 * The value class behind NamedItems: equal when name and items are equal; nulls are rejected.
 */
final class AutoValue_NamedItems extends NamedItems {

    private final String name;
    private final List<String> items;

    AutoValue_NamedItems(String name, List<String> items) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (items == null) {
            throw new NullPointerException("Null items");
        }
        // The list is stored as given, so later changes to it show through getItems and change
        // equality.
        this.items = items;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<String> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "NamedItems{name=" + name + ", items=" + items + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any NamedItems can compare equal, not only this class, because the comparison goes
        // through the getters.
        if (o instanceof NamedItems) {
            NamedItems that = (NamedItems) o;
            return name.equals(that.getName()) && items.equals(that.getItems());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in with XOR and the result multiplied by the prime 1000003, so equal
        // names and items always give equal hashes.
        int h = 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        return h;
    }
}
