/*
 * Runs URL requests on a background thread and tags each request with a positive id taken from a
 * shared counter.
 */
package com.tencent.videolite.android.ad.report;

import com.tencent.videolite.android.ad.report.base.request.RequestCallback;
import com.tencent.videolite.android.ad.util.AdDebugHelper;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportTaskScheduler {
    /**
     * Starts at 100000 and is shared by all callers across threads.
     */
    private static AtomicInteger requestIdCounter = new AtomicInteger(100000);

    /**
     * When the counter wraps past Integer.MAX_VALUE, the increment gives a value that is not
     * positive. The loop then tries to reset the counter to 1, and if another thread changed it
     * first, it increments again. For example, MAX_VALUE increments to MIN_VALUE, and
     * compareAndSet(MIN_VALUE, 1) makes the id 1.
     */
    private static int generateRequestId() {
        int val;
        while (true) {
            val = requestIdCounter.incrementAndGet();
            if (val > 0) {
                break;
            }
            if (requestIdCounter.compareAndSet(val, 1)) {
                val = 1;
                break;
            }
        }
        return val;
    }
    /**
     * Returns the id at once while the request runs later; the id goes only to the caller, not to
     * the request or the callback.
     */
    public static int requestInBackground(final String url, final RequestCallback callback) {
        int requestId = generateRequestId();
        ThreadManager2.getInstance().executeBackground(new Runnable() {
            @Override
            public void run() {
                AdDebugHelper.sendRequest(url, callback);
            }
        });
        return requestId;
    }
}
