/*
 * Proxies a .Net SQL data source. It either attaches to an instance whose handle was injected or
 * builds one through Construct during init, then forwards queries, initial load, bulk writes and
 * shutdown as dispatcher commands. Queries and initial load return a key that becomes a
 * DotNetDataIterator sharing this proxy's app domain and injection flag. The config file and batch
 * size setters must be called before init or iterator creation to take effect. Command failures
 * surface as DataSourceException.
 */
package com.mileren.interop.dotnet.datasource;

import com.mileren.datasource.BulkDataPersister;
import com.mileren.datasource.BulkItem;
import com.mileren.datasource.DataIterator;
import com.mileren.datasource.DataSourceException;
import com.mileren.datasource.SQLDataProvider;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.logger.GSLogConfigLoader;
import com.mileren.serialization.pbs.commands.ConstructableDispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.persistency.Construct;
import com.mileren.serialization.pbs.commands.persistency.EnumeratorQuery;
import com.mileren.serialization.pbs.commands.persistency.ExecuteBulk;
import com.mileren.serialization.pbs.commands.persistency.Init;
import com.mileren.serialization.pbs.commands.persistency.InitialLoad;
import com.mileren.serialization.pbs.commands.persistency.Shutdown;
import com.j_spaces.core.client.SQLQuery;

import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client side (Java) proxy to a remote .Net datasource, used for communicating between the local client
 * and the remote one
 *
 */
public class DotNetDataSourceAdapter extends ConstructableDispatcherObjectProxy implements SQLDataProvider<IEntryPacket>, BulkDataPersister{

	/**
	 * Static, shared by every instance, and created by the first initLogger call.
	 */
	private static Logger _logger; 
	
	public static final String ConfigFileProperty = "dotnet-config-file";
	public static final String IteratorBatchSizeProperty = "iterator-batch-size";
	
	public static final String ImplementationNameProperty = "dotnet-implementation-name";
	public static final String AssemblyFileProperty = "dotnet-assembly-file";
	public static final String DependenciesProperty = "dotnet-dependencies-files";
	
	/**
	 * Default size of each batch requested by the iterators this adapter creates. Replaced by
	 * setIteratorBatchSize or by the iterator-batch-size property in init.
	 */
	private int iteratorBatchSize = 10000;

	private String configFile;
	
	/**
	 * Used when a .Net instance already exists: the parent stores its handle id, and the custom
	 * properties are merged into prop during init.
	 */
	public DotNetDataSourceAdapter(long dotnetEdsHandleId, int contextAppDomainId, Properties customProperties){
		super((byte)0, dotnetEdsHandleId, contextAppDomainId);
		setCustomProperties(customProperties);
		
		initLogger();
		_logger.trace(".Net SqlDataSource instance with handle id " + getHandleId() + " was injected");
	}
	
	/**
	 * No handle yet, so init must construct the .Net instance before other commands are sent.
	 */
	public DotNetDataSourceAdapter(){
		super((byte)0);
		initLogger();
	}
	
	private void initLogger(){
		if(_logger == null){
			GSLogConfigLoader.getLoader();
			_logger = LoggerFactory.getLogger("com.mileren.externaldatasource.dotnet");
		}
	}
	
	public void setConfigFile(String configFile){
		this.configFile = configFile;
	}
	
	public void setIteratorBatchSize(int size){
		this.iteratorBatchSize = size;
	}

	@Override
	public DataIterator<IEntryPacket> iterator(SQLQuery<IEntryPacket> query) throws DataSourceException {
		DataIterator<IEntryPacket> iterator = null;
		try {
			// The returned key identifies the .Net-side enumerator. The batch size is captured
			// now, so later changes do not affect this iterator.
			long iteratorKey = EnumeratorQuery.execute(this, query);
			iterator = new DotNetDataIterator(iteratorKey, contextAppDomainId, handleInjected, iteratorBatchSize);
		} catch (Exception e) {
			throw new DataSourceException(e);
		}
		
		return iterator;
	}

