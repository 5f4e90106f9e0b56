/*
 * Runnable that forwards one activity resume, with its page name and timestamp, to the service's
 * sender once the service has started.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

final class ResumeTask implements Runnable {
	public final StatService service;
	public final String pageName;
	public final long timestamp;

	public ResumeTask(StatService service, String pageName, long timestamp) {
		this.service = service;
		this.pageName = pageName;
		this.timestamp = timestamp;
	}

	public void run() {
		// A resume queued before start returns here without reaching the sender; failures inside
		// the try are logged and reported, not rethrown.
		if (!StatService.getStarted(service).get())
			return;
		try {
			StatService.getSender(service).onActivityResume(pageName, timestamp);
		} catch (Exception e) {
			Logger.exception("onResume", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "onResume " + e.toString());
		}
	}
}
