/*
 * Passes the init properties to the .Net data source registered under the proxy's handle id; a
 * DataSourceException from init reaches the caller unchanged.
 */
package com.mileren.serialization.pbs.commands.persistency;

import com.mileren.datasource.ManagedDataSource;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

import java.util.Properties;

/**
 * Initializes the .Net data source with the given properties
 *
 */
public class Init {

	public static void execute(DispatcherObjectProxy dataSource, Properties prop) throws Exception {
		DotNetDispatcher.<ManagedDataSource<?>>target(dataSource.getHandleId()).init(prop);
	}
}
