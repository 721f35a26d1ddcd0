/*
 * Carries a .Net space task as opaque bytes and runs it through ExecuteTask against the space it
 * executes on. Externalization writes and reads just those bytes, so the task is never
 * deserialized on the Java side.
 */
package com.mileren.executor.dotnet;

import com.mileren.executor.SpaceTask;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.io.IOUtils;
import com.mileren.serialization.pbs.commands.executorcallbacks.ExecuteTask;
import com.j_spaces.core.IJSpace;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import net.jini.core.transaction.Transaction;

/**
 * Runs .Net space task on the client side
 *
 */
public class DotNetSpaceTaskAdapter implements SpaceTask<DotNetSpaceTaskAdapterResult>, Externalizable {

	private static final long serialVersionUID = -8131530183044881693L;
	
	private byte[] serializedDotnetSpaceTask;
	
	public DotNetSpaceTaskAdapter(){}
	
	public DotNetSpaceTaskAdapter(byte[] serializedDotnetSpaceTask){
		this.serializedDotnetSpaceTask = serializedDotnetSpaceTask;
	}

	@Override
	public DotNetSpaceTaskAdapterResult execute(IJSpace space, Transaction tx)
			throws Exception {
		// The space must be an ISpaceProxy, or the cast throws ClassCastException before the task
		// runs.
		return ExecuteTask.execute(serializedDotnetSpaceTask, (ISpaceProxy)space, tx);
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Reads the same IOUtils byte-array form that writeExternal produces, so the two methods
		// must stay symmetric.
		this.serializedDotnetSpaceTask = IOUtils.readByteArray(in);
		
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		IOUtils.writeByteArray(out, serializedDotnetSpaceTask);
	}

}
