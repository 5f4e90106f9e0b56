/*
 * Wraps the event id, properties and duration into a custom event without labels. It hands the
 * report text to the engine only when invokeCanReportEvent accepts it under the event id. Nothing
 * happens before the engine has started.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.event.CustomEvent;
import com.tencent.odk.client.service.event.EventPayload;
import com.tencent.odk.client.utils.Logger;

import java.util.Properties;

/**
 * Reports a custom event with its key-value properties and a duration in seconds (0: none), if
 * the event's sampling rule lets it through.
 */
final class KvTimeIntervalEventTask implements Runnable {
	public final StatService service;
	public final String eventId;
	public final Properties properties;
	/**
	 * Passed to CustomEvent as is; CustomEvent writes "du" only when the value is above 0, so 0
	 * means untimed.
	 */
	public final int duration;

	public KvTimeIntervalEventTask(StatService service, String eventId, Properties properties, int duration) {
		this.service = service;
		this.eventId = eventId;
		this.properties = properties;
		this.duration = duration;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			CustomEvent payload = new CustomEvent(StatService.getAppContext(), EventPayload.TYPE_CUSTOM, eventId, null,
					properties, duration);
			// The sampling check is keyed by the event id, which is also what CustomEvent.getKey
			// returns.
			if (StatService.invokeCanReportEvent(service, eventId, payload)) {
				service.trackValueEvent(eventId, payload.getContent());
			}
		} catch (Throwable e) {
			Logger.exception("trackCustomKVEvent", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "trackCustomKVEvent " + e.toString());
		}
	}
}
