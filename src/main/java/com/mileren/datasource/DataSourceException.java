package com.mileren.datasource;

/**
 * Thrown when a data source fails.
 *
 */
public class DataSourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataSourceException(String message){
		super(message);
	}

	/**
	 * Wraps an underlying failure, keeping it as the cause.
	 */
	public DataSourceException(Throwable cause){
		super(cause);
	}
}
