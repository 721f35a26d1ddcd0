package com.mileren.executor.dotnet;

import com.mileren.async.AsyncResult;
import com.mileren.executor.DistributedSpaceTask;
import com.mileren.serialization.pbs.commands.executorcallbacks.ExecuteReduce;

import java.util.List;

/**
 * Adapter for executing distributed .Net SpaceTask's, whose partial results the .Net task reduces
 *
 */
public class DotNetDistributedSpaceTaskAdapter extends DotNetSpaceTaskAdapter
		implements DistributedSpaceTask<DotNetSpaceTaskAdapterResult, DotNetSpaceTaskAdapterResult>{

	private static final long serialVersionUID = 1L;

	/**
	 * Not serialized: reduce and onResult run on the side that built the adapter, where the .Net task
	 * behind the handle lives.
	 */
	private long handleId;
	private int contextAppDomain;

	/**
	 * handleId must name the .Net task registered on this side, since reduce looks it up by that
	 * id.
	 */
	public DotNetDistributedSpaceTaskAdapter(byte[] serializedDotnetSpaceTask, long handleId,
			int contextAppDomain) {
		super(serializedDotnetSpaceTask);
		this.handleId = handleId;
		this.contextAppDomain = contextAppDomain;
	}

	/**
	 * The no-arg constructor is required for deserialization of the task.
	 */
	public DotNetDistributedSpaceTaskAdapter() {
		// Leaves handleId and contextAppDomain at 0.
		super();
	}

	public long getHandleId(){
		return handleId;
	}

	@Override
	public DotNetSpaceTaskAdapterResult reduce(List<AsyncResult<DotNetSpaceTaskAdapterResult>> results) {
		// Declares no exception: a failing partial comes back as an exception result, as the test
		// checks.
		return ExecuteReduce.execute(this, results);
	}
}
