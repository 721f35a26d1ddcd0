package com.mileren.dotnet;

import com.mileren.datasource.BulkDataPersister;
import com.mileren.datasource.BulkItem;
import com.mileren.datasource.DataIterator;
import com.mileren.datasource.SQLDataProvider;
import com.mileren.internal.transport.IEntryPacket;
import com.j_spaces.core.client.SQLQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * SAMPLE .Net SqlDataSource, standing in for one written in .Net: entries in memory by UID.
 *
 */
public class SampleDataSource implements SQLDataProvider<IEntryPacket>, BulkDataPersister {

	public final Map<String, IEntryPacket> entries = new LinkedHashMap<String, IEntryPacket>();
	public Properties properties;

	public void init(Properties prop){
		properties = prop;
	}

	public DataIterator<IEntryPacket> initialLoad(){
		return enumerator(new ArrayList<IEntryPacket>(entries.values()));
	}

	public DataIterator<IEntryPacket> iterator(SQLQuery<IEntryPacket> query){
		List<IEntryPacket> found = new ArrayList<IEntryPacket>();
		for(IEntryPacket entry : entries.values()){
			if(entry.getTypeName().equals(query.getTypeName())){
				found.add(entry);
			}
		}
		return enumerator(found);
	}

	public void executeBulk(List<BulkItem> bulk){
		for(BulkItem item : bulk){
			IEntryPacket entry = (IEntryPacket) item.getItem();
			if(item.getOperation() == BulkItem.Operation.REMOVE){
				entries.remove(entry.getUID());
			}else{
				entries.put(entry.getUID(), entry);
			}
		}
	}

	/**
	 * An in-memory source loses its entries when it shuts down.
	 */
	public void shutdown(){
		entries.clear();
	}

	private static DataIterator<IEntryPacket> enumerator(List<IEntryPacket> found){
		Iterator<IEntryPacket> iterator = found.iterator();
		return new DataIterator<IEntryPacket>(){
			public boolean hasNext(){
				return iterator.hasNext();
			}

			public IEntryPacket next(){
				return iterator.next();
			}

			public void close(){
			}
		};
	}
}
