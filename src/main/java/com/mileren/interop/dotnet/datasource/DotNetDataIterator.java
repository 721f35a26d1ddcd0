/*
 * Pages entries from a .Net enumerator, named by the handle given to the parent proxy, fetching
 * _batchSize entries at a time with EnumeratorNextBatch. hasNext and next each fetch a new batch
 * only when the current one is used up, and a null or short batch ends fetching.
 */
package com.mileren.interop.dotnet.datasource;

import com.mileren.datasource.DataIterator;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.logger.GSLogConfigLoader;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.persistencyenumerator.EnumeratorNextBatch;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client side proxy object (java) to run a remote iterator (.Net), retrieving the results in batches from the
 * .Net datasource
 *
 */
public class DotNetDataIterator extends DispatcherObjectProxy implements DataIterator<IEntryPacket>{

	/**
	 * Static and shared by all instances; set by the first constructor that runs initLogger.
	 */
	private static Logger _logger;
	
	private int _batchSize; 
	private List<IEntryPacket> _batch; 
	private Iterator<IEntryPacket> _batchIterator;
	/**
	 * Set once a fetch returns null or fewer than _batchSize entries, after which no fetch
	 * follows.
	 */
	private boolean _lastBatch; 
	
	public DotNetDataIterator(long handleId, int contextAppDomainId, boolean handleInjected, 
			int batchSize) {
		super((byte)7, handleId, contextAppDomainId, handleInjected, true);
		
		this._batchSize = batchSize;
		_lastBatch = false;
		
		initLogger();
		
		if(_logger.isTraceEnabled()){
			_logger.trace("Iterator " + getHandleId() + " created");
		}
	}
	
	private void initLogger(){
		if(_logger == null){
			GSLogConfigLoader.getLoader();
			_logger = LoggerFactory.getLogger("com.mileren.externaldatasource.dotnet");
		}
	}
	
	@Override
	public void close() {
		// Repeated close calls do nothing after the first dispose.
		if(!isDisposed){
			dispose();
			if(_logger.isTraceEnabled()){
				_logger.trace("Iterator " + getHandleId() + " closed");
			}
		}
	}
	
	@Override
	public boolean hasNext() {
		if(_batch != null){
			if(!_batchIterator.hasNext() && !_lastBatch){
				retrieveBatch();
			}
		}
		else if(!_lastBatch){
			retrieveBatch();
		}
		// no iterator exists when the very first batch came back empty (null)
		return _batchIterator != null && _batchIterator.hasNext();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public IEntryPacket next() {
		if(_batch != null){
			if(!_batchIterator.hasNext() && !_lastBatch){
				retrieveBatch();
			}
		}
		else if(!_lastBatch){
			retrieveBatch();
		}
		return _batchIterator.next();
	}

	private void retrieveBatch() {
		_batch = EnumeratorNextBatch.execute(this, _batchSize);
		if(_batch != null){
			_batchIterator = _batch.iterator();
			
			// With _batchSize 3 and 4 entries, the second fetch returns 1, so it is the last. With
			// 6 entries, a third fetch returning empty or null is needed to end.
			if(_batch.size() < _batchSize){
				_lastBatch = true;
			}
		}
		else{
			_lastBatch = true;
		}
	}
}
