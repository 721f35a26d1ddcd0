/*
 * Calls shutdown on the .Net data source registered under the proxy's handle id; the handle itself
 * is not released here.
 */
package com.mileren.serialization.pbs.commands.persistency;

import com.mileren.datasource.ManagedDataSource;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

/**
 * Shuts the .Net data source down
 *
 */
public class Shutdown {

	public static void execute(DispatcherObjectProxy dataSource) throws Exception {
		DotNetDispatcher.<ManagedDataSource<?>>target(dataSource.getHandleId()).shutdown();
	}
}
