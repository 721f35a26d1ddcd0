/*
 * Proxies a .Net managed data source whose handle is always supplied at construction. It forwards
 * init, initial load and shutdown as dispatcher commands and rethrows any failure as
 * DataSourceException.
 */
package com.mileren.interop.dotnet.datasource;

import com.mileren.datasource.DataIterator;
import com.mileren.datasource.DataSourceException;
import com.mileren.datasource.ManagedDataSource;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.persistency.Init;
import com.mileren.serialization.pbs.commands.persistency.InitialLoad;
import com.mileren.serialization.pbs.commands.persistency.Shutdown;

import java.util.Properties;

/**
 * Client side (Java) proxy to a remote .Net managed datasource, used for communicating between the local client
 * and the remote one
 *
 */
public class DotNetManagedDataSourceAdapter extends DispatcherObjectProxy implements ManagedDataSource<IEntryPacket>{

	private Properties customProperties;
	
	public DotNetManagedDataSourceAdapter(long handleId, int contextAppDomainId, Properties customProperties) {
		super((byte) 0, handleId, contextAppDomainId);
		
		this.customProperties = customProperties;
	}

	@Override
	public void init(Properties prop) throws DataSourceException {
		try {
			// The custom properties given to the constructor are merged into prop, replacing
			// entries with the same key, before Init sends it.
			prop.putAll(customProperties);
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
			// The iterator is always marked as injected and uses a fixed batch size of 10000,
			// whatever configuration was passed to init.
			iterator = new DotNetDataIterator(iteratorKey, contextAppDomainId, true, 10000);
		} catch (Exception e) {
			throw new DataSourceException(e);
		}
		
		return iterator;
	}

	@Override
	public void shutdown() throws DataSourceException {
		try {
			// Unlike DotNetDataSourceAdapter, no dispose follows, since this proxy never
			// constructs the remote instance.
			Shutdown.execute(this);
		} catch (Exception e) {
			throw new DataSourceException(e);
		}
	}

}
