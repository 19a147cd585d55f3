/*
 * Contract for a multimap that adds, removes, counts and lists values per key.
 */
package app.collections;

import java.util.List;

public interface SetMultimap<K, V> {
    
    void add(K key, V value);
    
    boolean remove(K key, V value);
    
    int count(K key);
    
    List<V> values(K key);
    
    void clear();
}
