/*
 * Collects splash monitoring events in memory and uploads them in batches. Every report* method
 * builds a field map and passes it to addCommonFields, which stamps the shared fields and appends
 * the map to the ReportStore. A single-thread scheduler, started by startReporting, runs
 * DumpWorker at a fixed interval, and flushNow runs it once. DumpWorker calls flushReports, which
 * wraps a copy of the pending reports in a body with common headers, sends it as JSON and clears
 * the store. Adding and flushing share the instance lock, so a report cannot arrive between the
 * send and the clear and then be lost. Exceptions are reported separately through scheduled
 * ExceptionReportTask runs.
 */
package com.tencent.qqlive.qadsplash.report;

import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.productflavors.SdkDependency;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.utility.NamedThreadFactory;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MonitorReport {

    /**
     * Read once when the class initialises, so later changes to the splash config do not change
     * the flush period.
     */
    private static final int reportIntervalSeconds = SplashConfig.getSplashExpireSeconds();

    /**
     * Static and created lazily by startReporting; scheduleTask falls back to the shared thread
     * manager while it is missing or shut down.
     */
    private static ScheduledExecutorService scheduler;

    private String logTag = "[Splash]QAdSplashMonitorReport";

    /**
     * Caches the app user found in the cookie store; empty until getAppUser first finds a value.
     */
    private String appUser = "";

    private ReportStore reportStore;

    /**
     * Holder idiom: the singleton is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static MonitorReport instance = new MonitorReport();
    }

    private MonitorReport() {
        reportStore = new ReportStore();
    }

    public static MonitorReport getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Synchronized on the instance, the same lock addCommonFields takes, so no report can be added
     * between sending the batch and clearing the store.
     */
    private synchronized void flushReports() {
        HashMap<String, Object> body = buildReportBody();
        if (body == null) {
            return;
        }
        String log = AdUtil.toJson(body);
        QAdLog.info(logTag,"onMonitorReportEnd Json = "+ log);
        // When serialisation gives null the method returns before clearing, so the same reports
        // are tried again on the next flush.
        if (log == null) {
            return;
        }
        sendReport(log);
        // Clearing happens right after sendReport returns; the reports are not kept for a later
        // retry.
        reportStore.clearReports();
    }

    private void sendReport(String log) {
        // 上报DP3
        StdLogReport stdLogReport = StdLogReport.create(log);
        stdLogReport.sendReport(null);
    }

    private HashMap<String, Object> buildReportBody() {
        // A null list means the store is empty; in that case no body is built and nothing is sent.
        ArrayList<HashMap<String, Object>> reports = reportStore.getReports();
        if (reports == null) {
            return null;
        }
        if (reports.size() == 0) {
            return null;
        }

        HashMap<String, Object> body = new HashMap<String, Object>();
        // The current request id is encrypted and sent under "data", so the id at flush time
        // applies to the whole batch, not the id at the time each event was recorded.
        String data = QADAdxEncryDataUtils.encryDataWithRequestId(SplashManager.getRequestId());

        // A copy of the report list goes into the body, so clearReports does not empty it.
        body.put("body", reports);
        body.put("bid", "10041007");
        body.put("adtype", "splash");
        body.put("pf", "aphone");
        body.put("data", data);
        // May trigger cookie initialisation on the first flush; see getAppUser.
        body.put("appuser", getAppUser());
        body.put("configversion", AdConfigManager.getInstance().getVersion());
        return body;
    }

    /**
     * Mutates the caller's map: "errorcode" is written again with the same value, "callfrom" and
     * "calltype" are fixed at 0, and "callid" is the request id at the moment of the call. Each
     * map is queued only; it is uploaded on the next DumpWorker run.
     */
    public void addCommonFields(int errorCode, HashMap<String, Object> data) {
        final String requestId = SplashManager.getRequestId();
        data.put("callfrom", 0);
        data.put("calltype", 0);
        data.put("errorcode", errorCode);
        data.put("callid", requestId);
        synchronized (this) {
            // ReportStore.addReport also sends a user event at once when the error code has a name
            // in ReportNames.
            reportStore.addReport(data);
        }
    }

    /**
     * Looks only at reports still pending; after a flush clears the store, codes reported earlier
     * are no longer found.
     */
    public boolean hasErrorCode(int errorCode) {
        return reportStore.hasErrorCode(errorCode);
    }

    /******************************************************************************
     ************************ 各类数据打点字段上报请求集合   ***********************
     *******************************************************************************/

    public void reportErrorCode(int errorCode) {
        // Each report method below only builds a field map and queues it through addCommonFields;
        // none of them sends anything directly.
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("errorcode", errorCode);
        addCommonFields(errorCode, param);
    }

    /**
     * 带广告类型的报错上报方法
     *
     * @param errorCode 报错码
     * @param oid       广告oid
     * @param soid      收费id
     * @param cid       创意id
     * @param isFirst   是否首刷
     * @param isCpm     是否cpm
     */
    public void reportOrderError(int errorCode, String oid, String soid, String cid, boolean isFirst, boolean isCpm) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("oid", oid);
        param.put("soid", soid);
        param.put("cid", cid);
        param.put("isfirst", isFirst ? 1 : 0);
        param.put("iscpm", isCpm ? 1 : 0);
        param.put("errorcode", errorCode);
        addCommonFields(errorCode, param);
    }

    public void reportOrderErrorWithUoid(int errorCode, String oid, String soid, String cid,String uoid, boolean isFirst, boolean isCpm) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("oid", oid);
        param.put("soid", soid);
        param.put("cid", cid);
        param.put("uoid",uoid);
        param.put("isfirst", isFirst ? 1 : 0);
        param.put("iscpm", isCpm ? 1 : 0);
        param.put("errorcode", errorCode);
        addCommonFields(errorCode, param);
    }

    /**
     * 带广告类型相关点击信息的上报方法
     *
     * @param errorCode 报错码
     * @param oid       广告oid
     * @param soid      收费id
     * @param cid       创意id
     * @param isFirst   是否首刷
     * @param isCpm     是否cpm
     * @param displayId 业务类型
     * @param clickX    点击的X坐标
     * @param clickY    点击的Y坐标
     * @param clickTs   点击时间戳
     */
    public void reportClickError(int errorCode, String oid, String soid, String cid, boolean isFirst, boolean isCpm, int displayId, float clickX, float clickY, long clickTs) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("oid", oid);
        param.put("soid", soid);
        param.put("cid", cid);
        param.put("isfirst", isFirst ? 1 : 0);
        param.put("iscpm", isCpm ? 1 : 0);
        param.put("errorcode", errorCode);
        param.put("displayid", displayId);
        param.put("clickx", clickX);
        param.put("clicky", clickY);
        param.put("clicktime", clickTs);
        addCommonFields(errorCode, param);
    }

    /**
     * 带广告类型及跳过时间的上报方法
     *
     * @param errorCode 报错码
     * @param oid       广告oid
     * @param soid      收费id
     * @param cid       创意id
     * @param isFirst   是否首刷
     * @param isCpm     是否cpm
     * @param displayId 业务类型
     * @param skipTs    跳过时间戳
     */
    public void reportSkipError(int errorCode, String oid, String soid, String cid, boolean isFirst, boolean isCpm, int displayId, long skipTs) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("oid", oid);
        param.put("soid", soid);
        param.put("cid", cid);
        param.put("isfirst", isFirst ? 1 : 0);
        param.put("iscpm", isCpm ? 1 : 0);
        param.put("errorcode", errorCode);
        param.put("displayid", displayId);
        param.put("skiptime", skipTs);
        addCommonFields(errorCode, param);
    }

    /**
     * 带广告类型及APP类型的上报方法
     *
     * @param errorCode 报错码
     * @param oid       广告oid
     * @param soid      收费id
     * @param cid       创意id
     * @param isFirst   是否首刷
     * @param isCpm     是否cpm
     * @param displayId 业务类型
     * @param appType   APP类型
     */
    public void reportAppTypeError(int errorCode, String oid, String soid, String cid, boolean isFirst, boolean isCpm, int displayId, int appType) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("oid", oid);
        param.put("soid", soid);
        param.put("cid", cid);
        param.put("isfirst", isFirst ? 1 : 0);
        param.put("iscpm", isCpm ? 1 : 0);
        param.put("errorcode", errorCode);
        param.put("displayid", displayId);
        param.put("apptype", appType);
        addCommonFields(errorCode, param);
    }

    /**
     * 带耗时信息的上报方法
     *
     * @param errorCode   报错码
     * @param requestId   广告全局id
     * @param timeSpend   请求耗时
     * @param networkType 网络类型
     * @param playRound   播放轮次
     */
    public void reportRequestError(int errorCode, String requestId, long timeSpend, String networkType, int playRound) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("requestid", requestId);
        param.put("duration", timeSpend);
        param.put("networktype", networkType);
        param.put("playround", playRound);
        param.put("errorcode", errorCode);
        addCommonFields(errorCode, param);
    }

    /**
     * 带网络相关信息的上报方法
     *
     * @param errorCode   报错码
     * @param requestId   广告全局id
     * @param timeSpend   耗时
     * @param networkType 网络类型
     */
    public void reportNetworkError(int errorCode, String requestId, long timeSpend, String networkType) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("requestid", requestId);
        param.put("duration", timeSpend);
        param.put("networktype", networkType);
        param.put("errorcode", errorCode);
        addCommonFields(errorCode, param);
    }

    /**
     * 带广告id与耗时信息的上报方法
     *
     * @param errorCode   报错码
     * @param requestId   广告全局id
     * @param timeSpend   耗时
     * @param networkType 网络类型
     * @param oid         广告oid
     */
    public void reportRequestWithOid(int errorCode, String requestId, long timeSpend, String networkType, String oid) {
        QAdLog.debug(logTag,"errorCode=" + errorCode);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("oid", oid);
        param.put("requestid", requestId);
        param.put("duration", timeSpend);
        param.put("networktype", networkType);
        param.put("errorcode", errorCode);
        addCommonFields(errorCode, param);
    }

    /**
     * 带业务类型及广告oid的上报方法
     *
     * @param errorCode 报错码
     * @param oid       广告oid
     * @param cid       创意id
     * @param displayId 业务类型
     * @param soid      收费id
     */
    public void reportDisplayError(int errorCode, String oid, String cid, int displayId, String soid) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("oid", oid);
        param.put("cid", cid);
        param.put("displayid", displayId);
        param.put("soid", soid);
        param.put("errorcode", errorCode);
        addCommonFields(errorCode, param);
    }

    /**
     * Creates a one-thread scheduler if none is running, then flushes every reportIntervalSeconds
     * after a one-second initial delay. Each call adds another periodic task to the scheduler. A
     * non-positive interval makes scheduleAtFixedRate throw, which is caught here and only
     * printed.
     */
    public void startReporting() {
        QAdLog.info(logTag,"start dp3 report!");
        try {
            if (scheduler == null
                    || scheduler.isShutdown()
                    || scheduler.isTerminated()) {
                scheduler = Executors.newScheduledThreadPool(1, new NamedThreadFactory("QAdCoreReporterThreadPool"));
            }
            scheduler.scheduleAtFixedRate(new DumpWorker(), 1, reportIntervalSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one flush without delay on the scheduler, or on the shared thread manager when the
     * scheduler is not available.
     */
    public void flushNow() {
        scheduleTask(new DumpWorker(), 0);
    }

    /**
     * The runnable always runs somewhere: if the scheduler is missing, shut down or rejects the
     * task, it goes to the shared thread manager instead, where any delay is ignored.
     */
    private void scheduleTask(Runnable runnable, int delayInSeconds) {
        if (scheduler == null || scheduler.isShutdown() || scheduler.isTerminated()) {
            QAdLog.debug(logTag,"scheduledThreadPool is not available, run on WorkThreadManager.");
            QAdThreadManager.INSTANCE.execTask(runnable);
        } else {
            QAdLog.debug(logTag,"schedule, runnable: " + runnable + ", delayInSeconds: " + delayInSeconds);
            try {
                scheduler.schedule(runnable, delayInSeconds, TimeUnit.SECONDS);
            } catch (RejectedExecutionException rejectedExecutionException) {
                QAdLog.error(logTag,"schedule error." + rejectedExecutionException.getMessage());
                QAdThreadManager.INSTANCE.execTask(runnable);
            }
        }
    }

    private String getAppUser() {
        // An empty cache makes every call try the cookie store again, so a cookie that appears
        // later is still picked up.
        if (TextUtils.isEmpty(appUser)) {
            // Cookies are initialised before the manager is read, so the store is loaded before it
            // is searched.
            QADCoreCookie.getInstance().initCookie();
            CookieManager manager = QADCoreCookie.getInstance().getCookieManager();
            if (manager != null) {
                appUser = SdkDependency.getAppUserFromCookie(manager.getCookieStore());
            }
            QAdLog.debug(logTag,"parseJsonMap, appUser: " + appUser);
        }
        return appUser;
    }

    /*********************************************************************************
     ************************** 异常信息上报   ***************************
     *********************************************************************************/
    public void reportException(Throwable e, String eventName) {
        // The report is sent asynchronously through scheduleTask, so the caller never waits for
        // the upload.
        QAdLog.debug(logTag,"reportException, e: " + e + ", extra: " + eventName);
        scheduleTask(new ExceptionReportTask(e, eventName), 0);
    }

    private static class ExceptionReportTask implements Runnable {
        private Throwable error;
        private String extra;

        private ExceptionReportTask(Throwable e, String eventName) {
            error = e;
            extra = eventName;
        }

        @Override
        public void run() {
            // The request id is read when the task runs, not when the exception was reported.
            String tracePage = SplashManager.getRequestId();
            AdReporter.reportException(error, extra, tracePage);
        }
    }


    /**
     * Non-static so it can call flushReports on the owning instance.
     */
    private class DumpWorker implements Runnable {
        @Override
        public void run() {
            QAdLog.debug(logTag,"dp3ReportWorker run.");
            flushReports();
        }
    }
}
