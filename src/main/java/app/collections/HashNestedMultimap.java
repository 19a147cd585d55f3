/*
 * Two-level multimap in which each row key owns a HashSetMultimap from column key to a set of
 * values, created on the first put for that row, so one row and column pair holds distinct values.
 * remove and count on an unknown row report false or 0 without creating the row.
 */
package app.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HashNestedMultimap<K, V> implements NestedMultimap<K, V> {
    
    private Map<K, SetMultimap<K, V>> map = new HashMap<>();
    
    @Override public void put(K row, K col, V value) {
        SetMultimap<K, V> m = map.get(row);
        if (m == null) {
            m = new HashSetMultimap<>();
            map.put(row, m);
        }
        m.add(col, value);
    }
    
    @Override public boolean remove(K row, K col, V value) {
        if (map.containsKey(row)) {
            return map.get(row).remove(col, value);
        }
        return false;
    }
    
    @Override public int count(K row, K col) {
        if (map.containsKey(row)) {
            return map.get(row).count(col);
        }
        return 0;
    }
    
    @Override public void clear() {
        for (K k : new ArrayList<>(map.keySet())) {
            map.get(k).clear();
        }
        map.clear();
    }
}
