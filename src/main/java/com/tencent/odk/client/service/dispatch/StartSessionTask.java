/*
 * Runnable that asks the sender of a started service to begin a new session, passing true and the
 * current time.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

final class StartSessionTask implements Runnable {
	public final StatService service;

	public StartSessionTask(StatService service) {
		this.service = service;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			// The timestamp is read when the task runs, not when it was queued.
			StatService.getSender(service).startNewSession(true, System.currentTimeMillis());
		} catch (Throwable e) {
			Logger.exception(e.getMessage(), e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "startNewSession " + e.toString());
		}
	}
}
