package com.mileren.serialization.pbs.commands.persistency;

import com.mileren.datasource.BulkDataPersister;
import com.mileren.datasource.BulkItem;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

import java.util.List;

/**
 * Hands a bulk of writes, updates and removes to the .Net data source
 *
 */
public class ExecuteBulk {

	public static void execute(DispatcherObjectProxy dataSource, List<BulkItem> bulk) throws Exception {
		// The whole list goes in one call; a data source failure propagates to the caller.
		DotNetDispatcher.<BulkDataPersister>target(dataSource.getHandleId()).executeBulk(bulk);
	}
}
