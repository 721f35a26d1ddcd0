package com.mileren.serialization.pbs.commands.persistencyenumerator;

import com.mileren.datasource.DataIterator;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the next batch of a .Net enumerator
 *
 */
public class EnumeratorNextBatch {

	/**
	 * Up to batchSize entries, or null when none are left.
	 */
	public static List<IEntryPacket> execute(DispatcherObjectProxy enumerator, int batchSize){
		DataIterator<IEntryPacket> source = DotNetDispatcher.target(enumerator.getHandleId());
		List<IEntryPacket> batch = new ArrayList<IEntryPacket>();
		// A batchSize of 0 or less reads nothing and so returns null.
		while(batch.size() < batchSize && source.hasNext()){
			batch.add(source.next());
		}
		// For example, 5 entries with batchSize 2 read as 2, 2, 1, then null.
		return batch.isEmpty() ? null : batch;
	}
}
