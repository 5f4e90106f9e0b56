/*
 * Base for live-corner ad models that leaves the request itself to a subclass and relays results
 * to one callback. Both notifications are logged, then posted to the UI thread through
 * QAdThreadManager, so the callback runs there whatever thread reports.
 */
package com.tencent.qqlive.mediaad.model;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class BaseQAdLiveCornerModel {

    private static final String TAG = "BaseQAdLiveCornerModel";
    /**
     * Set only by the constructor and may be null, in which case notifications are logged but
     * dropped.
     */
    private OnModelLoadFinishCallback mListener;

    public BaseQAdLiveCornerModel(OnModelLoadFinishCallback listener) {
        this.mListener = listener;
    }

    public abstract int doRequest(QAdRequestInfo requestInfo);

    public void onEmptyReport(AdOrderItem orderItem) {
        QAdLog.i(TAG, "onEmptyReport");
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is checked when the posted task runs, not when it is queued.
                if (mListener != null) {
                    mListener.onEmptyReport(orderItem);
                }
            }
        });
    }

    public void onLoadFinish(int errCode, int adType, Object data) {
        QAdLog.i(TAG, "onLoadFinish, errCode:" + errCode);
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            // Reading the field once into a local keeps the null check and the call on the same
            // reference.
            OnModelLoadFinishCallback listener = mListener;
            if (listener != null) {
                listener.onLoadFinish(errCode, adType, data);
            }
        });
    }

    public interface OnModelLoadFinishCallback {
        void onLoadFinish(int errCode, int adType, Object data);
        void onEmptyReport(AdOrderItem orderItem);
    }
}
