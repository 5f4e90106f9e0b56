/*
 * Base ProtocolCallback that moves results to the main thread. Subclasses handle onProtocolFinish
 * and call notifyResult. notifyResult wraps the listener call in a Runnable posted to a Handler
 * bound to the main Looper.
 */
package com.tencent.qqlive.pay.models;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>
 * 将协议请求的结果分发到主线程。
 */
public class MainThreadCallbackDispatcher implements ProtocolCallback {
    /**
     * 结果回调主线程执行的接口定义
     */
    public static interface ResultListener {
        void onResult(int errorCode, Object request, Object response, boolean fromCache);
    }

    /**
     * 协议请求完成回调，默认不处理，由子类覆盖。
     */
    @Override
    public void onProtocolFinish(int sessionId, int errorCode, Object request, Object response) {
    }

    /**
     * 设置回调Listener
     */
    public void setListener(ResultListener listener) {
        mListener = listener;
    }

    void notifyResult(int errorCode, Object request, Object response) {
        // Network results pass fromCache false; the four-argument form lets cache loads pass true.
        notifyResult(errorCode, request, response, false);
    }

    // 保证result在主线程执行
    void notifyResult(final int errorCode, final Object request, final Object response,
                      final boolean fromCache) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the Runnable runs, not when it is posted, so a
                // listener set or cleared in between receives or misses the result accordingly.
                if (mListener != null) {
                    mListener.onResult(errorCode, request, response, fromCache);
                }
            }
        });
    }

    private ResultListener mListener = null;

    /**
     * Bound to the main Looper at construction, so a model can be created on any thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
}
