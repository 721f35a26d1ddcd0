package com.mileren.datasource;

import java.util.Properties;

/**
 * A data source whose life cycle is managed by the space.
 *
 */
public interface ManagedDataSource<T> {
	/**
	 * Called first, with the data source's properties, before the other methods.
	 */
	void init(Properties prop) throws DataSourceException;

	/**
	 * The entries loaded into the space when it starts.
	 */
	DataIterator<T> initialLoad() throws DataSourceException;

	void shutdown() throws DataSourceException;
}
