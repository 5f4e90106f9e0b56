/*
 * Periodic Runnable for one StatService that either flushes the event cache or falls back to the
 * check-and-report path. The send path is taken when needsRefresh holds, unless the device is on a
 * mobile network under ONLY_WIFI. On that path, an empty cache or the BATCH or APP_LAUNCH strategy
 * only releases the connection, and any other strategy sends the cached events.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.odk.StatConfig;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

final class PeriodicSendTask implements Runnable {
	public final StatService service;

	public PeriodicSendTask(StatService service) {
		this.service = service;
	}

	/**
	 * invokeNotifyCommitDone runs first, on every tick, whichever branch follows.
	 */
	public void run() {
		try {
			StatService.invokeNotifyCommitDone(service);
			OdkStatReportStrategy strategy = StatConfig.getReportStrategy(StatService.getAppContext());
			NetworkStateMonitor monitor = NetworkStateMonitor.getInstance(StatService
					.getAppContext());
			// Example: ONLY_WIFI on a mobile network fails the second clause, so the tick goes to
			// invokeCheckAndReport below even when needsRefresh is true.
			if (monitor.needsRefresh() && (!monitor.isMobileNetwork() || strategy != OdkStatReportStrategy.ONLY_WIFI)) {
				if (StatService.getEventCache(service).size() == 0 || strategy == OdkStatReportStrategy.BATCH || strategy == OdkStatReportStrategy.APP_LAUNCH) {
					StatService.invokeReleaseConnection(this.service);
				} else {
					StatService.invokeSendEvents(service, StatService.getEventCache(service)
							.getEvents());
				}
				return;
			}
			StatService.invokeCheckAndReport(this.service);
			StatService.invokeReleaseConnection(service);
		} catch (Exception e) {
			Logger.exception("batchSendCheckPeriodic", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "batchSendCheckPeriodic " + e.toString());
		}
	}
}
