package com.mileren.serialization.pbs.commands.executorcallbacks;

import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.executor.SpaceTask;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapterResult;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;

import net.jini.core.transaction.Transaction;

/**
 * Runs a serialized .Net space task, returns its result or its exception, serialized
 *
 */
public class ExecuteTask {

	public static DotNetSpaceTaskAdapterResult execute(byte[] serializedTask, ISpaceProxy space, Transaction tx){
		// The task is deserialized inside the call, so result handles a deserialization failure
		// like a task failure.
		return DotNetDispatcher.result(() -> ((SpaceTask<?>) DotNetDispatcher.deserialize(serializedTask)).execute(space, tx));
	}
}
