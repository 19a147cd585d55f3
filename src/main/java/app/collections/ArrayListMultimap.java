/*
 * Maps each key to an ArrayList of values in insertion order, creating the list on the first put
 * for that key. get hands back that stored list, and size counts distinct keys rather than stored
 * values.
 */
package app.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArrayListMultimap<K, V> implements ListMultimap<K, V> {
    
    private Map<K, List<V>> map = new HashMap<>();
    
    /**
     * With clear false the stored list itself is returned, while clear true detaches it from the
     * map first. An unknown key yields a new empty list that is never stored.
     */
    public List<V> takeValues(K key, boolean clear) {
        List<V> values = map.get(key);
        if (clear) {
            values = map.remove(key);
        }
        if (values == null) {
            return new ArrayList<>();
        }
        return values;
    }
    
    @Override public List<V> get(K key) {
        return takeValues(key, false);
    }
    
    @Override public void put(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>(1);
            map.put(key, values);
        }
        values.add(value);
    }
    
    @Override public int size() {
        return map.size();
    }
}
