package com.tencent.rmonitor.base.reporter.upload;

import com.tencent.rmonitor.base.reporter.IReporter;
import com.tencent.rmonitor.base.reporter.ReporterMachine;

import android.os.Handler;

import com.tencent.rmonitor.base.reporter.data.ReportData;
import com.tencent.rmonitor.common.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One upload of a report to the collector: the connection, the reply, resends on the reporter
 * thread and the record of how it went.
 */
public abstract class ReporterUpload {

    private static final String TAG = "RMonitor_report_Upload";
    private static final int TIMEOUT_MS = 30000;

    protected final URL url;
    protected final Handler handler;
    protected final ReportData reportData;
    protected final IReporter.ReportCallback callback;

    /**
     * How many more times the report may be resent.
     */
    protected int retry = 3;

    public ReporterUpload(URL url, Handler handler, ReportData reportData, IReporter.ReportCallback callback) {
        this.url = url;
        this.handler = handler;
        this.reportData = reportData;
        this.callback = callback;
    }

    /**
     * Sends the report.
     */
    public abstract void request();

    /**
     * What the reporter thread runs to send the report.
     */
    public abstract Runnable getRunnable();

    /**
     * A POST connection to the collector with the given headers, or null when it cannot be opened.
     */
    protected HttpURLConnection connectionBuilder(Map<String, String> requestProperty) {
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> entry : requestProperty.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
            return conn;
        } catch (Throwable t) {
            Logger.INSTANCE.exception(TAG, "open connection fail: " + url, t);
            return null;
        }
    }

    /**
     * The reply's body ("" when there is none).
     */
    protected String readResp(String tag, HttpURLConnection conn) {
        InputStream in = null;
        try {
            in = conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                    ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String resp = out.toString("utf-8");
            Logger.INSTANCE.d(tag, "resp: ", resp);
            return resp;
        } catch (Throwable t) {
            Logger.INSTANCE.exception(tag, t);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ignored) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Tells the caller the collector's answer, keeps the next upload at least subsequentSendTime
     * away, then runs after.
     */
    protected void dealResp(String resp, int responseCode, long subsequentSendTime, Runnable after) {
        ReporterMachine.INSTANCE.delayNextSend(subsequentSendTime);
        if (callback != null) {
            if (responseCode == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(0);
            } else {
                callback.onFailure(responseCode, resp, 0);
            }
        }
        after.run();
    }

    /**
     * Sends the report again after delayMs while it has resends left; the caller hears that it is
     * kept.
     */
    protected void reSend(long delayMs) {
        if (retry <= 0) {
            return;
        }
        retry--;
        handler.postDelayed(getRunnable(), delayMs);
        if (callback != null) {
            callback.onCached();
        }
    }

    protected void recordUploadResult(boolean success, boolean canRetry, boolean fromDb, int responseCode,
            int requestLen, long costTime) {
        Logger.INSTANCE.i(TAG, "upload ", reportData.getEventName(), " success: ", String.valueOf(success),
                ", canRetry: ", String.valueOf(canRetry), ", fromDb: ", String.valueOf(fromDb),
                ", code: ", String.valueOf(responseCode), ", len: ", String.valueOf(requestLen),
                ", cost: ", String.valueOf(costTime));
    }
}
