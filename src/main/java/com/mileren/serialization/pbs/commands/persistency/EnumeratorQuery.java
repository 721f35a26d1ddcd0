package com.mileren.serialization.pbs.commands.persistency;

import com.mileren.datasource.SQLDataProvider;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.j_spaces.core.client.SQLQuery;

/**
 * Queries the .Net data source, returns the handle id of the enumerator over the matching entries
 *
 */
public class EnumeratorQuery {

	public static long execute(DispatcherObjectProxy dataSource, SQLQuery<IEntryPacket> query) throws Exception {
		// The iterator is registered so later batch reads and close can name it by handle id.
		return DotNetDispatcher.register(DotNetDispatcher.<SQLDataProvider<IEntryPacket>>target(dataSource.getHandleId()).iterator(query));
	}
}
