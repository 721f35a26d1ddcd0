package com.mileren.dotnet;

import com.mileren.async.AsyncResult;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapterResult;
import com.mileren.executor.dotnet.DotNetTaskResult;
import com.mileren.interop.dotnet.datasource.DotNetDataSourceAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the .Net side of the dispatcher, which can't be had here: its far end, keeping the
 * ".Net" objects of this JVM by handle id, in one app domain. A .Net type stands as a Java class
 * loaded by its name, a .Net config file as a properties file of the adapter's keys, .Net
 * serialization as Java serialization.
 *
 */
public class DotNetDispatcher {

	private static final Map<Long, Object> objects = new ConcurrentHashMap<Long, Object>();
	private static final AtomicLong lastHandleId = new AtomicLong();

	/**
	 * Constructs the type, looked up in the assembly file and the dependencies, then on the class path.
	 */
	public static long construct(String implementationName, String assemblyFile, String[] dependencies) throws Exception {
		String[] files = dependencies == null ? new String[0] : dependencies;
		URL[] path = new URL[files.length + 1];
		path[0] = new File(assemblyFile).toURI().toURL();
		for(int i = 0; i < files.length; i++){
			path[i + 1] = new File(files[i]).toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(path, DotNetDispatcher.class.getClassLoader());
		return register(loader.loadClass(implementationName).getDeclaredConstructor().newInstance());
	}

	public static long construct(String configFile) throws Exception {
		Properties config = new Properties();
		try(InputStream in = new FileInputStream(configFile)){
			config.load(in);
		}
		String dependencies = config.getProperty(DotNetDataSourceAdapter.DependenciesProperty);
		return construct(config.getProperty(DotNetDataSourceAdapter.ImplementationNameProperty),
				config.getProperty(DotNetDataSourceAdapter.AssemblyFileProperty),
				dependencies == null ? null : dependencies.split(","));
	}

	public static long register(Object object){
		long handleId = lastHandleId.incrementAndGet();
		objects.put(handleId, object);
		return handleId;
	}

	/**
	 * The object behind the handle id, null when there is none.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T target(long handleId){
		return (T) objects.get(handleId);
	}

	public static void release(long handleId){
		if(objects.remove(handleId) == null){
			throw new IllegalStateException("No .Net object with handle id " + handleId);
		}
	}

	/**
	 * Runs a call of a .Net task and serializes what it returns, or the exception it throws.
	 */
	public static DotNetSpaceTaskAdapterResult result(Callable<?> call){
		try{
			return new DotNetSpaceTaskAdapterResult(false, serialize(call.call()));
		}catch(Exception e){
			return new DotNetSpaceTaskAdapterResult(true, serialize(e));
		}
	}

	/**
	 * A partial result as the .Net side receives it: deserialized, an exception result as its exception.
	 */
	public static AsyncResult<Object> received(AsyncResult<? extends DotNetTaskResult> partial){
		if(partial.getException() != null){
			return new AsyncResult<Object>(null, partial.getException());
		}
		Object value = deserialize(partial.getResult().getSerializedResult());
		return partial.getResult().isException() ? new AsyncResult<Object>(null, (Exception) value)
				: new AsyncResult<Object>(value, null);
	}

	public static byte[] serialize(Object value){
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(ObjectOutputStream out = new ObjectOutputStream(bytes)){
			out.writeObject(value);
		}catch(IOException e){
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	public static Object deserialize(byte[] data){
		try(ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))){
			return in.readObject();
		}catch(IOException | ClassNotFoundException e){
			throw new IllegalStateException(e);
		}
	}
}
