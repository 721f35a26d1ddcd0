package com.mileren.executor.dotnet;

import com.mileren.internal.io.IOUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Contains the results of an Interop task execution, the result is stored in a serialized
 * format, so it can only be deserialized by .Net clients.
 *
 */
public class DotNetInteropTaskResult implements DotNetTaskResult, Externalizable{

	private static final long serialVersionUID = 1L;
	
	private byte[] data;
	
	public DotNetInteropTaskResult(){}
	
	public DotNetInteropTaskResult(byte[] data){
		this.data = data;
	}

	@Override
	public boolean isException() {
		// Interop results never carry an exception flag; any error is inside the serialized bytes.
		return false;
	}

	@Override
	public byte[] getSerializedResult() {
		return data;
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Written and read with the same IOUtils pair, so the wire format of data is symmetric.
		IOUtils.writeByteArray(out, this.data);
	}
	

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		data = IOUtils.readByteArray(in);
	}
}
