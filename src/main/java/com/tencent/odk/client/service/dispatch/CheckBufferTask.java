/*
 * Decides, for one StatService, whether cached events can go out now or must be written to the
 * EventBuffer for later. When needsRefresh holds, it sends everything under INSTANT or runs the
 * batch check under BATCH, then clears the batch-scheduled flag. On Wi-Fi under ONLY_WIFI, it
 * clears the flag and sends everything. Otherwise it schedules a resend and stores whatever is
 * cached.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.odk.StatConfig;
import com.tencent.odk.client.store.EventBuffer;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

final class CheckBufferTask implements Runnable {
	public final StatService service;

	public CheckBufferTask(StatService service) {
		this.service = service;
	}

	public void run() {
		try {
			OdkStatReportStrategy strategy = StatConfig.getReportStrategy(StatService.getAppContext());
			if (NetworkStateMonitor.getInstance(StatService.getAppContext()).needsRefresh()) {
				if (strategy == OdkStatReportStrategy.INSTANT) {
					StatService.invokeSendAllEvents(service);
				} else if (strategy == OdkStatReportStrategy.BATCH) {
					StatService.invokeCheckBatchReport(service);
				}
				if (StatService.getBatchScheduled(service).compareAndSet(true, false)) {
					Logger.debug("cancel check buffer  periodic");
				}
				// Each send branch returns, so the cache is not also copied into the EventBuffer.
				return;
			}
			if (NetworkStateMonitor.getInstance(StatService.getAppContext()).isWifiNetwork() && strategy == OdkStatReportStrategy.ONLY_WIFI) {
				if (StatService.getBatchScheduled(service).compareAndSet(true, false)) {
					Logger.debug("cancel check buffer  periodic");
				}
				StatService.invokeSendAllEvents(service);
				return;
			}
			// The resend is scheduled before the size check, so it happens even when nothing is
			// cached.
			StatService.invokeScheduleResend(service);
			// An empty cache skips the insert entirely.
			if (StatService.getEventCache(service).size() == 0)
				return;
			EventBuffer.getInstance(StatService.getAppContext()).insertEvents(StatService.getEventCache(service).getEvents(), false);
		} catch (Throwable e) {
			Logger.exception("bathCheckBufferCycle", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "bathCheckBufferCycle " + e.toString());
		}
	}
}
