/*
 * A Runnable bound to one StatService that routes its queued statistics either to a send path or
 * back to the regular check-and-report path. It decides using NetworkStateMonitor.needsRefresh and
 * the strategy read from ReportStrategyStore. It works only through StatService's static
 * accessors, so it shares that service's event cache and scheduling flags with the other dispatch
 * tasks.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.repository.ReportStrategyStore;
import com.tencent.odk.client.utils.Logger;

/**
 * When needsRefresh holds, BATCH reschedules the batch task and sends the cached events. Some
 * other strategies send everything at once. Otherwise the instant-scheduled flag is cleared and
 * invokeCheckAndReport runs.
 */
final class BatchSendCheckTask implements Runnable {
	public final StatService service;

	public BatchSendCheckTask(StatService service) {
		this.service = service;
	}

	public void run() {
		try {
			if (NetworkStateMonitor.getInstance(StatService.getAppContext()).needsRefresh()) {
				OdkStatReportStrategy strategy = ReportStrategyStore.getReportStrategy(StatService.getAppContext());
				if (strategy == OdkStatReportStrategy.BATCH) {
					StatService.invokeScheduleBatch(service);
					// Rescheduling runs before the send, so the next batch run is queued even if
					// sending the cached events throws.
					StatService.invokeSendEvents(service, StatService.getEventCache(service).getEvents());
				} else if (strategy == OdkStatReportStrategy.INSTANT || (strategy == OdkStatReportStrategy.ONLY_WIFI && !NetworkStateMonitor.getInstance(StatService.getAppContext()).isMobileNetwork())) {
					StatService.invokeSendAllEvents(service);
				}
			} else {
				// compareAndSet clears the flag only when it is set, so the debug line is logged
				// once per change rather than on every run.
				if (StatService.getInstantScheduled(service).compareAndSet(true, false)) {
					Logger.debug("cancle batch send periodic");
				}
				StatService.invokeCheckAndReport(service);
			}
		} catch (Throwable e) {
			Logger.exception("batchSendCheckPeriodic", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "batchSendCheckPeriodic " + e.toString());
		}
	}
}
