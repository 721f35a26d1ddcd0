package com.mileren.internal.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Writes and reads byte arrays, null included, in externalized objects.
 *
 */
public class IOUtils {

	/**
	 * Writes the length, -1 for null, then the bytes.
	 */
	public static void writeByteArray(ObjectOutput out, byte[] array) throws IOException {
		// -1 marks null, telling it apart from an empty array.
		if(array == null){
			out.writeInt(-1);
			return;
		}
		out.writeInt(array.length);
		out.write(array);
	}

	public static byte[] readByteArray(ObjectInput in) throws IOException {
		int length = in.readInt();
		// Any negative length gives null, matching the -1 written for null.
		if(length < 0){
			return null;
		}
		byte[] array = new byte[length];
		in.readFully(array);
		return array;
	}
}
