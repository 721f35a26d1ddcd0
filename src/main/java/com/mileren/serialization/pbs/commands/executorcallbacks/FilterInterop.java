package com.mileren.serialization.pbs.commands.executorcallbacks;

import com.mileren.async.AsyncResultFilter;
import com.mileren.async.AsyncResultFilter.Decision;
import com.mileren.async.AsyncResultFilterEvent;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.executor.dotnet.DotNetInteropTaskResult;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

/**
 * Asks the .Net filter behind the proxy whether to go on after an interop task's partial result
 *
 */
public class FilterInterop {

	public static Decision execute(DispatcherObjectProxy filterProxy,
			AsyncResultFilterEvent<DotNetInteropTaskResult> event){
		// The proxy's handle id must name a registered .Net filter.
		AsyncResultFilter<Object> filter = DotNetDispatcher.target(filterProxy.getHandleId());
		// The filter sees a decoded value or an exception, never serialized bytes.
		return filter.onResult(new AsyncResultFilterEvent<Object>(DotNetDispatcher.received(event.getCurrentResult())));
	}
}
