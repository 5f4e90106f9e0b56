/*
 * Passes the end of a hand-tracked page, with its timestamp and values, to the engine's sender
 * once the engine has started. Failures are logged and reported under code 8001.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

import java.util.Map;

/**
 * Ends a page that the app tracks by hand; the page event is reported.
 */
final class EndPageTask implements Runnable {
	public final StatService service;
	public final String pageName;
	/**
	 * Given by the caller and passed to onPageEnd unchanged; the task does not read the clock
	 * itself.
	 */
	public final long timestamp;
	public final Map kv;

	public EndPageTask(StatService service, String pageName, long timestamp, Map kv) {
		this.service = service;
		this.pageName = pageName;
		this.timestamp = timestamp;
		this.kv = kv;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {
			StatService.getSender(service).onPageEnd(pageName, timestamp, kv);
		} catch (Throwable e) {
			Logger.exception("trackEndPage", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "trackEndPage " + e.toString());
		}
	}
}
