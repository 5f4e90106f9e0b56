/*
 * Takes the service from the listener and compares the state before the change with the state
 * after it. The action depends only on the new state, and nothing happens if the engine has not
 * started or the state did not change. Errors are logged and reported with code 8001.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

/**
 * Follows a network change: going offline (3) stores the cached events, coming online sends
 * them.
 */
final class BufferFlushTask implements Runnable {
	public final BufferFlushListener listener;
	public final int before;
	public final int after;

	public BufferFlushTask(BufferFlushListener listener, int before, int after) {
		this.listener = listener;
		this.before = before;
		this.after = after;
	}

	public void run() {
		StatService service = listener.service;
		// Equal states mean no change: for example 1 to 1 does nothing, 1 to 3 flushes and 3 to 1
		// sends.
		if (!StatService.getStarted(service).get() || before == after)
			return;
		try {
			if (after == 3) {
				StatService.invokeFlushEvents(service);
			} else {
				// Any new state other than 3 sends, including a move between two states that are
				// not 3, such as 1 to 2.
				StatService.invokeSendAllEvents(service);
			}
		} catch (Throwable e) {
			Logger.exception("networkChanged", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "networkChanged " + e.toString());
		}
	}
}
