/*
 * Routes JCE requests to the host's service handler and runs report GETs itself on the IO thread.
 * Report ids come from a counter that starts at half of Integer.MAX_VALUE. Each report id still in
 * flight sits in a synchronized set. cancelRequest checks that set to tell a report id from a
 * network request id, and a report's result reaches its listener only while its id is still in the
 * set.
 */
package com.tencent.qqlive.qadutils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.ProtocolRequestListener;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.core.dispatch.ReportResultListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends the ad modules' JCE requests through the host's network service, and report GETs of their own.
 * A request id of -1 means nothing was sent.
 */
public class AdRequestHelper {

    private static final String TAG = "AdRequestHelper";

    private static final AtomicInteger REPORT_REQUEST_ID = new AtomicInteger(Integer.MAX_VALUE / 2);
    private static final Set<Integer> PENDING_REPORTS = Collections.synchronizedSet(new HashSet<Integer>());

    public static int sendRequest(JceStruct request, ProtocolRequestListener listener) {
        QADServiceHandler serviceHandler = AdEnvironment.getServiceHandler();
        if (serviceHandler == null || request == null) {
            QAdLog.w(TAG, "sendRequest, no network service or request");
            return -1;
        }
        return serviceHandler.sendJceRequest(request, listener);
    }

    public static void cancelRequest(int requestId) {
        // Cancelling a pending report only drops its id from the set. The GET still runs, but its
        // callback then finds nothing to remove and stays silent.
        if (PENDING_REPORTS.remove(requestId)) {
            return;
        }
        QADServiceHandler serviceHandler = AdEnvironment.getServiceHandler();
        if (serviceHandler != null) {
            serviceHandler.cancelRequest(requestId);
        }
    }

    /**
     * GETs the url on the IO thread and hands the result to the listener, unless the returned request
     * id is cancelled first.
     */
    public static int submitReport(final String url, final ReportResultListener listener) {
        // The id is added before the GET is queued, so a cancel made right after this method
        // returns always finds it.
        final int requestId = REPORT_REQUEST_ID.incrementAndGet();
        PENDING_REPORTS.add(requestId);
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                AdUtil.sendGet(url, new ReportResultListener() {
                    @Override
                    public void onResult(int resultCode, String msg) {
                        // Removing the id both marks the report done and checks that it was not
                        // cancelled. Any second result for the same id finds nothing to remove and
                        // is dropped.
                        if (PENDING_REPORTS.remove(requestId) && listener != null) {
                            listener.onResult(resultCode, msg);
                        }
                    }
                });
            }
        });
        return requestId;
    }
}
