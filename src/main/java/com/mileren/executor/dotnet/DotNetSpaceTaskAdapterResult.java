/*
 * Holds a .Net task's outcome as a flag returned by isException plus the serialized payload, and
 * externalizes both in a fixed order.
 */
package com.mileren.executor.dotnet;

import com.mileren.internal.io.IOUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holder for the result of executing a non interop .Net space task on the client side
 *
 */
public class DotNetSpaceTaskAdapterResult implements DotNetTaskResult ,Externalizable{

	private static final long serialVersionUID = -148989123385489564L;
	
	/**
	 * Set only by the two-argument constructor or by readExternal.
	 */
	private boolean isExceptionResult;
	private byte[] serializedResult;
	
	public DotNetSpaceTaskAdapterResult(boolean isExceptionResult, byte[] serializedResult){
		this.isExceptionResult = isExceptionResult;
		this.serializedResult = serializedResult;
	}
	
	public DotNetSpaceTaskAdapterResult(){}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Field order must mirror writeExternal, boolean first and then the byte array; changing
		// either side alone breaks decoding.
		this.isExceptionResult = in.readBoolean();
		this.serializedResult = IOUtils.readByteArray(in);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeBoolean(this.isExceptionResult);
		IOUtils.writeByteArray(out, this.serializedResult);
	}

	@Override
	public boolean isException() {
		return isExceptionResult;
	}

	@Override
	public byte[] getSerializedResult() {
		return serializedResult;
	}
}
