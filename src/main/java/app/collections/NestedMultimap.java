/*
 * Contract for a multimap keyed by a row and column pair.
 */
package app.collections;

public interface NestedMultimap<K, V> {
    void put(K row, K col, V value);
    
    boolean remove(K row, K col, V value);
    
    int count(K row, K col);
    
    void clear();
}
