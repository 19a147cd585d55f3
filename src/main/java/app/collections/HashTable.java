/*
 * Keeps an int count per row and column cell in nested hash maps, where a missing row or cell
 * reads as 0. put creates a row's map on its first write, add and subtract read through get and
 * write back through put, and increment and decrement are their unit cases. subtract never stores
 * a value below 0.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashTable<ROW, COL> implements Table<ROW, COL> {
    private Map<ROW, Map<COL, Integer>> table = new HashMap<>();
    
    @Override public int increment(ROW row, COL col) {
        return add(row, col, 1);
    }
    
    @Override public List<COL> getSortedColumns(final ROW row, final boolean ascending) {
        Map<COL, Integer> map = table.get(row);
        if (map == null) {
            return Collections.emptyList();
        }
        ArrayList<COL> keys = new ArrayList<>(map.keySet());
        // Orders the row's columns by their stored counts. Collections.sort is stable, so tied
        // columns keep the row map's iteration order. An unknown row gets an immutable empty list
        // instead.
        Collections.sort(keys, new Comparator<COL>() {
            @Override public int compare(COL a1, COL a2) {
                if (ascending) {
                    return Integer.valueOf(get(row, a1)).compareTo(get(row, a2));
                }
                else {
                    return Integer.valueOf(get(row, a2)).compareTo(get(row, a1));
                }
            }
        });
        return keys;
    }
    
    @Override public List<ROW> getRows() {
        return new ArrayList<>(table.keySet());
    }
    
    @Override public void clear() {
        for (ROW row : new ArrayList<>(table.keySet())) {
            table.get(row).clear();
        }
        table.clear();
    }
    
    @Override public int decrement(ROW row, COL col) {
        return subtract(row, col, 1);
    }
    
    @Override public int getColumnCount(ROW row) {
        if (table.containsKey(row)) {
            return table.get(row).size();
        }
        return 0;
    }
    
    @Override public int get(ROW row, COL col) {
        if (!table.containsKey(row)) {
            return 0;
        }
        Map<COL, Integer> r = table.get(row);
        if (r != null && r.containsKey(col)) {
            return r.get(col);
        }
        return 0;
    }
    
    @Override public boolean containsRow(ROW row) {
        return table.containsKey(row);
    }
    
    @Override public void put(ROW row, COL col, int value) {
        Map<COL, Integer> map = table.get(row);
        if (map == null) {
            map = new HashMap<>();
            table.put(row, map);
        }
        map.put(col, value);
    }
    
    /**
     * Uses plain int addition, so a very large total wraps around to a negative number.
     */
    @Override public int add(ROW row, COL col, int add) {
        int value = get(row, col);
        value += add;
        put(row, col, value);
        return value;
    }
    
    /**
     * Clamps at 0, so a cell at 2 minus 5 stores 0. Subtracting from an absent cell stores a 0
     * entry, which then counts in getColumnCount and appears in getSortedColumns.
     */
    public int subtract(ROW row, COL col, int subtract) {
        int value = get(row, col);
        value -= subtract;
        if (value < 0) value = 0;
        put(row, col, value);
        return value;
    }
}
