/*
 * Wraps a serialized .Net space task as a distributed task that also filters each result as it
 * arrives. It reuses the parent's construction and execution, and adds only the filter hook.
 */
package com.mileren.executor.dotnet;

import com.mileren.async.AsyncResultFilter;
import com.mileren.async.AsyncResultFilterEvent;
import com.mileren.serialization.pbs.commands.executorcallbacks.FilterOnResult;

/**
 * Filtered adapter for executing .Net SpaceTask's in the MileRen Dispatcher
 *
 */
public class DotNetFilteredDistributedSpaceTaskAdapter extends DotNetDistributedSpaceTaskAdapter
											implements AsyncResultFilter<DotNetSpaceTaskAdapterResult>{

	private static final long serialVersionUID = -1437156827568096560L;

	public DotNetFilteredDistributedSpaceTaskAdapter(byte[] serializedDotnetSpaceTask, long handleId,
			int contextAppDomain) {
		super(serializedDotnetSpaceTask, handleId, contextAppDomain);
	}
	
	
	public DotNetFilteredDistributedSpaceTaskAdapter() {
		super();
	}
	
	/**
	 * Each arriving result is handed to FilterOnResult together with this adapter, and the
	 * Decision it returns is passed back unchanged.
	 */
	public Decision onResult(AsyncResultFilterEvent<DotNetSpaceTaskAdapterResult> event) {
		return FilterOnResult.execute(this, event);
	}

}
