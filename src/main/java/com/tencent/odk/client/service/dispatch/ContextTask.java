/*
 * Builds a context event from the session's foreground time and traffic total and hands its key
 * and report text to the engine. It does nothing before the engine has started. Unlike the
 * custom-event tasks, it passes no sampling check.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.event.CustomEvent;
import com.tencent.odk.client.service.event.EventPayload;
import com.tencent.odk.client.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the session's context: seconds online ("ft") and bytes moved on Wi-Fi ("tf") since
 * the session stats were last reset.
 */
final class ContextTask implements Runnable {
	public final StatService service;

	public ContextTask(StatService service) {
		this.service = service;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			Map<String, Long> kv = new HashMap<>();
			// Integer division by 1000: 125400 from computeForegroundTime gives 125, and the
			// remainder is dropped.
			kv.put("ft", service.computeForegroundTime() / 1000L);
			kv.put("tf", service.computeTrafficTotal());
			CustomEvent payload = new CustomEvent(StatService.getAppContext(), EventPayload.TYPE_CONTEXT, "context",
					null, kv, 0);
			service.trackValueEvent(payload.getKey(), payload.getContent());
		} catch (Throwable e) {
			Logger.exception("submitContext", e);
			// A failure anywhere in building or handing on the event is logged and sent to
			// ErrorReporter under code 8001, so it does not escape the task thread.
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "submitContext " + e.toString());
		}
	}
}
