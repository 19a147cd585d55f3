/*
 * Base for a Kotlin mutable set view of map entries. contains and remove accept any object and
 * answer false for anything that is not a Map.Entry. Real entries go on to the subclass's hasEntry
 * and removeEntry.
 */
package app.entries;

import java.util.Map;

import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapEntrySet<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractMutableSet<E> {
    public MapEntrySet() {
    }
    
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return containsElement((E) element);
    }
    
    public final boolean containsElement(E element) {
        // Rejects a null entry with an exception before the subclass sees it.
        Intrinsics.checkNotNullParameter(element, "element");
        return hasEntry(element);
    }
    
    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) element);
    }
    
    public abstract boolean hasEntry(Map.Entry<? extends K, ? extends V> element);
    
    public abstract boolean removeEntry(Map.Entry<?, ?> element);
}
