package com.mileren.serialization.pbs.commands.executorcallbacks;

import com.mileren.async.AsyncResultFilter;
import com.mileren.async.AsyncResultFilter.Decision;
import com.mileren.async.AsyncResultFilterEvent;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.executor.dotnet.DotNetDistributedSpaceTaskAdapter;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapterResult;

/**
 * Asks the .Net task of the adapter, as a filter, whether to go on after a partial result
 *
 */
public class FilterOnResult {

	public static Decision execute(DotNetDistributedSpaceTaskAdapter adapter,
			AsyncResultFilterEvent<DotNetSpaceTaskAdapterResult> event){
		// The adapter's own .Net task is the filter, found by its handle id.
		AsyncResultFilter<Object> filter = DotNetDispatcher.target(adapter.getHandleId());
		// The filter sees either a decoded value or an exception from the partial result.
		return filter.onResult(new AsyncResultFilterEvent<Object>(DotNetDispatcher.received(event.getCurrentResult())));
	}
}
