/*
 * Runs a wrapped Java space task as a distributed task and filters each arriving result through a
 * dispatcher proxy to the .Net side. execute delegates to the task, onResult delegates to
 * FilterInterop with the proxy, and externalization carries only the task.
 */
package com.mileren.executor.dotnet;

import com.mileren.async.AsyncResult;
import com.mileren.async.AsyncResultFilter;
import com.mileren.async.AsyncResultFilterEvent;
import com.mileren.executor.DistributedSpaceTask;
import com.mileren.executor.SpaceTask;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.executorcallbacks.FilterInterop;
import com.j_spaces.core.IJSpace;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

import net.jini.core.transaction.Transaction;

/**
 * A filtered .Net interop adapter that filters the result according to the filter implementation on .Net
 *
 */
public class DotNetFilteredInteropSpaceTaskAdapter implements DistributedSpaceTask<DotNetInteropTaskResult, DotNetInteropTaskResult>, AsyncResultFilter<DotNetInteropTaskResult> ,Externalizable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * The only state written and read by the externalization methods, so it is all that travels
	 * with the adapter.
	 */
	private SpaceTask<DotNetInteropTaskResult> task;
	/**
	 * Transient and not written by writeExternal, so a copy rebuilt through readExternal holds
	 * null here. Only an instance built with the two-argument constructor has a proxy.
	 */
	private transient DispatcherObjectProxy proxy;
	
	public DotNetFilteredInteropSpaceTaskAdapter(){}
	
	public DotNetFilteredInteropSpaceTaskAdapter(SpaceTask<DotNetInteropTaskResult> task, DispatcherObjectProxy proxy){
		this.task = task;
		this.proxy = proxy;
	}
	
	@Override
	public DotNetInteropTaskResult execute(IJSpace space, Transaction tx)
			throws Exception {
		return task.execute(space, tx);
	}

	@Override
	public DotNetInteropTaskResult reduce(
			List<AsyncResult<DotNetInteropTaskResult>> asyncResults) {
		return null;
	}

	@Override
	public Decision onResult(
			AsyncResultFilterEvent<DotNetInteropTaskResult> event) {
		return FilterInterop.execute(proxy, event);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(task);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Unchecked cast: the stream must hold what writeExternal wrote, a SpaceTask producing
		// DotNetInteropTaskResult.
		task = (SpaceTask<DotNetInteropTaskResult>) in.readObject();
	}
}
