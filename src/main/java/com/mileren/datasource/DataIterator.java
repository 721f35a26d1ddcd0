package com.mileren.datasource;

import java.util.Iterator;

/**
 * Iterator over data source entries, closed when no longer needed.
 *
 */
public interface DataIterator<T> extends Iterator<T> {
	/**
	 * Call when iteration ends; the tests expect a second call not to fail.
	 */
	void close();
}
