package com.tencent.odk.client.service.dispatch;

import android.content.Context;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.store.EventBuffer;
import com.tencent.odk.client.utils.Logger;

/**
 * First task of the engine: opens its preferences, listens to the network, starts the first
 * session and the device id fetch, sends what earlier runs stored, and then marks the engine
 * started.
 */
final class InitTask implements Runnable {
	public final StatService service;

	public InitTask(StatService service, ReportTaskToken token) {
		this.service = service;
	}

	public void run() {
		// The constructor runs under this lock in getInstance; taking it waits until the fields
		// set after this task was queued are assigned.
		synchronized (StatService.class) {
		}
		try {
			Context context = StatService.getAppContext();
			StatService.setPrefs(service, context.getSharedPreferences("odk_stat_service", Context.MODE_PRIVATE));
			StatService.setEventReportEnabled(service, true);
			NetworkStateMonitor.getInstance(context).addListener(StatService.getConnectionListener(service));
			service.resetSessionStats();
			StatService.getStarted(service).set(true);
			StatService.getSender(service).startNewSession(false, System.currentTimeMillis());
			service.getDeviceId();
			EventBuffer.getInstance(context).sendStored();
			service.resendRecordCount(EventBuffer.getInstance(context).getCount());
			ErrorReporter.getInstance(context).sendStoredReports();
			Logger.debug("ODK init finished");
		} catch (Throwable e) {
			Logger.exception("init", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 1001, "init task " + e.toString());
		}
	}
}
