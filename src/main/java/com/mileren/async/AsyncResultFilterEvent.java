package com.mileren.async;

/**
 * Hands an AsyncResultFilter the result that has just arrived.
 *
 */
public class AsyncResultFilterEvent<T> {

	private final AsyncResult<T> currentResult;

	/**
	 * The result may carry an exception instead of a value.
	 */
	public AsyncResultFilterEvent(AsyncResult<T> currentResult){
		this.currentResult = currentResult;
	}

	public AsyncResult<T> getCurrentResult(){
		return currentResult;
	}
}