	@Override
	public void init(Properties prop) throws DataSourceException {
		
		// An injected handle means the remote instance already exists, so the whole construction
		// branch is skipped.
		if(!handleInjected){
			String configFilePath = null;
			// An injected config file takes precedence over the dotnet-config-file property.
			if(configFile == null){
				configFilePath = prop.getProperty(ConfigFileProperty);
			}else{
				_logger.trace(".Net config file path was injected."); 
				configFilePath = configFile;
			}
			
			// Without a config file, the type name and assembly are required. Each is taken from
			// an injected value first and the properties second, and a missing one throws before
			// any remote call.
			if(configFilePath == null){
				if(implementationName == null){
					implementationName = prop.getProperty(ImplementationNameProperty);
					if(implementationName == null){
						throw new DataSourceException("No .Net SqlDataSource implementation Type name given, use " 
								+ ImplementationNameProperty + " in the properties file or inject it with the appropriate setter.");
					}
					_logger.trace(".Net SqlDataSource implementation type name taken from properties file."); 
				}
				else{
					_logger.trace(".Net SqlDataSource implementation type name was injected."); 
				}
				
				if(assemblyFile == null){
					assemblyFile = prop.getProperty(AssemblyFileProperty);
					if(assemblyFile == null){
						throw new DataSourceException("No .Net Assembly file containing the SqlDataSource implementation given, use " 
								+ AssemblyFileProperty + " in the properties file or inject it with the appropriate setter.");
					}
					_logger.trace(".Net assembly file that contains the SqlDataSource implementation taken from properties file."); 
				}
				else{
					_logger.trace(".Net assembly file that contains the SqlDataSource implementation was injected."); 
				}
				
				if(dependencies == null){
					String dependenciesFromProp = prop.getProperty(DependenciesProperty);
					if(dependenciesFromProp != null){
						// A value such as "a.dll,b.dll" becomes ["a.dll", "b.dll"]. No trimming is
						// done, so spaces after commas stay in the names.
						dependencies = dependenciesFromProp.split(",");
						_logger.trace(".Net additional dependencies needed for SqlDataSource taken from properties file."); 
					}
				}
				else{
					_logger.trace(".Net additional dependencies needed for SqlDataSource were injected."); 
				}
			}
			
			try {
				if(configFilePath != null){
					_logger.debug("Constructing .Net SqlDataSource provider using .Net config file.");
					// Construct returns the new .Net handle, which replaces the handle held by the
					// parent so later commands target the constructed instance.
					setHandleId(Construct.execute(this, configFilePath));
				}else{
					_logger.debug("Constructing .Net SqlDataSource provider without using .Net config file.");
					setHandleId(Construct.execute(this, implementationName, assemblyFile, dependencies));
				}
			} catch (Exception e) {
				throw new DataSourceException(e);
			}
		}
		else{
			_logger.trace("An existing .Net SqlDataSource instance was injected, skipped construction step");
		}
		
		try {
			if(customProperties != null){
				_logger.trace("Adding additional injected custom properties to the .Net SqlDataSource provider init.");
				// Custom properties overwrite entries in prop that share a key, and are passed to
				// Init along with the rest.
				prop.putAll(customProperties);
			}
			String batchSize = prop.getProperty(IteratorBatchSizeProperty);
			if(batchSize != null){
				try{
					iteratorBatchSize = Integer.parseInt(batchSize);
					// A value of "0" parses but fails this check, while "abc" fails parsing. Both
					// become IllegalArgumentException, which the outer catch wraps in
					// DataSourceException.
					if(iteratorBatchSize < 1){
						throw new IllegalArgumentException("Iterator batch size must be a non negative integer number.");
					}
				}catch(NumberFormatException e){
					throw new IllegalArgumentException("Iterator batch size can't be null value and must be a non negative integer.", e);
				}
				_logger.trace("Iterator batch size updated to " + batchSize + ".");
			}
			
			_logger.debug("Initializing .Net SqlDataSource provider");
			// Sent last, after construction and the property merge, so the .Net side receives the
			// final property set.
			Init.execute(this, prop);
		} catch (Exception e) {
			throw new DataSourceException(e);
		}
	}

	@Override
	public DataIterator<IEntryPacket> initialLoad() throws DataSourceException {
		DataIterator<IEntryPacket> iterator = null;
		try {
			long iteratorKey = InitialLoad.execute(this);
			iterator = new DotNetDataIterator(iteratorKey, contextAppDomainId, handleInjected, iteratorBatchSize);
		} catch (Exception e) {
			throw new DataSourceException(e);
		}
		
		return iterator;
	}

	@Override
	public void shutdown() throws DataSourceException {
		try {
			Shutdown.execute(this);
			// Only an instance this adapter constructed is disposed; an injected handle is left
			// undisposed.
			if(!handleInjected){
				dispose();
			}
		} catch (Exception e) {
			throw new DataSourceException(e);
		}
	}

	@Override
	public void executeBulk(List<BulkItem> bulk) throws DataSourceException {
		try {
			// Sends the whole list in one command, and any failure is rethrown as
			// DataSourceException.
			ExecuteBulk.execute(this, bulk);
		} catch (Exception e) {
			throw new DataSourceException(e);
		}
	}
}
