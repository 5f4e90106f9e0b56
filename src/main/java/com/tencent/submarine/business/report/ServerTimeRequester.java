/*
 * Fetches the server clock over HTTP and then derives the current server time from the
 * elapsed-realtime clock, so later reads need no network. getServerTime always answers at once;
 * while the first fetch is pending it may queue a callback that is invoked once when the fetch
 * ends. At most one request is in flight, and a failed one is retried twice. Each move to the
 * foreground resets that count and requests again, but only the first fetched value is kept.
 */
package com.tencent.submarine.business.report;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.http.HttpRequestManager;
import com.tencent.submarine.basic.network.http.IHttpRequestTaskListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimeRequester {

    private static final String TAG = "ServerTimeRequester";
    private static final String SERVER_TIME_URL = "https://servertime.example" + "/checktime?otype=json";
    private static final int RETRY_TIMES = 2;
    /**
     * Server time in milliseconds at the moment elapsedRealTime was sampled; 0 means not known
     * yet.
     */
    private static volatile long serverTime;
    private static volatile long elapsedRealTime;
    private final AtomicInteger requestTimes = new AtomicInteger(0);
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Guarded by this object's lock and shared by getServerTime and doCallback.
     */
    private final ArrayList<ServerTimeCallback> callbacks = new ArrayList<>();
    private final AppLifeCycleObserver.AppLifeCycle appLifeCycle = new AppLifeCycleObserver.AppLifeCycle() {
        @Override
        public void onAppExit() {
            super.onAppExit();
            // Unregisters itself on exit so the singleton stops receiving lifecycle events.
            AppLifeCycleObserver.getInstance().unregisterObserver(appLifeCycle);
        }

        @Override
        public void onAppForeground() {
            super.onAppForeground();
            requestTimes.set(0);
            requestServerTime();
        }
    };

    private final IHttpRequestTaskListener httpRequestTaskListener = new IHttpRequestTaskListener() {
        @Override
        public void onFinish(long startTime, int resultCode,
                                      @Nullable String errorMsg, @Nullable byte[] response) {
            // Cleared first so the retry below can pass the in-flight check in requestServerTime.
            requesting.set(false);

            if (resultCode != 0 || response == null) {
                // With RETRY_TIMES at 2 this gives three requests in total, the first plus two
                // retries; after that the callbacks get the error code.
                if (requestTimes.get() < RETRY_TIMES) {
                    requestTimes.getAndIncrement();
                    QQLiveLog.i(TAG, "requestServerTime retry:" + requestTimes.get());
                    requestServerTime();
                } else {
                    HandlerUtils.post(() -> doCallback(resultCode));
                }
                return;
            }

            boolean parseRet = processResponse(new String(response));
            if (parseRet) {
                QQLiveLog.i(TAG, "requestServerTime success:" + serverTime);
            } else {
                QQLiveLog.e(TAG, "requestServerTime fail" + serverTime);
            }

            // Callbacks are posted even when parsing failed, in which case they receive the local
            // time.
            HandlerUtils.post(() -> doCallback(resultCode));
        }
    };

    private ServerTimeRequester() {
        AppLifeCycleObserver.getInstance().registerObserver(appLifeCycle);
    }

    /**
     * Example: a server time of 1,000,000 recorded at elapsed 5,000 and read at elapsed 8,000
     * gives 1,003,000; a non-positive result falls back to the local clock.
     */
    private long computeRealTime() {
        long time = serverTime + SystemClock.elapsedRealtime() - elapsedRealTime;
        if (time <= 0) {
            return System.currentTimeMillis();
        }
        return time;
    }

    /**
     * Passes the stored server time as it was fetched, not advanced by elapsed time, with cache
     * always false; the list is cleared so each callback fires once.
     */
    private synchronized void doCallback(int resultCode) {
        if (callbacks.isEmpty()) {
            return;
        }

        for (ServerTimeCallback callback : callbacks) {
            callback.onResult(resultCode, serverTime == 0 ? System.currentTimeMillis() : serverTime, false);
        }
        callbacks.clear();
    }

    /**
     * Keeps the text from the first '{' to the last '}' inclusive, so a wrapped reply such as
     * cb({"s":"o","t":100}) becomes the bare JSON object; with no '{', or no '}' past index 0, the
     * text is returned unchanged.
     */
    private String escapeQZOutputJson(String str) {
        boolean start = false;
        int i = str.indexOf('{');
        if (i >= 0) {
            start = true;
        }

        if (start) {
            int end = str.lastIndexOf('}');
            if (end > 0) {
                end = end + 1;
                str = str.substring(i, end);
            }
        }
        return str;
    }

    public static ServerTimeRequester get() {
        return Holder.getInstance();
    }

    private boolean processResponse(String body) {
        String data = escapeQZOutputJson(body);
        JSONObject obj;
        try {
            obj = new JSONObject(data);
        } catch (JSONException e) {
            return false; // 包解析异常
        }

        try {
            if (serverTime == 0 && "o".equals(obj.getString("s"))) {
                // Field t is in seconds, so 100 becomes 100000 ms, and the elapsed clock is
                // sampled at the same moment to anchor computeRealTime.
                long time = obj.getLong("t") * 1000;
                elapsedRealTime = SystemClock.elapsedRealtime();
                serverTime = time;
            }

        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
        // True whenever a server time is known, even one set by an earlier response.
        return serverTime != 0;
    }

    private void requestServerTime() {
        if (!requesting.compareAndSet(false, true)) {
            return;
        }
        HttpRequestManager.getInstance().sendGetRequest(SERVER_TIME_URL, httpRequestTaskListener);

    }

    /**
     * Local time is returned while the server time is unknown; callbacks are queued only with a
     * network connection, and one equal to a queued callback is not added twice.
     */
    public synchronized long getServerTime(@Nullable ServerTimeCallback callback) {
        if (serverTime != 0) {
            return computeRealTime();
        }
        if (!NetworkUtil.isConnected()) {
            return System.currentTimeMillis();
        }

        //现阶段只支持有网时功能
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        requestServerTime();
        return System.currentTimeMillis();
    }

    public interface ServerTimeCallback {
        /**
         * @param resultCode http error code
         * @param timestamp  时间戳
         * @param cache      是否是缓存值
         */
        void onResult(int resultCode, long timestamp, boolean cache);
    }

    public static class Holder {
        private static final ServerTimeRequester instance = new ServerTimeRequester();

        private Holder() {
        }

        public static ServerTimeRequester getInstance() {
            return instance;
        }
    }
}
