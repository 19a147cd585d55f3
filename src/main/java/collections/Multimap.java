package collections;

import app.collections.ListMultimap;

/**
 * Keys mapped to lists of values; size() counts keys and get() of a missing key is empty.
 */
public interface Multimap<K, V> extends ListMultimap<K, V> {
}
