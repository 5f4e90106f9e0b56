/*
 * Lazily created singleton that owns one started HandlerThread, so every runnable posted to
 * getHandler() runs in turn on that single thread.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * PB组件的后台Handler线程，用于延迟任务（如自动重试）
 */
class VBPBThreadHandler {
    private final Handler mHandler;

    private static class Holder {
        private static final VBPBThreadHandler sInstance = new VBPBThreadHandler();
    }

    public static VBPBThreadHandler getInstance() {
        return Holder.sInstance;
    }

    private VBPBThreadHandler() {
        HandlerThread thread = new HandlerThread("NXNetwork_PB_ThreadHandler");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive.
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return mHandler;
    }
}
