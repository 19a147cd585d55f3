/*
 * Maps each key to a HashSet of values, so adding a value already present for that key changes
 * nothing. A key's set is created on its first add and stays in the map after its last value is
 * removed, after which count reports 0.
 */
package app.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HashSetMultimap<K, V> implements SetMultimap<K, V> {
    
    private Map<K, Set<V>> map = new HashMap<>();
    
    @Override public int count(K key) {
        if (map.containsKey(key)) {
            return map.get(key).size();
        }
        return 0;
    }
    
    /**
     * Copies the set into a new list that callers may change without touching the multimap;
     * element order follows HashSet iteration and is unspecified.
     */
    @Override public List<V> values(K key) {
        if (!map.containsKey(key)) {
            return new ArrayList<>();
        }
        List<V> values = new ArrayList<>();
        values.addAll(map.get(key));
        return values;
    }
    
    @Override public void add(K key, V value) {
        Set<V> items = map.get(key);
        if (items == null) {
            items = new HashSet<>();
            map.put(key, items);
        }
        items.add(value);
    }
    
    @Override public void clear() {
        for (K key : new ArrayList<>(map.keySet())) {
            Set<V> items = map.get(key);
            if (items != null) {
                items.clear();
            }
        }
        map.clear();
    }
    
    @Override public boolean remove(K key, V value) {
        if (map.containsKey(key)) {
            return map.get(key).remove(value);
        }
        return false;
    }
}
