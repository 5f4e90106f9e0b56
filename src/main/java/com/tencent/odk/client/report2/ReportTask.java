/*
 * Periodic task that turns the statistics counters into a form-style report body, resets them, and
 * hands the body to a ReportSender on the shared executor. A run that finds activity and passes
 * the network check first reschedules itself after StatConfig.getStatisticsCycle milliseconds,
 * then builds the report. Otherwise it clears the upload-scheduled flag and stops without
 * rescheduling. The body is built before the reset, so each report carries the counts gathered
 * since the previous one.
 */
package com.tencent.odk.client.report2;

import android.os.Build;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.store.EventBuffer;
import com.tencent.odk.client.repository.AppInfo;
import com.tencent.odk.client.service.dispatch.NetworkStateMonitor;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.MiscUtils;
import com.tencent.odk.client.utils.SchedulerHolder;

import java.util.concurrent.TimeUnit;

class ReportTask implements Runnable {
	public final StatisticsCounter stats;

	ReportTask(StatisticsCounter stats) {
		this.stats = stats;
	}

	/**
	 * Builds an '&'-separated key=value string with values appended without escaping; the result
	 * goes through MiscUtils.sanitize and is logged at debug level.
	 */
	private String buildReportBody() {
		StringBuilder b = new StringBuilder(300);
		// The credential fields are fixed text at the start of every body, followed by the app
		// key.
		b.append("BossId=YOUR_BOSS_ID&Pwd=YOUR_BOSS_PWD&appkey=");
		b.append(StatConfig.getAppKey(StatisticsCounter.getContext(stats)));
		StatService s = StatService.getInstance(StatisticsCounter.getContext(stats));
		b.append("&omgid=").append(s.getDeviceId());
		b.append("&omgbizid=").append(s.getQqNum());
		// Manufacturer and fingerprint can contain '&', which would split the field, so each '&'
		// is replaced by '-'.
		b.append("&mf=").append(Build.MANUFACTURER.replaceAll("&", "-"));
		b.append("&os=1");
		b.append("&os_ver=").append(Build.VERSION.RELEASE);
		b.append("&sdk_ver=").append("5.1.9.024");
		b.append("&app_ver=").append(AppInfo.getAppVersion(StatisticsCounter.getContext(stats)));
		b.append("&ch=").append(StatConfig.getInstallchannel(StatisticsCounter.getContext(stats)));
		// cTime is in whole seconds; for example, 1700000000123 ms / 1000 gives 1700000000.
		b.append("&cTime=").append(System.currentTimeMillis() / 1000L);
		b.append("&rom=").append(Build.FINGERPRINT.replaceAll("&", "-"));
		b.append("&op=").append(AppInfo.getOperator(StatisticsCounter.getContext(stats)));
		b.append("&cn=").append(AppInfo.getNetworkName(StatisticsCounter.getContext(stats)));
		b.append("&ct=").append(AppInfo.getConnectionType(StatisticsCounter.getContext(stats)));
		// Wire names are fixed strings paired with counters line by line, not by name; for
		// example, uploadOkCount carries getEventTotal. Check the getter actually called before
		// changing what the server receives.
		b.append("&totalCount=").append(StatisticsCounter.getEventCount(stats));
		b.append("&uploadOkCount=").append(StatisticsCounter.getEventTotal(stats));
		b.append("&uploadFaileCount=").append(StatisticsCounter.getEventMin(stats));
		b.append("&otherErrorCount=").append(StatisticsCounter.getReportCount(stats));
		b.append("&otherErrorTimes=").append(StatisticsCounter.getSendCount(stats));
		b.append("&httpErrorCount=").append(StatisticsCounter.getSessionCount(stats));
		b.append("&httpErrorTimes=").append(StatisticsCounter.getErrorCount(stats));
		b.append("&serverErrorCount=").append(StatisticsCounter.getFailCount(stats));
		b.append("&serverErrorTimes=").append(StatisticsCounter.getSuccessCount(stats));
		b.append("&reponseMsgErrorCount=").append(StatisticsCounter.getPendingCount(stats));
		b.append("&reponseMsgErrorTimes=").append(StatisticsCounter.getLaunchCount(stats));
		// serverErrorMsgCount is always sent as 0.
		b.append("&serverErrorMsgCount=").append(0);
		b.append("&unknownhostErrorCount=").append(StatisticsCounter.getFlushCount(stats));
		b.append("&unknownhostErrorTimes=").append(StatisticsCounter.getAccumulatedCount(stats));
		b.append("&uploadOkMinTime=").append(StatisticsCounter.getMaxEventValue(stats));
		b.append("&uploadOkMaxTime=").append(StatisticsCounter.getMaxDuration(stats));
		b.append("&uploadOkTimes=").append(StatisticsCounter.getExceptionCount(stats));

		b.append("&uploadOkTotalTime=").append(StatisticsCounter.getTotalDuration(stats));
		b.append("&uploadFailedMaxTime=").append(StatisticsCounter.getBatchTotal(stats));
		b.append("&uploadFailedTimes=").append(StatisticsCounter.getPageCount(stats));
		b.append("&uploadFailedMinTime=").append(StatisticsCounter.getBatchCount(stats));
		b.append("&uploadFailedTotalTime=").append(StatisticsCounter.getPageMinDuration(stats));
		// localDbCount is the live size of EventBuffer rather than a counter, so resetCountersOf
		// does not affect it.
		b.append("&localDbCount=").append(EventBuffer.getInstance(StatisticsCounter.getContext(stats)).getCount());
		b.append("&bathUploadOkMaxTime=").append(StatisticsCounter.getPauseCount(stats));
		b.append("&bathUploadFailedMaxTime=").append(StatisticsCounter.getMaxLatency(stats));
		b.append("&bathUploadOkCount=").append(StatisticsCounter.getSampleCount(stats));
		b.append("&bathUploadFailedCount=").append(StatisticsCounter.getStartCount(stats));
		b.append("&bathUploadOkTimes=").append(StatisticsCounter.getRetryCount(stats));
		b.append("&bathUploadFailedTimes=").append(StatisticsCounter.getSequence(stats));
		b.append("&bathUploadOkTotalTime=").append(StatisticsCounter.getResumeCount(stats));
		b.append("&bathUploadFailedTotalTime=").append(StatisticsCounter.getTotalLatency(stats));
		b.append("&bathUploadOkMinTime=").append(StatisticsCounter.getStopCount(stats));
		b.append("&bathUploadFailedMinTime=").append(StatisticsCounter.getMinLatency(stats));
		// A random double in [0, 1) makes two bodies built in the same second still differ.
		b.append("&_dc=").append(Math.random());
		String ret = MiscUtils.sanitize(b.toString());
		Logger.debug("report : " + ret);
		return ret;
	}

