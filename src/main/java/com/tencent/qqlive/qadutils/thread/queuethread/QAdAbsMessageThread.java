package com.tencent.qqlive.qadutils.thread.queuethread;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * One background thread of a module that runs posted runnables one after the other, in order. The
 * subclass names the thread and its module in setTagAndModule.
 */
public abstract class QAdAbsMessageThread {

    protected String TAG = "QAdAbsMessageThread";
    protected String MODULE_NAME = "";

    private final Handler mHandler;

    protected QAdAbsMessageThread() {
        setTagAndModule();
        HandlerThread thread = new HandlerThread(TAG + "_" + MODULE_NAME);
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public abstract void setTagAndModule();

    public void post(Runnable runnable) {
        if (runnable != null && !mHandler.post(runnable)) {
            QAdLog.w(TAG, "post failed, thread quit");
        }
    }

    public void postDelayed(Runnable runnable, long delayTime) {
        if (runnable != null && !mHandler.postDelayed(runnable, delayTime)) {
            QAdLog.w(TAG, "postDelayed failed, thread quit");
        }
    }
}
