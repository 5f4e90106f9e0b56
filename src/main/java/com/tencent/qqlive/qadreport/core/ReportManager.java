/*
 * Turns report infos into ReportEvents, signs them, sends each as a GET or POST through
 * QAdHttpRequestManager, and hands the result to a listener chosen by report type. There are two
 * entry points. Report infos get a BaseHttpRequestListener, and AdReportBase reports get a
 * ReportDispatcher wrapped as an IQADHttpReportListener. When retry or persistence is asked for,
 * the event is written to SharedPreferences under its id before it is sent. recoverReport reads
 * those entries back and resends them, picking the listener kind from the event's fromReportBase
 * flag.
 */
package com.tencent.qqlive.qadreport.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.dispatch.DispatcherFactory;
import com.tencent.qqlive.qadreport.core.dispatch.ReportDispatcher;
import com.tencent.qqlive.qadreport.core.listener.BaseHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.ClickHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.CommonDP3HttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.DefaultHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.EffectHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.EmptyHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.ExposureHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.FloatFormHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.IQADHttpReportListener;
import com.tencent.qqlive.qadreport.core.listener.PlayHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.PlayStageRequestListener;
import com.tencent.qqlive.qadreport.core.listener.PreAdFunnelHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.QAdSkipVideoHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.ThirdPartyApiRequestListener;
import com.tencent.qqlive.qadreport.core.listener.ThirdPartySDKRequestListener;
import com.tencent.qqlive.qadreport.core.listener.WisdomRequestListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.qadnetwork.IQAdHttpRequestTaskListener;
import com.tencent.qqlive.qadutils.qadnetwork.QAdHttpRequestManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends ad reports through the ad network layer, keeps those that may be retried in storage
 * until they succeed or fail for good, and sends the stored ones again at the next start
 * ({@link #recoverReport()}).
 * Report types: 1 click, 2 exposure, 3 effect, 4 empty order, 5 splash DP3, 6 pre-roll funnel,
 * 7 DP3, 8 video play, 9 skip video, 10 wisdom, 11 third-party API url, 12 third-party SDK url,
 * 13 float form, 14 play stage.
 */
public enum ReportManager {
    INSTANCE;

    /**
     * Log tag shared by every message of this class.
     */
    private static final String TAG = "ReportManager";
    /**
     * Name of the SharedPreferences file that holds one JSON string per stored event, keyed by
     * event id.
     */
    private static final String STORAGE_NAME = "qad_report_event_storage";
    /**
     * Used both to decode response bytes and to encode POST bodies.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The type a ReportListener is told for a report type: the click report, whose answer
     * callers parse, is 0.
     */
    public static int getReporterRequestType(int reportType) {
        // Plain offset by one: click (1) gives 0, exposure (2) gives 1, and a third-party API url
        // (11) gives 10; type 0 would give -1.
        return reportType - 1;
    }

    public void report(QAdReportBaseInfo reportInfo, boolean needRetry, int reportType,
                       ReportListener listener) {
        // Null when the info is null or its url is null or empty; then nothing is stored or sent
        // and the listener is never called.
        ReportEvent event = ReportEvent.fromReportInfo(reportInfo, reportType);
        if (event == null) {
            QAdLog.i(TAG, "report: no url, type = " + reportType);
            return;
        }
        // Signing comes before storing, so whatever it changes on the event is what toJson saves
        // and recoverReport later resends.
        ReportUrlSignUtils.signForReportEvent(event);
        if (needRetry) {
            // Stored before the request starts, so a process killed before the answer still leaves
            // the event for recoverReport.
            addEventToStorage(event);
        }
        send(event, createHttpListener(event, listener, needRetry, reportType));
    }

    public void report(AdReportBase report, boolean persist, int reportType, ReportCallback callback) {
        // Unlike the info path, the event carries fromReportBase = true, which recoverReport uses
        // to rebuild a dispatcher instead of an HTTP listener.
        ReportEvent event = ReportEvent.fromReportBase(report, reportType);
        if (event == null) {
            QAdLog.i(TAG, "report: no url, type = " + reportType);
            return;
        }
        ReportUrlSignUtils.signForReportEvent(event);
        if (persist) {
            addEventToStorage(event);
        }
        send(event, createDispatcher(event, persist, callback, reportType));
    }

    /**
     * Sends every stored event again; each stays stored until it succeeds or has failed 5 times.
     */
    public void recoverReport() {
        // Parse failures have already been dropped from storage here; only events that parsed are
        // resent.
        List<ReportEvent> events = readStoredEvents();
        QAdLog.i(TAG, "recoverReport, count = " + events.size());
        for (ReportEvent event : events) {
            // The original caller is gone after a restart, so recovered events get no callback or
            // listener and are treated as retryable.
            if (event.isFromReportBase()) {
                send(event, createDispatcher(event, true, null, event.getReportType()));
            } else {
                send(event, createHttpListener(event, null, true, event.getReportType()));
            }
        }
    }

    public void addEventToStorage(ReportEvent event) {
        SharedPreferences storage = getStorage();
        // Storage is null when opening it threw; the event is then still sent but not kept.
        if (event == null || storage == null) {
            return;
        }
        String json = event.toJson();
        if (json != null) {
            // Keyed by the event's UUID, so storing the same event again overwrites its entry
            // rather than adding one. apply writes asynchronously.
            storage.edit().putString(event.getId(), json).apply();
        }
    }

    public void removeEventFromStorage(ReportEvent event) {
        SharedPreferences storage = getStorage();
        if (event == null || storage == null) {
            return;
        }
        // Removing an id that was never stored changes nothing.
        storage.edit().remove(event.getId()).apply();
    }

    private List<ReportEvent> readStoredEvents() {
        List<ReportEvent> events = new ArrayList<>();
        SharedPreferences storage = getStorage();
        if (storage == null) {
            return events;
        }
        for (Map.Entry<String, ?> entry : storage.getAll().entrySet()) {
            Object value = entry.getValue();
            // Values that are not strings, or that fromJson rejects, are deleted so they are not
            // read again at every start.
            ReportEvent event = value instanceof String ? ReportEvent.fromJson((String) value) : null;
            if (event == null) {
                storage.edit().remove(entry.getKey()).apply();
            } else {
                events.add(event);
            }
        }
        return events;
    }

    private SharedPreferences getStorage() {
        try {
            // Any Throwable, not only exceptions, is caught, so a storage failure never stops a
            // report from being sent.
            return QADUtil.getSharedPreferences(STORAGE_NAME);
        } catch (Throwable e) {
            QAdLog.e(TAG, "storage unavailable: " + e);
            return null;
        }
    }

    private static IQADHttpReportListener createDispatcher(ReportEvent event, boolean persist,
                                                           ReportCallback callback, int reportType) {
        // The dispatcher gets both the report type and its reporter request type (type minus one).
        final ReportDispatcher dispatcher = DispatcherFactory.create(event, persist, callback, reportType,
                getReporterRequestType(reportType));
        if (dispatcher == null) {
            // With no dispatcher, send receives a null listener and the request's result is
            // dropped.
            return null;
        }
        return new IQADHttpReportListener() {
            @Override
            public void onFinish(int code, String msg) {
                dispatcher.onResult(code, msg);
            }
        };
    }

    private static BaseHttpRequestListener createHttpListener(ReportEvent event, ReportListener listener,
                                                              boolean needRetry, int reportType) {
        int requestType = getReporterRequestType(reportType);
        // Types without a case, such as 0 and 5, fall to DefaultHttpRequestListener; each listener
        // gets the same event, caller listener, retry flag and request type.
        switch (reportType) {
            case 1:
                return new ClickHttpRequestListener(event, listener, needRetry, requestType);
            case 2:
                return new ExposureHttpRequestListener(event, listener, needRetry, requestType);
            case 3:
                return new EffectHttpRequestListener(event, listener, needRetry, requestType);
            case 4:
                return new EmptyHttpRequestListener(event, listener, needRetry, requestType);
            case 6:
                return new PreAdFunnelHttpRequestListener(event, listener, needRetry, requestType);
            case 7:
                return new CommonDP3HttpRequestListener(event, listener, needRetry, requestType);
            case 8:
                return new PlayHttpRequestListener(event, listener, needRetry, requestType);
            case 9:
                return new QAdSkipVideoHttpRequestListener(event, listener, needRetry, requestType);
            case 10:
                return new WisdomRequestListener(event, listener, needRetry, requestType);
            case 11:
                return new ThirdPartyApiRequestListener(event, listener, needRetry, requestType);
            case 12:
                return new ThirdPartySDKRequestListener(event, listener, needRetry, requestType);
            case 13:
                return new FloatFormHttpRequestListener(event, listener, needRetry, requestType);
            case 14:
                return new PlayStageRequestListener(event, listener, needRetry, requestType);
            default:
                return new DefaultHttpRequestListener(event, listener, needRetry, requestType);
        }
    }

    /**
     * GET requests the url; POST sends the body. The listener gets 0 and the answer on success.
     */
    private static void send(ReportEvent event, final IQADHttpReportListener listener) {
        IQAdHttpRequestTaskListener taskListener = new IQAdHttpRequestTaskListener() {
            @Override
            public void onFinish(int taskId, int errCode, HashMap<String, String> headers, byte[] responseData) {
                QAdLog.d(TAG, "report finish, errCode = " + errCode);
                if (listener != null) {
                    // The error code is passed unchanged; a null response stays null instead of
                    // becoming an empty string.
                    listener.onFinish(errCode, responseData == null ? null : new String(responseData, UTF_8));
                }
            }
        };
        String url = event.getReportUrl();
        QAdLog.d(TAG, "send report, url = " + url);
        int taskId;
        if (event.getRequestMethod() == 2) {
            // A null or empty body is posted as zero bytes.
            String body = TextUtils.isEmpty(event.getBody()) ? "" : event.getBody();
            taskId = QAdHttpRequestManager.getInstance().sendPostRequestWithBytes(url, body.getBytes(UTF_8),
                    false, taskListener);
        } else {
            // GET with an empty header map; any parameters must already be in the url.
            taskId = QAdHttpRequestManager.getInstance().sendGetRequest(url, new HashMap<String, String>(),
                    taskListener);
        }
        // A negative task id means the request never started, so the listener is told -1 here to
        // still hear an end.
        if (taskId < 0 && listener != null) {
            listener.onFinish(-1, "invalid report url");
        }
    }
}
