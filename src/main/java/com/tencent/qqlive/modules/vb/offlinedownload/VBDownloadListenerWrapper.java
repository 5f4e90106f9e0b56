/*
 * Fans out download callbacks to every registered IVBDownloadListener, re-posting each callback
 * onto a Handler bound to the main looper. Listeners therefore run on the main thread whatever
 * thread raised the event. Register, unregister and clear go straight to a ListenerMgr. Each
 * callback posts a task that calls ListenerMgr.startNotify with the same arguments. The listener
 * set that applies is the one in place when the posted task runs, not when the event arrived.
 * Progress events are also logged and use a static nested Runnable rather than a lambda.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * @Desc IVBDownloadListener监听者封装类
 */
class VBDownloadListenerWrapper implements IVBDownloadListener {

    @Override
    public void onSwitchVideoStorage(String vid, int status) {
        // The lambda captures the arguments at call time, so listeners get these values even
        // though delivery happens later.
        mMainHandler.post(() -> mListenerMgr.startNotify(
                listener -> listener.onSwitchVideoStorage(vid, status)));
    }

    @Override
    public void onUpdateProcessChanged(int processType, int state, int errCode, String errMsg, IVBDownloadRecord record) {
        // The record is passed by reference; if it is mutated before the task runs, listeners see
        // the mutated state.
        mMainHandler.post(() -> mListenerMgr.startNotify(
                iVBDownloadListener -> iVBDownloadListener.onUpdateProcessChanged(processType, state, errCode, errMsg, record)));
    }

    @Override
    public void onDownloadStatusChange(String vid, String format, int errorCode, int status, String desc) {
        mMainHandler.post(() -> mListenerMgr.startNotify(
                listener -> listener.onDownloadStatusChange(vid, format, errorCode, status, desc)));
    }

    @Override
    public void onDownloadProgress(String vid, String format, long progress, int status, int errorCode, long fileSize, String updateParams, long extraParam) {
        // Logs on the caller's thread before posting, one line per progress event.
        Logger.d(TAG, "onDownloadProgress, vid: " + vid + ", format: " + format + ", progress: " + progress);
        mMainHandler.post(new DownloadProgressTask(
                this, vid, format, progress, status, errorCode, fileSize, updateParams, extraParam));
    }

    @Override
    public void onDownloadOperateFinish(String vid, String format, int operateType, int status, String errMsg) {
        mMainHandler.post(() -> mListenerMgr.startNotify(
                listener -> listener.onDownloadOperateFinish(vid, format, operateType, status, errMsg)));
    }

    @Override
    public void onDownloadFacadeNetworkChange(int networkType) {
        mMainHandler.post(() -> mListenerMgr.startNotify(
                listener -> listener.onDownloadFacadeNetworkChange(networkType)));
    }

    @Override
    public void onVerifyOfflineFailed(String vid, String format, int status, long timeMs) {
        mMainHandler.post(() -> mListenerMgr.startNotify(
                listener -> listener.onVerifyOfflineFailed(vid, format, status, timeMs)));
    }

    @Override
    public void onLoadOfflineSuccess(String vid) {
        mMainHandler.post(() -> mListenerMgr.startNotify(
                listener -> listener.onLoadOfflineSuccess(vid)));
    }

    /**
     * Removes all listeners; tasks already posted still run but have no one to notify.
     */
    public void clear() {
        mListenerMgr.clear();
    }

    public void register(IVBDownloadListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(IVBDownloadListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * Static so DownloadProgressTask can pass the wrapper explicitly. It runs on whichever thread
     * calls it, which is the main thread when reached through the posted task.
     */
    public static void notifyDownloadProgress(VBDownloadListenerWrapper wrapper, String vid, String format, long progress, int status, int errorCode, long fileSize, String updateParams, long extraParam) {
        wrapper.mListenerMgr.startNotify(
                listener -> listener.onDownloadProgress(vid, format, progress, status, errorCode, fileSize, updateParams, extraParam));
    }

    /**
     * Holds the progress arguments in final fields until the main handler runs it; it performs the
     * same deferred delivery as the lambdas above.
     */
    private static class DownloadProgressTask implements Runnable {
        private final VBDownloadListenerWrapper wrapper;
        private final String vid;
        private final String format;
        private final long progress;
        private final int status;
        private final int errorCode;
        private final long fileSize;
        private final String updateParams;
        private final long extraParam;

        DownloadProgressTask(VBDownloadListenerWrapper wrapper, String vid, String format, long progress, int status,
                             int errorCode, long fileSize, String updateParams, long extraParam) {
            this.wrapper = wrapper;
            this.vid = vid;
            this.format = format;
            this.progress = progress;
            this.status = status;
            this.errorCode = errorCode;
            this.fileSize = fileSize;
            this.updateParams = updateParams;
            this.extraParam = extraParam;
        }

        @Override
        public void run() {
            notifyDownloadProgress(wrapper, vid, format, progress, status, errorCode, fileSize, updateParams, extraParam);
        }
    }

    private final ListenerMgr<IVBDownloadListener> mListenerMgr = new ListenerMgr<>();

    /**
     * Bound to the main looper when the wrapper is constructed, so posting needs no looper on the
     * calling thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "ListenerWrapper";

}
