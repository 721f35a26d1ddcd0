package com.mileren.datasource;

import java.util.List;

/**
 * A data source that persists the space's changes in bulks.
 *
 */
public interface BulkDataPersister {
	/**
	 * One call receives the whole bulk; failure throws DataSourceException.
	 */
	void executeBulk(List<BulkItem> bulk) throws DataSourceException;
}
