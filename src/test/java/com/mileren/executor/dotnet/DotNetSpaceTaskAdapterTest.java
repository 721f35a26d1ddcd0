/*
 * Tests the .Net space task adapters against tasks the dispatcher holds: execution is checked
 * after the adapter and its result go through serialization, reduce and onResult against a
 * registered sample task, and the interop adapter with a Java task and a filter reached through a
 * proxy.
 */
package com.mileren.executor.dotnet;

import static org.junit.Assert.*;

import com.mileren.async.AsyncResult;
import com.mileren.async.AsyncResultFilter.Decision;
import com.mileren.async.AsyncResultFilterEvent;
import com.mileren.dotnet.DotNetDispatcher;
import com.mileren.dotnet.SampleTask;
import com.mileren.executor.SpaceTask;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.j_spaces.core.IJSpace;

import java.util.Arrays;

import net.jini.core.transaction.Transaction;

import org.junit.Test;

public class DotNetSpaceTaskAdapterTest {

	/**
	 * A proxy with no methods of its own; the tasks under test are only handed it.
	 */
	private static final ISpaceProxy space = new ISpaceProxy(){};

	/**
	 * Round-trips an object through Java serialization, so a test sees what arrives after the
	 * object crosses to the other side.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T travelled(T object){
		return (T) DotNetDispatcher.deserialize(DotNetDispatcher.serialize(object));
	}

	private static DotNetFilteredDistributedSpaceTaskAdapter adapter(SampleTask task){
		// The task goes in twice: serialized, for execute, and registered, for the handle id the
		// adapter carries.
		return new DotNetFilteredDistributedSpaceTaskAdapter(DotNetDispatcher.serialize(task), DotNetDispatcher.register(task), 0);
	}

	/**
	 * A partial result as one partition would return it, with no transport exception; a count of
	 * -1 gives an exception result.
	 */
	private static AsyncResult<DotNetSpaceTaskAdapterResult> partial(int count) throws Exception {
		return new AsyncResult<DotNetSpaceTaskAdapterResult>(new DotNetSpaceTaskAdapter(DotNetDispatcher.serialize(new SampleTask(count))).execute(space, null), null);
	}

	/**
	 * A Java task whose result is the serialized number 7, checked after the interop adapter runs
	 * it.
	 */
	static class InteropTask implements SpaceTask<DotNetInteropTaskResult> {
		public DotNetInteropTaskResult execute(IJSpace space, Transaction tx){
			return new DotNetInteropTaskResult(DotNetDispatcher.serialize(7));
		}
	}

	@Test
	public void executeReturnsTheResultOrTheException() throws Exception {
		// Both the adapter and its result are round-tripped, so execute runs on a deserialized
		// adapter; the sample task is expected to return its count, 21.
		DotNetSpaceTaskAdapterResult result = travelled(travelled(adapter(new SampleTask(21))).execute(space, null));
		assertFalse(result.isException());
		assertEquals(21, DotNetDispatcher.deserialize(result.getSerializedResult()));
		// A negative count makes the sample task throw, so the result has the exception flag set
		// and carries the serialized IllegalArgumentException.
		DotNetSpaceTaskAdapterResult failed = travelled(partial(-1).getResult());
		assertTrue(failed.isException());
		assertTrue(DotNetDispatcher.deserialize(failed.getSerializedResult()) instanceof IllegalArgumentException);
		// A null serialized result must stay null after the round trip.
		assertNull(travelled(new DotNetInteropTaskResult(null)).getSerializedResult());
	}

	@Test
	public void reduceHandsThePartialResultsToTheDotNetTask() throws Exception {
		DotNetFilteredDistributedSpaceTaskAdapter adapter = adapter(new SampleTask(0));
		// Two partials of 21 are expected to reduce to 42; a single exception partial makes the
		// reduced result an exception.
		assertEquals(42, DotNetDispatcher.deserialize(adapter.reduce(Arrays.asList(partial(21), partial(21))).getSerializedResult()));
		assertTrue(adapter.reduce(Arrays.asList(partial(21), partial(-1))).isException());
	}

	@Test
	public void onResultAsksTheDotNetFilter() throws Exception {
		DotNetFilteredDistributedSpaceTaskAdapter adapter = adapter(new SampleTask(0));
		// The filter is expected to answer CONTINUE for a value and BREAK for an exception,
		// whether the task threw it or it came as the partial's own exception.
		assertEquals(Decision.CONTINUE, adapter.onResult(new AsyncResultFilterEvent<DotNetSpaceTaskAdapterResult>(partial(1))));
		assertEquals(Decision.BREAK, adapter.onResult(new AsyncResultFilterEvent<DotNetSpaceTaskAdapterResult>(partial(-1))));
		assertEquals(Decision.BREAK, adapter.onResult(new AsyncResultFilterEvent<DotNetSpaceTaskAdapterResult>(
				new AsyncResult<DotNetSpaceTaskAdapterResult>(null, new ClassCastException()))));
	}

	@Test
	public void interopAdapterRunsTheTaskAndAsksTheProxyFilter() throws Exception {
		// Injected by handle id through the three-argument constructor, so disposing this proxy
		// would not release the filter.
		DispatcherObjectProxy filter = new DispatcherObjectProxy((byte) 0, DotNetDispatcher.register(new SampleTask(0)), 0);
		DotNetFilteredInteropSpaceTaskAdapter adapter = new DotNetFilteredInteropSpaceTaskAdapter(new InteropTask(), filter);
		// Execute runs on a round-tripped copy of the adapter, onResult on the original.
		DotNetInteropTaskResult result = travelled(adapter).execute(space, null);
		assertEquals(7, DotNetDispatcher.deserialize(result.getSerializedResult()));
		assertEquals(Decision.CONTINUE, adapter.onResult(new AsyncResultFilterEvent<DotNetInteropTaskResult>(
				new AsyncResult<DotNetInteropTaskResult>(result, null))));
	}
}
