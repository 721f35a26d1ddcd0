package com.mileren.async;

/**
 * Decides, for each result that arrives, whether to go on gathering results.
 *
 */
public interface AsyncResultFilter<T> {

	enum Decision { CONTINUE, BREAK }

	/**
	 * Called once per arriving result; BREAK stops the gathering.
	 */
	Decision onResult(AsyncResultFilterEvent<T> event);
}
