/*
 * Contract for a multimap that keeps a list of values per key.
 */
package app.collections;

import java.util.List;

public interface ListMultimap<K, V> {
    
    List<V> get(K key);
    
    void put(K key, V value);
    
    int size();
}
