package com.tencent.odk.client.service.dispatch;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Notes when a timed custom event began; CustomEndEventTask reports it with its duration. Both
 * run on the engine's single task thread, which alone touches the begin times.
 */
final class CustomBeginEventTask implements Runnable {
	static final Map<String, Long> BEGIN_TIMES = new HashMap<>();

	public final StatService service;
	public final String event;
	public final String[] labels;
	public final java.util.Properties properties;
	private final long beginTime = System.currentTimeMillis();

	public CustomBeginEventTask(StatService service, String event, String[] labels, java.util.Properties properties) {
		this.service = service;
		this.event = event;
		this.labels = labels;
		this.properties = properties;
	}

	/** Begin and end of one timed event match by the event id and its labels. */
	static String keyOf(String event, String[] labels) {
		return labels == null ? event : event + Arrays.toString(labels);
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		BEGIN_TIMES.put(keyOf(event, labels), beginTime);
	}
}
