/*
 * Declares one method that hands a Runnable to an executor to be run.
 */
package com.renmefen.rental.domain.thread;

public interface ThreadExecutor {

	public void execute(Runnable runnable);
	
}
