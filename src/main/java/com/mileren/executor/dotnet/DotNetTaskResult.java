package com.mileren.executor.dotnet;

import java.io.Serializable;

/**
 * Contains the result of a .Net space task execution, it's up to the client to
 * deserialize the result, in case of an interop task, only .Net clients can deserialize the result
 *
 */
public interface DotNetTaskResult extends Serializable {
	
	/**
	 * True when the serialized result holds an exception instead of a value.
	 */
	public boolean isException();
	
	public byte[] getSerializedResult();
}
