/*
 * Hands a Runnable to whatever thread the implementation chooses.
 */
package com.tencent.qqlive.pay.log;

public interface TaskExecutor {
	public void execute(Runnable task);
}
