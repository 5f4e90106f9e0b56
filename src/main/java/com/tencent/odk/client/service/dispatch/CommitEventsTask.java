package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

/**
 * Hands every cached event on now: sent while there is a network, stored otherwise. The waiting
 * commit callback is then told.
 */
final class CommitEventsTask implements Runnable {
	public final StatService service;

	public CommitEventsTask(StatService service) {
		this.service = service;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			if (NetworkStateMonitor.getInstance(StatService.getAppContext()).needsRefresh()) {
				StatService.invokeSendAllEvents(service);
			} else {
				StatService.invokeFlushEvents(service);
			}
			StatService.invokeNotifyCommitDone(service);
		} catch (Throwable e) {
			Logger.exception("commitEvents", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "commitEvents " + e.toString());
		}
	}
}
