/*
 * Indexed read access to a counted sequence of items of type T.
 */
package app.data;

public interface DataSource<T> {
    
    int getDataCount();
    
    T getDataItemAt(int index);
}
