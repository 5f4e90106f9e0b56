/*
 * Builds an error event of type ERROR from the text, with no throwable, and reports it if the
 * sampling check for the key "error" passes. It does nothing before the engine has started.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.event.ErrorType;
import com.tencent.odk.client.service.event.ExceptionEventBuilder;
import com.tencent.odk.client.utils.Logger;

/**
 * Reports an error text of the app as an error event.
 */
final class ReportErrorTask implements Runnable {
	public final StatService service;
	public final String error;

	public ReportErrorTask(StatService service, String error) {
		this.service = service;
		this.error = error;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			ExceptionEventBuilder event = new ExceptionEventBuilder(StatService.getAppContext(), ErrorType.ERROR, error,
					null, Thread.currentThread());
			if (StatService.invokeCanReportEvent(service, event.getKey(), event)) {
				service.trackValueEvent(event.getKey(), event.build());
			}
		} catch (Throwable e) {
			Logger.exception("reportError", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "reportError " + e.toString());
		}
	}
}
