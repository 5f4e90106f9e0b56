/*
 * Pairs the end of a timed custom event with the begin time CustomBeginEventTask stored under the
 * same event-and-labels key. It then builds a custom event with the elapsed seconds and passes it
 * on if the sampling check allows. The begin entry is removed, so a second end for the same key
 * finds nothing and is only logged.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.event.CustomEvent;
import com.tencent.odk.client.service.event.EventPayload;
import com.tencent.odk.client.utils.Logger;

import java.util.Properties;

/**
 * Ends a timed custom event and reports it with the seconds since its begin; an end without a
 * begin is only logged.
 */
final class CustomEndEventTask implements Runnable {
	public final StatService service;
	public final String event;
	public final String[] labels;
	public final Properties properties;
	/**
	 * Taken when the task is created, not when it runs, so time spent waiting in the queue does
	 * not lengthen the duration.
	 */
	private final long endTime = System.currentTimeMillis();

	public CustomEndEventTask(StatService service, String event, String[] labels, Properties properties) {
		this.service = service;
		this.event = event;
		this.labels = labels;
		this.properties = properties;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			// The key must be built exactly as at begin: labels {"a","b"} give "evt[a, b]", and
			// null labels give just "evt".
			Long beginTime = CustomBeginEventTask.BEGIN_TIMES.remove(CustomBeginEventTask.keyOf(event, labels));
			if (beginTime == null) {
				Logger.warn("trackCustomEndEvent " + event + " has no begin");
				return;
			}
			CustomEvent payload = new CustomEvent(StatService.getAppContext(), EventPayload.TYPE_CUSTOM, event, labels,
					properties, (endTime - beginTime) / 1000L);
			if (StatService.invokeCanReportEvent(service, event, payload)) {
				service.trackValueEvent(event, payload.getContent());
			}
		} catch (Throwable e) {
			Logger.exception("trackCustomEndEvent", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "trackCustomEndEvent " + e.toString());
		}
	}
}
