/*
 * Tests the .Net data source adapters against sample sources the dispatcher holds: how init builds
 * or takes the source and merges properties, which settings it rejects, whether shutdown releases
 * a constructed source but keeps an injected one, and how bulks, initial loads, queries and
 * iterator close behave across several batches.
 */
package com.mileren.interop.dotnet.datasource;

import static org.junit.Assert.*;

import com.mileren.datasource.BulkItem;
import com.mileren.datasource.DataIterator;
import com.mileren.datasource.DataSourceException;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.dotnet.EntryPacket;
import com.mileren.dotnet.SampleDataSource;
import com.mileren.internal.transport.IEntryPacket;
import com.j_spaces.core.client.SQLQuery;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class DotNetDataSourceAdapterTest {

	/**
	 * Takes keys and values in turn; an odd count throws ArrayIndexOutOfBoundsException when
	 * reading the value for the last key.
	 */
	private static Properties properties(String... keysAndValues){
		Properties prop = new Properties();
		for(int i = 0; i < keysAndValues.length; i += 2){
			prop.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return prop;
	}

	/**
	 * Settings to construct the sample source by class name, with two dependency files in one
	 * comma-separated value and the batch size passed as text so bad values can be tried.
	 */
	private static Properties sample(String batchSize){
		return properties(DotNetDataSourceAdapter.ImplementationNameProperty, SampleDataSource.class.getName(),
				DotNetDataSourceAdapter.AssemblyFileProperty, "Sample.dll",
				DotNetDataSourceAdapter.DependenciesProperty, "a.dll,b.dll",
				DotNetDataSourceAdapter.IteratorBatchSizeProperty, batchSize);
	}

	/**
	 * Drains the iterator, so every batch behind it is fetched; the UIDs keep the order they
	 * arrived in.
	 */
	private static List<String> uids(DataIterator<IEntryPacket> iterator){
		List<String> uids = new ArrayList<String>();
		while(iterator.hasNext()){
			uids.add(iterator.next().getUID());
		}
		return uids;
	}

	/**
	 * The source the adapter constructed, found through the handle id it holds; null once that
	 * handle is released.
	 */
	private static SampleDataSource source(DotNetDataSourceAdapter adapter){
		return DotNetDispatcher.target(adapter.getHandleId());
	}

	/**
	 * A batch size of 2 makes any load of three or more entries take several batches; entry i gets
	 * UID "uid" + i, so the first type name gives uid0.
	 */
	private static DotNetDataSourceAdapter withEntries(String... typeNames) throws Exception {
		DotNetDataSourceAdapter adapter = new DotNetDataSourceAdapter();
		adapter.init(sample("2"));
		List<BulkItem> bulk = new ArrayList<BulkItem>();
		for(int i = 0; i < typeNames.length; i++){
			bulk.add(new BulkItem(BulkItem.Operation.WRITE, new EntryPacket(typeNames[i], "uid" + i, null)));
		}
		adapter.executeBulk(bulk);
		return adapter;
	}

	@Test
	public void initConstructsTheSourceAndCustomPropertiesWin() throws Exception {
		DotNetDataSourceAdapter adapter = new DotNetDataSourceAdapter();
		// The custom value 3 is expected to win over the 10 passed to init.
		adapter.setCustomProperties(properties(DotNetDataSourceAdapter.IteratorBatchSizeProperty, "3"));
		adapter.init(sample("10"));
		assertEquals("3", source(adapter).properties.getProperty(DotNetDataSourceAdapter.IteratorBatchSizeProperty));
	}

	@Test
	public void initConstructsTheSourceFromAConfigFile() throws Exception {
		File config = File.createTempFile("datasource", ".config");
		config.deleteOnExit();
		// The config file holds only the type name and assembly file, as key=value lines; with no
		// dependencies key, no dependency files are added.
		Files.writeString(config.toPath(), DotNetDataSourceAdapter.ImplementationNameProperty + "="
				+ SampleDataSource.class.getName() + "\n" + DotNetDataSourceAdapter.AssemblyFileProperty + "=Sample.dll\n");
		DotNetDataSourceAdapter adapter = new DotNetDataSourceAdapter();
		adapter.init(properties(DotNetDataSourceAdapter.ConfigFileProperty, config.getPath()));
		assertNotNull(source(adapter).properties);
	}

	@Test
	public void initRejectsMissingNamesAndBadBatchSizes() {
		// Each set lacks one required name or gives a batch size that is zero or not a number, and
		// each must fail with DataSourceException.
		for(Properties prop : Arrays.asList(properties(DotNetDataSourceAdapter.AssemblyFileProperty, "Sample.dll"),
				properties(DotNetDataSourceAdapter.ImplementationNameProperty, SampleDataSource.class.getName()),
				sample("0"), sample("many"))){
			try{
				new DotNetDataSourceAdapter().init(prop);
				fail("init accepted " + prop);
			}catch(DataSourceException e){
			}
		}
	}

	@Test
	public void injectedSourceIsInitializedAndOutlivesShutdown() throws Exception {
		SampleDataSource source = new SampleDataSource();
		long handleId = DotNetDispatcher.register(source);
		// Injected by handle id with custom properties; init with empty properties must still hand
		// the custom key to the source.
		DotNetDataSourceAdapter adapter = new DotNetDataSourceAdapter(handleId, 0, properties("key", "custom"));
		adapter.init(new Properties());
		assertEquals("custom", source.properties.getProperty("key"));
		// Shutdown must leave an injected source registered under its handle.
		adapter.shutdown();
		assertSame(source, DotNetDispatcher.target(handleId));
	}

	@Test
	public void constructedSourceIsShutDownAndReleased() throws Exception {
		DotNetDataSourceAdapter adapter = withEntries("Order");
		SampleDataSource source = source(adapter);
		// For a constructed source, shutdown is expected to reach the source, seen as its entries
		// emptied, and to release its handle.
		adapter.shutdown();
		assertTrue(source.entries.isEmpty());
		assertNull(DotNetDispatcher.target(adapter.getHandleId()));
	}

	@Test
	public void bulkWritesUpdatesAndRemoves() throws Exception {
		DotNetDataSourceAdapter adapter = withEntries("Order", "Order");
		EntryPacket updated = new EntryPacket("Order", "uid0", "updated");
		// The update replaces uid0, matched by UID, and the remove drops uid1, leaving one entry.
		adapter.executeBulk(Arrays.asList(new BulkItem(BulkItem.Operation.UPDATE, updated),
				new BulkItem(BulkItem.Operation.REMOVE, new EntryPacket("Order", "uid1", null))));
		assertSame(updated, source(adapter).entries.get("uid0"));
		assertEquals(1, source(adapter).entries.size());
	}

	@Test
	public void initialLoadAndQueryReadAllBatches() throws Exception {
		DotNetDataSourceAdapter adapter = withEntries("Order", "Customer", "Order", "Customer", "Order");
		// Five entries at batch size 2 arrive in batches of 2, 2 and 1, in write order.
		assertEquals(Arrays.asList("uid0", "uid1", "uid2", "uid3", "uid4"), uids(adapter.initialLoad()));
		// The query selects by type name with an empty where clause, giving the two Customer
		// entries, uid1 and uid3.
		assertEquals(Arrays.asList("uid1", "uid3"), uids(adapter.iterator(new SQLQuery<IEntryPacket>("Customer", ""))));
	}

	@Test
	public void iteratorCloseReleasesTheEnumeratorOnce() throws Exception {
		DotNetDataIterator iterator = (DotNetDataIterator) withEntries("Order").initialLoad();
		// The first close releases the enumerator handle; the second must not release it again,
		// since release throws IllegalStateException for a handle with no object.
		iterator.close();
		assertNull(DotNetDispatcher.target(iterator.getHandleId()));
		iterator.close();
	}

	@Test
	public void managedAdapterUsesTheInjectedSource() throws Exception {
		SampleDataSource source = new SampleDataSource();
		source.entries.put("uid0", new EntryPacket("Order", "uid0", null));
		long handleId = DotNetDispatcher.register(source);
		// The managed adapter, like the full one, is expected to keep the custom properties over
		// those given to init and to leave the injected source registered after shutdown.
		DotNetManagedDataSourceAdapter adapter = new DotNetManagedDataSourceAdapter(handleId, 0, properties("key", "custom"));
		adapter.init(properties("key", "default"));
		assertEquals("custom", source.properties.getProperty("key"));
		assertEquals(Arrays.asList("uid0"), uids(adapter.initialLoad()));
		adapter.shutdown();
		assertSame(source, DotNetDispatcher.target(handleId));
	}
}
