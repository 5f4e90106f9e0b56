/*
 * Relays download calls to the static VBTVKDownloadProxy and relays the proxy's callbacks to
 * listeners registered from outside. There is one instance. Its constructor registers the internal
 * mListener with the proxy once. From then on, each proxy callback goes through mListener into
 * mOutDownloadListenerHolder, which stores the listeners added, removed or cleared through the
 * synchronized methods. Most other public methods pass their arguments straight to the proxy. Only
 * addDownload, resumeDownload and setUserData convert their input first.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Process;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;

import java.util.List;
import java.util.Map;

/**
 * @description 下载SDK-子进程单例
 */
class VBDownloadServiceChildProcessImpl {
    private static final String TAG = "VBDOWNLOAD-ManagerChildImpl";

    /**
     * The first call loads InstanceHolder, and its static initializer builds the single instance.
     * JVM class initialization makes this lazy and thread-safe without any explicit locking here.
     */
    public static VBDownloadServiceChildProcessImpl getInstance() {
        Logger.d(TAG,"getInstance");
        return VBDownloadServiceChildProcessImpl.InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        private static final VBDownloadServiceChildProcessImpl INSTANCE =
                new VBDownloadServiceChildProcessImpl();

        private InstanceHolder() {}
    }

    /**
     * Both field initializers, mListener and mOutDownloadListenerHolder, run before this body. So
     * when the proxy is able to invoke mListener, the wrapper it forwards to already exists. Only
     * InstanceHolder calls this, so the listener is registered once.
     */
    private VBDownloadServiceChildProcessImpl() {
        VBTVKDownloadProxy.registerListener(mListener);
    }

    /**
     * The public VBDownloadParam is converted to the proxy's internal form before the call. The
     * record may be null and is passed through unchanged. The result is whatever boolean the proxy
     * returns. The log records the process id and thread id so the calling process and thread can
     * be identified.
     */
    public boolean addDownload(VBDownloadParam param, @Nullable IVBDownloadRecord record) {
        Logger.d(TAG, "addDownload, pid: " + Process.myPid() + ", thread: "
                + Process.myTid() + ", " + Thread.currentThread());
        return VBTVKDownloadProxy.startDownload(VBDownloadParamUtils.paramToInternalParam(param),
                record);
    }

    public void appToBack() {
        VBTVKDownloadProxy.appToBack();
    }

    public void appToFront() {
        VBTVKDownloadProxy.appToFront();
    }

    public void clearCache() {
        VBTVKDownloadProxy.clearCache();
    }

    /**
     * This method, registerDownloadListener and unregisterDownloadListener all lock on this
     * instance, so changes to the listener holder from different threads are serialized against
     * each other. The callbacks in mListener do not take this lock.
     */
    public synchronized void clearOutListeners() {
        mOutDownloadListenerHolder.clear();
    }

    public List<IVBDownloadRecord> getAllDownloadRecords() {
        return VBTVKDownloadProxy.getAllDownloadRecords();
    }

    public long getCacheSize() {
        return VBTVKDownloadProxy.getCacheSize();
    }

    public String getCurrentVersion() {
        return VBTVKDownloadProxy.getCurrentVersion();
    }

    public IVBDownloadRecord getDownloadRecord(String vid, String format) {
        return VBTVKDownloadProxy.getDownloadRecord(vid, format);
    }

    public List<IVBDownloadRecord> getDownloadRecordsByState(int state) {
        return VBTVKDownloadProxy.getDownloadRecordsByState(state);
    }

    public List<IVBDownloadRecord> getFinishedRecords() {
        return VBTVKDownloadProxy.getFinishedRecords();
    }

    public List<IVBDownloadRecord> getUnFinishedRecords() {
        return VBTVKDownloadProxy.getUnFinishedRecords();
    }

    public void pushEvent(int eventType) {
        VBTVKDownloadProxy.pushEvent(eventType);
    }

    public IVBDownloadRecord queryDownload(String vid, String format) {
        return VBTVKDownloadProxy.queryDownload(vid, format);
    }

    public synchronized void registerDownloadListener(IVBDownloadListener listener) {
        mOutDownloadListenerHolder.register(listener);
    }

    public boolean removeDownload(String vid, String format) {
        Logger.d(TAG,"removeDownload, vid: "+vid+", format: "+format);
        return VBTVKDownloadProxy.removeDownload(vid, format);
    }

    public void removeVideoStorage(String path) {
        VBTVKDownloadProxy.removeVideoStorage(path);
    }

