/*
 * Reduces a distributed .Net task's partial results where the task lives: each partial is turned
 * into its deserialized value or its exception, the task registered under the adapter's handle id
 * reduces the list, and the reduced value, or any exception reduce throws, comes back serialized.
 */
package com.mileren.serialization.pbs.commands.executorcallbacks;

import com.mileren.async.AsyncResult;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.executor.DistributedSpaceTask;
import com.mileren.executor.dotnet.DotNetDistributedSpaceTaskAdapter;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapterResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reduces the partial results with the .Net task of the adapter, returns the serialized result
 *
 */
public class ExecuteReduce {

	public static DotNetSpaceTaskAdapterResult execute(DotNetDistributedSpaceTaskAdapter adapter,
			List<AsyncResult<DotNetSpaceTaskAdapterResult>> results){
		// Looked up outside the wrapped call; with nothing under the handle, task is null and the
		// NullPointerException from reduce becomes an exception result.
		DistributedSpaceTask<Object, ?> task = DotNetDispatcher.target(adapter.getHandleId());
		return DotNetDispatcher.result(() -> {
			List<AsyncResult<Object>> received = new ArrayList<AsyncResult<Object>>();
			for(AsyncResult<DotNetSpaceTaskAdapterResult> result : results){
				received.add(DotNetDispatcher.received(result));
			}
			return task.reduce(received);
		});
	}
}
