package com.mileren.dotnet;

import com.mileren.internal.transport.IEntryPacket;

/**
 * STAND-IN for the space's entry packet: a type name, a UID and one value.
 *
 */
public class EntryPacket implements IEntryPacket {

	private final String typeName;
	private final String uid;
	private final String value;

	public EntryPacket(String typeName, String uid, String value){
		this.typeName = typeName;
		this.uid = uid;
		this.value = value;
	}

	public String getTypeName(){
		return typeName;
	}

	public String getUID(){
		return uid;
	}

	public String toString(){
		return typeName + " " + uid + " " + value;
	}
}
