/*
 * Records a per-WebView lifecycle trace for diagnostics: beginTrace creates a Holder with weak
 * references to the view and its activity plus a creation entry, addTrace appends timestamped
 * actions, and toString dumps every Holder. The single instance comes from a lazily created
 * Singleton. Holders are keyed by the view's hashCode, so addTrace does nothing for a view whose
 * trace was never begun.
 */
package com.tencent.submarine.business.webview;

import android.app.Activity;
import android.util.SparseArray;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.business.webview.base.H5BaseView;

import java.lang.ref.WeakReference;
import java.util.Date;

public class H5Monitor {
    private static final Singleton<H5Monitor> sSingleton = new Singleton<H5Monitor>() {
        @Override
        public H5Monitor create(Object... args) {
            return new H5Monitor();
        }
    };

    public static H5Monitor getInstance() {
        return sSingleton.get();
    }

    /**
     * Keyed by H5BaseView.hashCode(); calling beginTrace again for the same view replaces its
     * Holder and drops the earlier trace text.
     */
    private final SparseArray<Holder> mSparseArray = new SparseArray<>();

    private H5Monitor() {

    }

    public void beginTrace(H5BaseView webView) {
        if (webView == null) {
            return;
        }
        Holder holder = new Holder();
        // Weak references let the view and activity be collected while the trace text survives;
        // Holder.toString then prints null for whichever is gone.
        holder.mActivity = new WeakReference<>(webView.getActivity());
        holder.mWebView = new WeakReference<>(webView);
        holder.mInfoBuilder.append("[Create:")
                .append(webView)
                .append("Context:")
                .append(webView.getContext());
        if (webView.getCustomWebView() != null) {
            holder.mInfoBuilder.append("Type:").append(webView.getCustomWebView().getCoreType());
        }
        holder.mInfoBuilder.append(" time:").append(AppUtils.formatDate(new Date(System.currentTimeMillis()))).append("]");
        mSparseArray.put(webView.hashCode(), holder);
    }

    public void addTrace(H5BaseView webView, String action) {
        if (webView == null) {
            return;
        }
        Holder holder = mSparseArray.get(webView.hashCode());
        if (holder == null) {
            return;
        }
        holder.mInfoBuilder.append("[").append("Action:").append(action).append(" time:").append(AppUtils.formatDate(new Date(System.currentTimeMillis()))).append("]");
    }

    @Override
    public String toString() {
        // Empty string when no trace was begun; otherwise one Holder per line, in the
        // SparseArray's ascending key order.
        if (mSparseArray.size() == 0) {
            return "";
        }
        StringBuilder finalBuilder = new StringBuilder();
        for (int i = 0; i < mSparseArray.size(); i++) {
            finalBuilder.append(mSparseArray.valueAt(i));
        }
        return finalBuilder.toString();
    }

    // Holder为当前webView生命周期监视
    public static class Holder {
        public WeakReference<H5BaseView> mWebView;
        public WeakReference<Activity> mActivity;
        public StringBuilder mInfoBuilder = new StringBuilder();

        private Holder() {}

        @Override
        public String toString() {
            String msg = "Holder:" + "mActivity:" + mActivity.get() + "  mWebView:" + mWebView.get();
            return msg + mInfoBuilder.toString() + "\n";
        }
    }
}
