package com.mileren.internal.transport;

/**
 * An entry as the space hands it to a data source.
 *
 */
public interface IEntryPacket {
	/**
	 * A query's type name is matched against this to select entries.
	 */
	String getTypeName();

	/**
	 * The UID that an update or a remove is matched by.
	 */
	String getUID();
}
