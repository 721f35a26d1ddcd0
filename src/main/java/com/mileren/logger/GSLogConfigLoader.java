package com.mileren.logger;

/**
 * The module's logging configuration loader, made once, before the first logger.
 *
 */
public class GSLogConfigLoader {

	private static GSLogConfigLoader loader;

	/**
	 * Synchronized so concurrent first calls still create only one loader.
	 */
	public static synchronized GSLogConfigLoader getLoader(){
		if(loader == null){
			loader = new GSLogConfigLoader();
		}
		return loader;
	}
}
