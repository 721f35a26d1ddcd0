package com.mileren.dotnet;

import com.mileren.async.AsyncResult;
import com.mileren.async.AsyncResultFilter.Decision;
import com.mileren.async.AsyncResultFilterEvent;
import com.mileren.datasource.BulkItem;
import com.mileren.datasource.DataIterator;
import com.mileren.executor.dotnet.DotNetFilteredDistributedSpaceTaskAdapter;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapter;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapterResult;
import com.mileren.interop.dotnet.datasource.DotNetDataSourceAdapter;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;
import com.j_spaces.core.client.SQLQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * EXAMPLE host, playing the space: sets the adapters going against the .Net stand-in.
 *
 */
public class ExampleSpace {

	public static void main(String[] args) throws Exception {
		Properties prop = new Properties();
		prop.setProperty(DotNetDataSourceAdapter.ImplementationNameProperty, SampleDataSource.class.getName());
		prop.setProperty(DotNetDataSourceAdapter.AssemblyFileProperty, "SampleDataSource.dll");
		prop.setProperty(DotNetDataSourceAdapter.IteratorBatchSizeProperty, "2");
		DotNetDataSourceAdapter dataSource = new DotNetDataSourceAdapter();
		dataSource.init(prop);
		List<BulkItem> bulk = new ArrayList<BulkItem>();
		for(int i = 1; i <= 5; i++){
			bulk.add(new BulkItem(BulkItem.Operation.WRITE, new EntryPacket(i % 2 == 0 ? "Order" : "Customer", "uid" + i, "value " + i)));
		}
		bulk.add(new BulkItem(BulkItem.Operation.REMOVE, new EntryPacket("Order", "uid4", null)));
		dataSource.executeBulk(bulk);
		print("Loaded", dataSource.initialLoad());
		print("Queried Customer", dataSource.iterator(new SQLQuery<IEntryPacket>("Customer", "")));
		dataSource.shutdown();

		SampleTask task = new SampleTask(21);
		DotNetFilteredDistributedSpaceTaskAdapter adapter = new DotNetFilteredDistributedSpaceTaskAdapter(
				DotNetDispatcher.serialize(task), DotNetDispatcher.register(task), 0);
		List<AsyncResult<DotNetSpaceTaskAdapterResult>> results = new ArrayList<AsyncResult<DotNetSpaceTaskAdapterResult>>();
		for(int partition = 1; partition <= 2; partition++){
			DotNetSpaceTaskAdapter travelled = (DotNetSpaceTaskAdapter) DotNetDispatcher.deserialize(DotNetDispatcher.serialize(adapter));
			results.add(new AsyncResult<DotNetSpaceTaskAdapterResult>(travelled.execute(new ISpaceProxy(){}, null), null));
			Decision decision = adapter.onResult(new AsyncResultFilterEvent<DotNetSpaceTaskAdapterResult>(results.get(partition - 1)));
			System.out.println("Partition " + partition + ": " + decision);
			if(decision == Decision.BREAK){
				break;
			}
		}
		System.out.println("Reduced result: " + DotNetDispatcher.deserialize(adapter.reduce(results).getSerializedResult()));
	}

	private static void print(String title, DataIterator<IEntryPacket> entries){
		System.out.println(title + ":");
		while(entries.hasNext()){
			System.out.println("  " + entries.next());
		}
		entries.close();
	}
}
