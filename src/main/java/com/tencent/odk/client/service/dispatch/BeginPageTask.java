/*
 * Forwards a page start that the app tracks by hand to the engine's sender, with the page name,
 * the timestamp and the key-value map given to the constructor. It runs only after start-up, and
 * errors are logged and reported with code 8001.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

import java.util.Map;

/**
 * Starts a page that the app tracks by hand.
 */
final class BeginPageTask implements Runnable {
	public final StatService service;
	public final String pageName;
	public final long timestamp;
	/**
	 * A raw Map, passed to onPageBegin unchanged.
	 */
	public final Map kv;

	public BeginPageTask(StatService service, String pageName, long timestamp, Map kv) {
		this.service = service;
		this.pageName = pageName;
		this.timestamp = timestamp;
		this.kv = kv;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			// The timestamp comes from the constructor, not from the clock when the task runs, so
			// a delay in the queue does not move the page start.
			StatService.getSender(service).onPageBegin(pageName, timestamp, kv);
		} catch (Throwable e) {
			Logger.exception("trackBeginPage", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "trackBeginPage " + e.toString());
		}
	}
}
