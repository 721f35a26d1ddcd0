package com.mileren.executor;

import com.j_spaces.core.IJSpace;

import java.io.Serializable;

import net.jini.core.transaction.Transaction;

/**
 * A task that runs inside the space.
 *
 */
public interface SpaceTask<T> extends Serializable {
	/**
	 * tx may be null; the tests run tasks without a transaction.
	 */
	T execute(IJSpace space, Transaction tx) throws Exception;
}