    /**
     * The param is converted the same way as in addDownload. Unlike addDownload, no record is
     * passed along.
     */
    public boolean resumeDownload(VBDownloadParam param) {
        Logger.d(TAG,"resumeDownload");
        return VBTVKDownloadProxy.resumeDownload(VBDownloadParamUtils.paramToInternalParam(param));
    }

    public void setCanDownloadAndPlay(boolean can) {
        VBTVKDownloadProxy.setCanDownloadAndPlay(can);
    }

    public void setCookie(String cookie) {
        VBTVKDownloadProxy.setCookie(cookie);
    }

    public void setIsVip(boolean isVip) {
        VBTVKDownloadProxy.setIsVip(isVip);
    }

    /**
     * The public name maps to the proxy's setOfflineDownloadMultCount, and the count is passed
     * unchanged.
     */
    public void setOfflineDownloadMultipleCount(int count) {
        VBTVKDownloadProxy.setOfflineDownloadMultCount(count);
    }

    public void setTryAccelerate(boolean try_accelerate) {
        VBTVKDownloadProxy.setTryAccelerate(try_accelerate);
    }

    public void setUpc(String upc) {
        VBTVKDownloadProxy.setUpc(upc);
    }

    /**
     * The map is converted to a Bundle through VBDownloadParamUtils.mapToBundle before it reaches
     * the proxy.
     */
    public void setUserData(Map<String, Object> userData) {
        VBTVKDownloadProxy.setUserData(VBDownloadParamUtils.mapToBundle(userData));
    }

    public void setVideoStorage(String path, String sid) {
        VBTVKDownloadProxy.setVideoStorage(path, sid);
    }

    public void startUpdateRecordByIndex(int indexMax) {
        VBTVKDownloadProxy.startUpdateRecordByIndex(indexMax);
    }

    public boolean stopDownload(String vid, String format) {
        Logger.d(TAG,"stopDownload");
        return VBTVKDownloadProxy.stopDownload(vid, format);
    }

    public void switchVideoStorage(String path) {
        VBTVKDownloadProxy.switchVideoStorage(path);
    }

    public synchronized void unregisterDownloadListener(IVBDownloadListener listener) {
        mOutDownloadListenerHolder.unregister(listener);
    }


    /**
     * This is the only listener the class registers with the proxy. Each callback forwards its
     * arguments unchanged, with nothing filtered or reordered, to mOutDownloadListenerHolder. That
     * holder contains the listeners added through registerDownloadListener.
     */
    private final IVBDownloadListener mListener = new IVBDownloadListener() {
        @Override
        public void onDownloadFacadeNetworkChange(int networkState) {
            mOutDownloadListenerHolder.onDownloadFacadeNetworkChange(networkState);
        }

        @Override
        public void onDownloadOperateFinish(String vid, String format, int operateType, int errorCode,
                                            String extra) {
            mOutDownloadListenerHolder.onDownloadOperateFinish(vid, format, operateType, errorCode, extra);
        }

        @Override
        public void onDownloadProgress(String vid, String format, long totalSize, int progress, int speed,
                                       long downloadedSize, String extra, long extraValue) {
            mOutDownloadListenerHolder.onDownloadProgress(vid, format, totalSize, progress, speed,
                    downloadedSize, extra, extraValue);
        }

        @Override
        public void onDownloadStatusChange(String vid, String format, int status, int errorCode,
                                           String extra) {
            mOutDownloadListenerHolder.onDownloadStatusChange(vid, format, status, errorCode, extra);
        }


        @Override
        public void onLoadOfflineSuccess(String vid) {
            mOutDownloadListenerHolder.onLoadOfflineSuccess(vid);
        }

        @Override
        public void onSwitchVideoStorage(String path, int result) {
            mOutDownloadListenerHolder.onSwitchVideoStorage(path, result);
        }

        @Override
        public void onUpdateProcessChanged(int current, int total, int state, String extra,
                                           IVBDownloadRecord record) {
            mOutDownloadListenerHolder.onUpdateProcessChanged(current, total, state, extra, record);
        }

        @Override
        public void onVerifyOfflineFailed(String vid, String format, int errorCode, long extraValue) {
            mOutDownloadListenerHolder.onVerifyOfflineFailed(vid, format, errorCode, extraValue);
        }
    };

    /**
     * The field is final and is set during construction, before the constructor body registers
     * mListener. Outside listeners are added to it and removed from it only through the
     * synchronized methods above.
     */
    private final VBDownloadListenerWrapper mOutDownloadListenerHolder =
            new VBDownloadListenerWrapper();
}
