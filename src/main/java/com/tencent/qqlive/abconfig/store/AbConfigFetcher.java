/*
 * Requests AB config through the configured RequestSender and feeds successful responses to
 * AbConfigStore. The constructor wires up the store, loads the cache and takes its version, so the
 * first request already carries the cached version. Each refresh restarts at attempt 0. A failure
 * retries at once for the first three attempts and later through the main-thread handler with
 * growing delays. A new refresh cancels any pending delayed retry.
 */
package com.tencent.qqlive.abconfig.store;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.abconfig.CacheConfig;
import com.tencent.qqlive.abconfig.net.ConfigCallback;
import com.tencent.qqlive.abconfig.net.RequestSender;
import com.tencent.qqlive.abconfig.net.StatReporter;

import java.util.HashMap;

public class AbConfigFetcher {

    private Handler handler = new Handler(Looper.getMainLooper());

    private RequestSender requester;

    private String version = "";

    private String buckId = "";

    /**
     * Holds the one pending delayed retry so that a newer request can cancel it.
     */
    private Runnable retryTask;

    private StatReporter reporter;

    public AbConfigFetcher(CacheConfig config) {
        requester = config.getRequester();
        reporter = config.getReporter();
        reporter.init();
        AbConfigStore.setup(config.getSerializer(), reporter);
        AbConfigStore.loadCache();
        setVersion(AbConfigStore.getCurrent().getConfigVersion());
    }

    public void refresh(String buckId, int retryTimes) {
        reporter.reportBucket(buckId, retryTimes);
        if (buckId != null) {
            this.buckId = buckId;
        }
        requestWithRetry(0);
    }

    private void requestWithRetry(final int retryTimes) {
        // Drops any scheduled retry first, so a fresh request replaces it instead of adding a
        // second one.
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
            retryTask = null;
        }
        // the first three attempts go out at once, later ones are delayed
        if (retryTimes < 3) {
            doRequest(retryTimes);
            return;
        }
        retryTask = new Runnable() {
            @Override
            public void run() {
                doRequest(retryTimes);
            }
        };
        // Attempt 3 waits 5 minutes, attempt 4 waits 10, and each later attempt waits 5 minutes
        // more.
        handler.postDelayed(retryTask, retryDelay(retryTimes));
    }

    private void doRequest(final int retryTimes) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("buckId", buckId);
        params.put("version", version);
        reporter.reportRequest(params, retryTimes);
        requester.send("", params, null, new ConfigCallback() {
            @Override
            public void onResult(boolean succ, AbConfigResponse config) {
                reporter.reportResponse(succ, config, retryTimes);
                if (!succ) {
                    requestWithRetry(retryTimes + 1);
                    return;
                }
                if (config != null) {
                    // saveResponse compares against the version held before this response, so
                    // setVersion must come after it.
                    AbConfigStore.saveResponse(config);
                    setVersion(config.configVersion);
                    // loopTime is in seconds; a value of 0 stops periodic refresh, because the
                    // scheduler posts nothing for non-positive intervals.
                    IntervalScheduler.setInterval(config.getLoopTime() * 1000);
                }
            }
        });
    }

    private void setVersion(String version) {
        if (version != null) {
            this.version = version;
        }
    }

    protected String getVersion() {
        return version;
    }

    public String getBuckId() {
        return buckId;
    }

    private long retryDelay(int retryTimes) {
        // Works out to (retryTimes - 2) × 300000 ms.
        return (retryTimes - 3 + 1) * 5 * 60 * 1000;
    }
}
