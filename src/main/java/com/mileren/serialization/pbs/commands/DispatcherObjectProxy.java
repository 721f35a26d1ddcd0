package com.mileren.serialization.pbs.commands;

import com.mileren.dotnet.DotNetDispatcher;

/**
 * Java proxy of a .Net object, known by its handle id
 *
 */
public class DispatcherObjectProxy {

	protected final byte typeCode;
	protected final int contextAppDomainId;
	protected final boolean handleInjected;
	protected boolean isDisposed;
	/**
	 * Whether dispose releases the .Net object: an injected object is not the proxy's to release.
	 */
	private final boolean releaseOnDispose;
	/**
	 * Stays 0 until setHandleId is called, for a proxy built from typeCode only.
	 */
	private long handleId;

	/**
	 * For a .Net object that is constructed later, see setHandleId.
	 */
	public DispatcherObjectProxy(byte typeCode){
		// Handle 0, not injected, released on dispose.
		this(typeCode, 0, 0, false, true);
	}

	/**
	 * For a .Net object that already exists.
	 */
	public DispatcherObjectProxy(byte typeCode, long handleId, int contextAppDomainId){
		this(typeCode, handleId, contextAppDomainId, true, false);
	}

	public DispatcherObjectProxy(byte typeCode, long handleId, int contextAppDomainId, boolean handleInjected,
			boolean releaseOnDispose){
		this.typeCode = typeCode;
		this.handleId = handleId;
		this.contextAppDomainId = contextAppDomainId;
		this.handleInjected = handleInjected;
		this.releaseOnDispose = releaseOnDispose;
	}

	public long getHandleId(){
		return handleId;
	}

	public void setHandleId(long handleId){
		this.handleId = handleId;
	}

	/**
	 * For an injected object only the flag is set; the .Net object stays registered.
	 */
	public void dispose(){
		if(releaseOnDispose){
			DotNetDispatcher.release(handleId);
		}
		isDisposed = true;
	}
}
