package com.mileren.dotnet;

import com.mileren.async.AsyncResult;
import com.mileren.async.AsyncResultFilter;
import com.mileren.async.AsyncResultFilterEvent;
import com.mileren.executor.DistributedSpaceTask;
import com.j_spaces.core.IJSpace;

import java.util.List;

import net.jini.core.transaction.Transaction;

/**
 * SAMPLE .Net space task, standing in for one written in .Net: each partition returns the count,
 * the reduce sums them, the filter breaks on an exception. A negative count fails.
 *
 */
public class SampleTask implements DistributedSpaceTask<Integer, Integer>, AsyncResultFilter<Integer> {

	private static final long serialVersionUID = 1L;

	private final int count;

	public SampleTask(int count){
		this.count = count;
	}

	public Integer execute(IJSpace space, Transaction tx){
		if(count < 0){
			throw new IllegalArgumentException("Negative count " + count);
		}
		return count;
	}

	public Integer reduce(List<AsyncResult<Integer>> results) throws Exception {
		int sum = 0;
		for(AsyncResult<Integer> result : results){
			if(result.getException() != null){
				throw result.getException();
			}
			sum += result.getResult();
		}
		return sum;
	}

	public Decision onResult(AsyncResultFilterEvent<Integer> event){
		return event.getCurrentResult().getException() == null ? Decision.CONTINUE : Decision.BREAK;
	}
}
