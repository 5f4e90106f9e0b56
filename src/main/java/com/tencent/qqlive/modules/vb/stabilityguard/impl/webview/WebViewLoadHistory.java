/*
 * Keeps a short, newest-first log of URLs loaded into WebViews for diagnostics. Woven load calls
 * feed it with the page name, and a provider-level method invoker feeds it without one. tryRecord
 * drops blank and javascript URLs and near-duplicates, and keeps at most ten entries.
 * dumpLoadHistory renders the log as text, and all list access is guarded by the class lock.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.GlobalMethodInvokerRegistry;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.MethodInvoker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WebViewLoadHistory {
    private static final String METHOD_LOAD_URL = "loadUrl";
    private static final String METHOD_LOAD_DATA_WITH_BASE_URL = "loadDataWithBaseURL";
    private static final String WEB_VIEW_PROVIDER_CLASS = "android.webkit.WebViewProvider";
    private static final int MAX_RECORD_COUNT = 10;

    /**
     * One logged load; pageName is the class name of the WebView's unwrapped context, or null when
     * recorded by the provider invoker.
     */
    public static class LoadRecord {
        public String pageName;
        public String url;
        public long timestamp;
        public boolean fromX5;

        private LoadRecord() {}
    }

    private static final List<LoadRecord> loadRecordList = new ArrayList<>();

    /**
     * Skips a URL when a record from the same engine with the same URL is younger than 2000 ms and
     * the new pageName is null or equal to the record's. Example: WebViewWeaver records a page's
     * loadUrl before running the original call, so the provider invoker firing inside that call
     * with a null page finds the fresh match and adds nothing.
     */
    private static synchronized void tryRecord(String pageName, String url, boolean fromX5) {
        if (TextUtils.isEmpty(url) || url.startsWith("javascript:") || url.equals("about:blank")) {
            return;
        }
        for (LoadRecord record : loadRecordList) {
            if (fromX5 != record.fromX5) {
                continue;
            }

            if (System.currentTimeMillis() - record.timestamp >= 2000) {
                continue;
            }

            if (!TextUtils.equals(url, record.url)) {
                continue;
            }

            if (pageName == null || TextUtils.equals(pageName, record.pageName)) {
                return;
            }
        }
        LoadRecord record = new LoadRecord();
        record.pageName = pageName;
        record.url = url;
        record.timestamp = System.currentTimeMillis();
        record.fromX5 = fromX5;
        List<LoadRecord> list = loadRecordList;
        // At ten records the last, oldest one is dropped before the new record is inserted at
        // index 0.
        if (list.size() >= MAX_RECORD_COUNT) {
            list.remove(list.size() - 1);
        }
        list.add(0, record);
    }

    /**
     * MutableContextWrapper is unwrapped recursively, so the name is the underlying context's
     * class, such as an Activity, rather than the wrapper's.
     */
    private static String getPageName(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof MutableContextWrapper) {
            return getPageName(((MutableContextWrapper) context).getBaseContext());
        }

        return context.getClass().getName();
    }

    /**
     * Returns "No records" when empty, else one line per record, newest first.
     */
    public static synchronized String dumpLoadHistory() {
        if (loadRecordList.isEmpty()) {
            return "No records";
        }
        StringBuilder builder = new StringBuilder();
        for (LoadRecord record : loadRecordList) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append("isX5=")
                    .append(record.fromX5)
                    .append(", loadTime=")
                    .append(TimeUtils.formatMillis(record.timestamp))
                    .append(", page=")
                    .append(record.pageName)
                    .append(", url=")
                    .append(record.url);
        }
        return builder.toString();
    }

    /**
     * Records the first String argument of provider loadUrl and loadDataWithBaseURL calls as a
     * non-X5 load with no page name, then forwards the call to hookAgent in every case.
     */
    private static final MethodInvoker sWebViewProviderInvoker = (actionId, listenerImpAny, hookAgent, args) -> {
        if (METHOD_LOAD_URL.equals(actionId) || METHOD_LOAD_DATA_WITH_BASE_URL.equals(actionId)) {
            if (args.length >= 1 && args[0] instanceof String) {
                String url = (String) args[0];
                tryRecord(null, url, false);
            }
        }
        return hookAgent.onInvoke(actionId, listenerImpAny, null, args);
    };

    /**
     * Registers the invoker for loadUrl on WebViewProvider; WebViewHooker calls this on each
     * hooked load while the provider hook is enabled.
     */
    public static synchronized void init() {
        GlobalMethodInvokerRegistry.registerMethodInvokerWithAnyArgs(
                sWebViewProviderInvoker, WEB_VIEW_PROVIDER_CLASS, METHOD_LOAD_URL
        );
    }

    public static synchronized void onLoadUrl(WebView webView, String url)  {
        String pageName = getPageName(webView.getContext());
        tryRecord(pageName, url, false);
    }

    public static synchronized void onX5UrlLoad(com.tencent.smtt.sdk.WebView x5WebView, String url) {
        String pageName = getPageName(x5WebView.getContext());
        tryRecord(pageName, url, true);
    }
}
