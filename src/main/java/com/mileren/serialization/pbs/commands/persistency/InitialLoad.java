package com.mileren.serialization.pbs.commands.persistency;

import com.mileren.datasource.ManagedDataSource;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

/**
 * Starts the initial load of the .Net data source, returns the handle id of its enumerator
 *
 */
public class InitialLoad {

	public static long execute(DispatcherObjectProxy dataSource) throws Exception {
		// Registered so EnumeratorNextBatch can read it later by the returned handle id.
		return DotNetDispatcher.register(DotNetDispatcher.<ManagedDataSource<?>>target(dataSource.getHandleId()).initialLoad());
	}
}
