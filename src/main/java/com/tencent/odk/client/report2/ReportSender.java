/*
 * Runnable that posts one prebuilt report body to StatConfig.getBossReportUrl, but only while
 * event statistics are enabled, with a callback from StatisticsCounter bound to the task's
 * counters. Errors are logged and not rethrown.
 */
package com.tencent.odk.client.report2;

import android.content.Context;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.utils.HttpClient;
import com.tencent.odk.client.utils.Logger;

class ReportSender implements Runnable {
	public final ReportTask task;
	public final String payload;

	public ReportSender(ReportTask task, String payload) {
		this.task = task;
		this.payload = payload;
	}

	@Override
	public void run() {
		try {
			StatService cls = StatService.getInstance((Context) null);
			if (cls.isStatEventEnabled()) {
				HttpClient.post(StatConfig.getBossReportUrl(), payload.getBytes(),
						StatisticsCounter.getCallback(task.stats));
			}
		} catch (Throwable t) {
			Logger.error("report event stat http excute", t);
		}
	}
}
