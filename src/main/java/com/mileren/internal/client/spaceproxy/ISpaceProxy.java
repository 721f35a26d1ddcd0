package com.mileren.internal.client.spaceproxy;

import com.j_spaces.core.IJSpace;

/**
 * The proxy of the space that a task runs against.
 *
 */
public interface ISpaceProxy extends IJSpace {
}
