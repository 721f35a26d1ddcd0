package com.j_spaces.core;

/**
 * The space as a task sees it.
 *
 */
public interface IJSpace {
}
