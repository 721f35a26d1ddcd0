package com.mileren.executor.dotnet;

import com.mileren.executor.SpaceTask;

/**
 * Abstraction that allows creation of a SpaceTask using a task serialized by a .Net client
 *
 */
public interface DotNetInteropTaskFactory {
	/**
	 * Builds a SpaceTask from bytes produced by a .Net client's serializer.
	 */
	SpaceTask<?> createTask(byte[] serializedTask);
}
