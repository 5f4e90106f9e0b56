/*
 * A process-wide singleton, created lazily through LazyValue, that collects a text trail for each
 * H5BaseView, keyed by the view's hashCode. logCreate starts a holder with the view, its context,
 * its core type and a timestamp. logAction appends timestamped actions only for views that already
 * have a holder, and toString joins every holder, one line each. Holders keep weak references, so
 * the dump shows null for an activity or view that has been collected.
 */
package com.tencent.videolite.android.webview;

import android.app.Activity;
import android.util.SparseArray;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.util.common.LazyValue;

import java.lang.ref.WeakReference;
import java.util.Date;

public class H5ViewLogger {
    private static LazyValue<H5ViewLogger> instancePool = new LazyValue<H5ViewLogger>() {
        @Override protected H5ViewLogger create(Object... objects) {
            return new H5ViewLogger();
        }
    };
    /**
     * The key is the view's hashCode, and nothing in this class removes entries.
     */
    private SparseArray<LogHolder> logHolders = new SparseArray<>();

    private H5ViewLogger() {

    }

    public static H5ViewLogger getInstance() {
        return instancePool.get();
    }

    public void logCreate(H5BaseView mWebView) {
        if (mWebView == null) {
            return;
        }
        LogHolder logHolder = new LogHolder();
        logHolder.activityRef = new WeakReference<>(mWebView.getActivity());
        logHolder.webViewRef = new WeakReference<>(mWebView);
        logHolder.log.append("[Create:").append(mWebView).append("Context:")
                .append(mWebView.getContext());
        if (mWebView.getCustomWebView() != null) {
            logHolder.log.append("Type:").append(mWebView.getCustomWebView().getCoreType());
        }
        logHolder.log.append(" time:").append(AppUtils.formatDate(new Date(System.currentTimeMillis()))).append("]");
        // A second logCreate for a view with the same hash replaces its holder and drops the trail
        // recorded so far.
        logHolders.put(mWebView.hashCode(), logHolder);
    }

    public void logAction(H5BaseView mWebView, String action) {
        if (mWebView == null) {
            return;
        }
        LogHolder logHolder = logHolders.get(mWebView.hashCode());
        if (logHolder == null) {
            // Actions for a view that was never passed to logCreate are silently dropped.
            return;
        }
        logHolder.log.append("[").append("Action:" + action).append(" time:").append(AppUtils.formatDate(new Date(System.currentTimeMillis()))).append("]");
    }

    @Override public String toString() {
        // Returns an empty string when no view has been logged.
        if (logHolders == null || logHolders.size() == 0) {
            return "";
        }
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < logHolders.size(); i++) {
            value.append(logHolders.valueAt(i));
        }
        return value.toString();
    }

    private static class LogHolder {
        WeakReference<Activity> activityRef;
        WeakReference<H5BaseView> webViewRef;
        StringBuilder log = new StringBuilder();

        @Override public String toString() {
            StringBuilder toString = new StringBuilder();
            toString.append("Holder:mActivity:").append(activityRef.get()).append("  mWebView:")
                    .append(webViewRef.get());
            toString.append(log.toString()).append("\n");
            return toString.toString();
        }

    }
}
