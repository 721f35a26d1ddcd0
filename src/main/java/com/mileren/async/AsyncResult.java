package com.mileren.async;

/**
 * The result of an asynchronous execution, or the exception it ended with.
 *
 */
public class AsyncResult<T> {

	private final T result;
	private final Exception exception;

	/**
	 * Either part may be null; nothing here checks that only one is set.
	 */
	public AsyncResult(T result, Exception exception){
		this.result = result;
		this.exception = exception;
	}

	public T getResult(){
		return result;
	}

	public Exception getException(){
		return exception;
	}
}
