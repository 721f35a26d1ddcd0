package com.mileren.executor;

import com.mileren.async.AsyncResult;

import java.util.List;

/**
 * A task that runs on several partitions, whose results are reduced to one.
 *
 */
public interface DistributedSpaceTask<T, R> extends SpaceTask<T> {
	/**
	 * Each partition's result, or its exception, is one list element.
	 */
	R reduce(List<AsyncResult<T>> results) throws Exception;
}
