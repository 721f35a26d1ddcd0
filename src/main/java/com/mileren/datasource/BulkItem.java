package com.mileren.datasource;

/**
 * One change of a bulk: the operation and the entry it applies to.
 *
 */
public class BulkItem {

	/**
	 * UPDATE and REMOVE find their entry by UID, as IEntryPacket states.
	 */
	public enum Operation { WRITE, UPDATE, REMOVE }

	private final Operation operation;
	private final Object item;

	public BulkItem(Operation operation, Object item){
		this.operation = operation;
		this.item = item;
	}

	public Operation getOperation(){
		return operation;
	}

	public Object getItem(){
		return item;
	}
}
