/*
 * Constructs a new .Net object, from a config file or from a type name, assembly file and
 * dependencies, and returns the handle id it is registered under.
 */
package com.mileren.serialization.pbs.commands.persistency;

import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.serialization.pbs.commands.ConstructableDispatcherObjectProxy;

/**
 * Constructs the .Net object of a proxy and returns its handle id
 *
 */
public class Construct {

	public static long execute(ConstructableDispatcherObjectProxy proxy, String configFile) throws Exception {
		return DotNetDispatcher.construct(configFile);
	}

	/**
	 * A null dependencies array adds nothing to the search path beyond the assembly file.
	 */
	public static long execute(ConstructableDispatcherObjectProxy proxy, String implementationName,
			String assemblyFile, String[] dependencies) throws Exception {
		return DotNetDispatcher.construct(implementationName, assemblyFile, dependencies);
	}
}
