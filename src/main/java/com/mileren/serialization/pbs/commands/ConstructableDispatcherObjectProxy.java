package com.mileren.serialization.pbs.commands;

import java.util.Properties;

/**
 * Proxy of a .Net object that is either injected by its handle id or constructed from the
 * implementation type name and assembly file set here
 *
 */
public class ConstructableDispatcherObjectProxy extends DispatcherObjectProxy {

	protected String implementationName;
	protected String assemblyFile;
	protected String[] dependencies;
	protected Properties customProperties;

	/**
	 * No handle yet: the .Net object is built from the fields set below, and dispose releases it.
	 */
	public ConstructableDispatcherObjectProxy(byte typeCode){
		super(typeCode);
	}

	/**
	 * Wraps an existing .Net object, which dispose does not release.
	 */
	public ConstructableDispatcherObjectProxy(byte typeCode, long handleId, int contextAppDomainId){
		super(typeCode, handleId, contextAppDomainId);
	}

	public void setImplementationName(String implementationName){
		this.implementationName = implementationName;
	}

	public void setAssemblyFile(String assemblyFile){
		this.assemblyFile = assemblyFile;
	}

	public void setDependencies(String[] dependencies){
		this.dependencies = dependencies;
	}

	public void setCustomProperties(Properties customProperties){
		this.customProperties = customProperties;
	}
}
