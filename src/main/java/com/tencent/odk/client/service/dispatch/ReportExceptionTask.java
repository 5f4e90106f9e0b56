/*
 * Turns a caught throwable into an error event of type EXCEPTION that carries its message and
 * stack trace. It reports the event when the check for the key "error" passes, and does nothing
 * before the engine has started.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.event.ErrorType;
import com.tencent.odk.client.service.event.ExceptionEventBuilder;
import com.tencent.odk.client.utils.Logger;

/**
 * Reports an exception the app caught as an error event with its stack trace.
 */
final class ReportExceptionTask implements Runnable {
	public final StatService service;
	public final Throwable throwable;

	public ReportExceptionTask(StatService service, Throwable throwable) {
		this.service = service;
		this.throwable = throwable;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			ExceptionEventBuilder event = new ExceptionEventBuilder(StatService.getAppContext(), ErrorType.EXCEPTION,
					throwable.getMessage(), throwable, Thread.currentThread());
			if (StatService.invokeCanReportEvent(service, event.getKey(), event)) {
				service.trackValueEvent(event.getKey(), event.build());
			}
		} catch (Throwable e) {
			Logger.exception("reportException", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "reportException " + e.toString());
		}
	}
}
