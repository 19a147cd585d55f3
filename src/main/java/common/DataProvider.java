package common;

import app.data.DataSource;

/**
 * Indexed items for an adapter: the DataSource under the name the grid adapter uses.
 */
public interface DataProvider<T> extends DataSource<T> {
}
