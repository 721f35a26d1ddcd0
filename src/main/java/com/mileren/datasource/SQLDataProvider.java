package com.mileren.datasource;

import com.j_spaces.core.client.SQLQuery;

/**
 * A data source that reads the entries matching a query.
 *
 */
public interface SQLDataProvider<T> extends ManagedDataSource<T> {
	/**
	 * The caller owns the returned iterator and must close it.
	 */
	DataIterator<T> iterator(SQLQuery<T> query) throws DataSourceException;
}
