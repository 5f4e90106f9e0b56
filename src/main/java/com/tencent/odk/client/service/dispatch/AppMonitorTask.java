/*
 * Builds a monitor-type CustomEvent named after the interface and asks the service through
 * invokeCanReportEvent whether it may be reported. Only if it may is the event recorded with
 * trackValueEvent, using the payload's content. The task does nothing before the engine has
 * started, and errors go to ErrorReporter with code 8001.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.StatAppMonitor;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.event.CustomEvent;
import com.tencent.odk.client.service.event.EventPayload;
import com.tencent.odk.client.utils.Logger;

/**
 * Reports a call of one of the app's interfaces as a monitor event named after the interface.
 */
final class AppMonitorTask implements Runnable {
	public final StatService service;
	public final StatAppMonitor monitor;

	public AppMonitorTask(StatService service, StatAppMonitor monitor) {
		this.service = service;
		this.monitor = monitor;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			String name = monitor.getInterfaceName();
			// Only the type and name are filled in; the other arguments are null or 0.
			CustomEvent payload = new CustomEvent(StatService.getAppContext(), EventPayload.TYPE_MONITOR, name, null,
					null, 0);
			// When the check says no, nothing is recorded and no error is reported.
			if (StatService.invokeCanReportEvent(service, name, payload)) {
				service.trackValueEvent(name, payload.getContent());
			}
		} catch (Throwable e) {
			Logger.exception("reportAppMonitorStat", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "reportAppMonitorStat " + e.toString());
		}
	}
}
