/*
 * Contract for a grid of int counts addressed by row and column, including sorting a row's columns
 * by their counts.
 */
package app.collections;

import java.util.List;

public interface Table<ROW, COL> {
    List<ROW> getRows();
    
    List<COL> getSortedColumns(ROW row, boolean asc);
    
    int getColumnCount(ROW row);
    
    int get(ROW row, COL col);
    
    void put(ROW row, COL col, int value);
    
    int add(ROW row, COL col, int add);
    
    /**
     * The two-argument add is shorthand for increment.
     */
    default int add(ROW row, COL col) {
        return increment(row, col);
    }
    
    int increment(ROW row, COL col);
    
    int decrement(ROW row, COL col);
    
    boolean containsRow(ROW row);
    
    void clear();
}