	@Override
	public void run() {

		// Only these five counters decide whether there is anything to report; if all are zero,
		// the cycle ends.
		if ((StatisticsCounter.getEventCount(stats) == 0 && StatisticsCounter.getEventTotal(stats) == 0
						&& StatisticsCounter.getEventMin(stats) == 0
						&& StatisticsCounter.getSampleCount(stats) == 0 && StatisticsCounter.getStartCount(stats) == 0)) {
			// compareAndSet(true, false) clears the scheduled flag only if it is set, leaving it
			// unchanged otherwise.
			StatisticsCounter.getUploadScheduled(stats).compareAndSet(true, false);
			Logger.debug("no event, cancel event statistics");
			return;
		}
		// A false needsRefresh is treated as no network: the run ends and the cycle stops, just as
		// it does when there are no events.
		if (!NetworkStateMonitor.getInstance(StatisticsCounter.getContext(stats)).needsRefresh()) {
			StatisticsCounter.getUploadScheduled(stats).compareAndSet(true, false);
			Logger.debug("no network, cancel event statistics");
			return;
		}

		// Rescheduling happens before the body is built, so an exception while building or sending
		// does not stop the next cycle.
		SchedulerHolder.scheduler.schedule(this, StatConfig.getStatisticsCycle(),
				TimeUnit.MILLISECONDS);

		String postData = buildReportBody();

		// The reset follows buildReportBody so the values just sent are cleared and the next
		// report starts from zero.
		StatisticsCounter.resetCountersOf(stats);

		// The HTTP post runs through SchedulerHolder.execute as a separate task, so the network
		// call does not block this scheduled run.
		SchedulerHolder.execute(new ReportSender(this, postData));
	}
}
