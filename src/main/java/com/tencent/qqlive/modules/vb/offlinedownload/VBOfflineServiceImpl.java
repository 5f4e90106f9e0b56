/*
 * Runs a process-wide singleton that serves download operations to other processes through an AIDL
 * Binder stub and relays download-engine events back to remotely registered callbacks. Incoming
 * Binder calls are forwarded to static VBTVKDownloadProxy methods, with record lists converted to
 * VBDownloadRecord on the way out. Engine events arrive through an IVBDownloadListener registered
 * in init, are posted to a lazily created HandlerThread, and are broadcast there over a
 * RemoteCallbackList. init must run first: it stores the context, starts the worker thread,
 * registers the listener and starts the download proxy, and applies child-process configuration
 * only when that configuration is done, which isServiceInitialized then reports.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.utils.TVKThreadUtil;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the Binder endpoint, the engine listener, the worker thread and the remote callback
 * registry that links them; the only instance comes from getInstance.
 */
class VBOfflineServiceImpl {
    private static final String TAG = "OfflineServiceImpl";
    /**
     * Handed to the download proxy through ITVKUtils.getEncryptVer in initP2pConfig.
     */
    private static final int ENCRYPT_VER = 20739;

    /**
     * Log levels used by the download engine in printLog, kept apart from the android.util.Log
     * levels (2 to 6) so that each level value matches at most one of the two switches there.
     */
    public static final int TVK_LOG_UTIL_DEBUG = 50;
    public static final int TVK_LOG_UTIL_ERROR = 10;
    public static final int TVK_LOG_UTIL_INFO = 40;
    public static final int TVK_LOG_UTIL_VERBOSE = 60;
    public static final int TVK_LOG_UTIL_WARNING = 20;

    /**
     * Set in init before initDownloadManager runs, because initP2pConfig passes it to
     * TVKTencentDownloadProxy.init; it stays null until init is called.
     */
    private Context mAppContext;

    // 线程
    private HandlerThread mWorkerThread;
    /**
     * Created on first use by checkAndInitHandler and never replaced afterwards, so every
     * broadcast task posted through getWorkerHandler runs one after another on the same thread.
     */
    private Handler mWorkerHandler;

    // 初始化
    private boolean mIsServiceInitialized = false;

    // 全局对象
    final RemoteCallbackList<IVBDownloadCallback> mRemoteCallback = new RemoteCallbackList<>();

    /**
     * Binder接口：跨进程与子进程交互
     */
    private final Binder mBinder = new IVBDownloadManager.Stub() {
        // Passes the parameters straight to VBTVKDownloadProxy and returns its result; the bean
        // may be null, as addDownloadRequests shows when the lists do not match.
        @Override
        public boolean addDownloadRequest(VBDownloadParamInternal param, VBDownloadRecord bean) throws RemoteException {
            return VBTVKDownloadProxy.startDownload(param, bean);
        }

        @Override
        public void addDownloadRequests(List<VBDownloadParamInternal> params, List<VBDownloadRecord> beans) throws RemoteException {
            // A null or empty request list starts nothing and returns at once.
            if (params == null || params.isEmpty()) {
                return;
            }
            // Beans are paired with params by index only when both lists have the same length;
            // otherwise every request starts with a null bean, so 3 params with 2 beans start 3
            // downloads without records.
            if (beans == null || beans.size() != params.size()) {
                for (VBDownloadParamInternal param : params) {
                    VBTVKDownloadProxy.startDownload(param, null);
                }
            } else {
                int itemCount = params.size();
                for (int i = 0; i < itemCount; i++) {
                    VBDownloadParamInternal param = params.get(i);
                    VBDownloadRecord bean = beans.get(i);
                    VBTVKDownloadProxy.startDownload(param, bean);
                }
            }
        }

        @Override
        public void appToBack() throws RemoteException {
            VBTVKDownloadProxy.appToBack();
        }

        @Override
        public void appToFront() throws RemoteException {
            VBTVKDownloadProxy.appToFront();
        }

        @Override
        public void clearCache() throws RemoteException {
            VBTVKDownloadProxy.clearCache();
        }

        @Override
        public List<VBDownloadRecord> getAllRecords() throws RemoteException {
            // Converts each engine record into a VBDownloadRecord that can cross the Binder; when
            // the engine returns null or an empty list the method returns null rather than an
            // empty list, so remote callers must check for null.
            List<IVBDownloadRecord> records = VBTVKDownloadProxy.getAllDownloadRecords();
            List<VBDownloadRecord> localList = null;
            int size = records == null ? 0 : records.size();
            if (size > 0) {
                localList = new ArrayList<>(size);
                for (IVBDownloadRecord record : records) {
                    VBDownloadRecord bean = VBDownloadRecord.fromIVBDownloadRecord(record);
                    localList.add(bean);
                }
            }
            return localList;
        }

        @Override
        public long getCacheSize() throws RemoteException {
            return VBTVKDownloadProxy.getCacheSize();
        }

        @Override
        public String getCurrentVersion() throws RemoteException {
            return VBTVKDownloadProxy.getCurrentVersion();
        }

        @Override
        public VBDownloadRecord getDownloadRecord(String vid, String cid) throws RemoteException {
            return VBTVKDownloadProxy.getDownloadRecord(vid, cid);
        }

        @Override
        public List<VBDownloadRecord> getFinishedRecords() throws RemoteException {
            // Same conversion as getAllRecords: a null or empty engine result gives null,
            // otherwise a list of the same size in the same order.
            List<IVBDownloadRecord> records = VBTVKDownloadProxy.getFinishedRecords();
            List<VBDownloadRecord> localList = null;
            int size = records == null ? 0 : records.size();
            if (size > 0) {
                localList = new ArrayList<>(size);
                for (IVBDownloadRecord record : records) {
                    VBDownloadRecord bean = VBDownloadRecord.fromIVBDownloadRecord(record);
                    localList.add(bean);
                }
            }
            return localList;
        }

        @Override
        public List<VBDownloadRecord> getRecordsByState(int state) throws RemoteException {
            // The state value is passed through unchanged to the engine; a null or empty result
            // gives null to the caller.
            List<IVBDownloadRecord> records = VBTVKDownloadProxy.getDownloadRecordsByState(state);
            List<VBDownloadRecord> localList = null;
            int size = records == null ? 0 : records.size();
            if (size > 0) {
                localList = new ArrayList<>(size);
                for (IVBDownloadRecord record : records) {
                    VBDownloadRecord bean = VBDownloadRecord.fromIVBDownloadRecord(record);
                    localList.add(bean);
                }
            }
            return localList;
        }

        @Override
        public List<VBDownloadRecord> getUnFinishedRecords() throws RemoteException {
            // A null or empty engine result gives null; otherwise each record is converted in its
            // original order.
            List<IVBDownloadRecord> records = VBTVKDownloadProxy.getUnFinishedRecords();
            List<VBDownloadRecord> localList = null;
            int size = records == null ? 0 : records.size();
            if (size > 0) {
                localList = new ArrayList<>(size);
                for (IVBDownloadRecord record : records) {
                    VBDownloadRecord bean = VBDownloadRecord.fromIVBDownloadRecord(record);
                    localList.add(bean);
                }
            }
            return localList;
        }

        @Override
        public void pushEvent(int eventId) throws RemoteException {
            VBTVKDownloadProxy.pushEvent(eventId);
        }

        @Override
        public VBDownloadRecord queryDownload(String vid, String cid) throws RemoteException {
            return VBTVKDownloadProxy.queryDownload(vid, cid);
        }

        @Override
        public void registerCallback(IVBDownloadCallback callback) throws RemoteException {
            // Registration goes into the RemoteCallbackList, which the broadcasts below read;
            // every event posted after this call reaches the new callback.
            mRemoteCallback.register(callback);
        }

        @Override
        public boolean removeDownload(String vid, String cid) throws RemoteException {
            return VBTVKDownloadProxy.removeDownload(vid, cid);
        }

        @Override
        public void removeVideoStorage(String storageId) throws RemoteException {
            VBTVKDownloadProxy.removeVideoStorage(storageId);
        }

        @Override
        public boolean resumeDownload(VBDownloadParamInternal param) throws RemoteException {
            return VBTVKDownloadProxy.resumeDownload(param);
        }

        @Override
        public void setCanDownloadAndPlay(boolean canDownloadAndPlay) throws RemoteException {
            VBTVKDownloadProxy.setCanDownloadAndPlay(canDownloadAndPlay);
        }

        @Override
        public void setCookie(String cookie) throws RemoteException {
            VBTVKDownloadProxy.setCookie(cookie);
        }

        @Override
        public void setIsVip(boolean isVip) throws RemoteException {
            VBTVKDownloadProxy.setIsVip(isVip);
        }

        @Override
        public void setOfflineDownloadMultipleCount(int multipleCount) throws RemoteException {
            // The remote setter name maps onto the proxy's setOfflineDownloadMultCount, which
            // initDefaultMultiDownloadCount also uses through the download manager at startup.
            VBTVKDownloadProxy.setOfflineDownloadMultCount(multipleCount);
        }

        @Override
        public void setTryAccelerate(boolean tryAccelerate) throws RemoteException {
            VBTVKDownloadProxy.setTryAccelerate(tryAccelerate);
        }

        @Override
        public void setUpc(String mUpc) throws RemoteException {
            VBTVKDownloadProxy.setUpc(mUpc);
        }

        @Override
        public void setUserData(Bundle userData) throws RemoteException {
            VBTVKDownloadProxy.setUserData(userData);
        }

        @Override
        public void setVideoStorage(String storageId, String path) throws RemoteException {
            VBTVKDownloadProxy.setVideoStorage(storageId, path);
        }

        @Override
        public void startUpdateRecordByIndex(int index) throws RemoteException {
            VBTVKDownloadProxy.startUpdateRecordByIndex(index);
        }

        @Override
        public boolean stopDownload(String vid, String cid) throws RemoteException {
            return VBTVKDownloadProxy.stopDownload(vid, cid);
        }

        @Override
        public void switchVideoStorage(String storageId) throws RemoteException {
            VBTVKDownloadProxy.switchVideoStorage(storageId);
        }
    };

    /**
     * 监听器，通知已注册的远程回调
     */
    private final IVBDownloadListener listener = new IVBDownloadListener() {
        // Receives engine events on whatever thread the engine calls from and hands each one to
        // the worker handler, so RemoteCallbackList broadcasts never overlap; beginBroadcast may
        // not be called while another broadcast is still open.
        @Override
        public void onDownloadProgress(String vid, String cid, long percent, int drmType,
                                       int state, long downloadSpeed, String errorMessage, long errorCode) {
            // Logs the current process id with each progress event.
            Logger.d(TAG,"ITVKDownloadListenerProxy onDownloadProgress, process: " + Process.myPid()
                    + ", vid: " + vid + ", format: " + cid + ", progress: " + percent);
            // Progress uses a named task that copies all eight values, while the other events use
            // lambdas that capture their parameters.
            getWorkerHandler().post(
                    new DownloadProgressTask(vid, cid, percent, drmType, state, downloadSpeed, errorMessage, errorCode));
        }

        @Override
        public void onVerifyOfflineFailed(String fileId, String downLoadId, int drmType, long extraCode) {
            getWorkerHandler().post(() -> {
                // Walks the callbacks from the last index down to 0; a RemoteException from one
                // callback is swallowed so the rest still receive the event, and finishBroadcast
                // is always reached to close the broadcast opened here.
                int itemCount = mRemoteCallback.beginBroadcast();
                while (itemCount > 0) {
                    itemCount --;
                    try {
                        mRemoteCallback.getBroadcastItem(itemCount).onVerifyOfflineFailed(
                                fileId, downLoadId, drmType, extraCode);
                    } catch (RemoteException e) {
                        // do nothing
                    }
                }
                mRemoteCallback.finishBroadcast();
            });
        }

        @Override
        public void onLoadOfflineSuccess(String fileId) {
            getWorkerHandler().post(() -> {
                // Same broadcast pattern as onVerifyOfflineFailed, forwarding only the file id.
                int itemCount = mRemoteCallback.beginBroadcast();
                while (itemCount > 0) {
                    itemCount --;
                    try {
                        mRemoteCallback.getBroadcastItem(itemCount).onLoadOfflineSuccess(fileId);
                    } catch (RemoteException e) {
                        // do nothing
                    }
                }
                mRemoteCallback.finishBroadcast();
            });
        }

        @Override
        public void onDownloadOperateFinish(String fileId, String downLoadId, int operation, int errorCode, String token) {
            getWorkerHandler().post(() -> {
                // Forwards to the callback method onDownloadOperationFinish, whose name differs
                // from this listener method.
                int itemCount = mRemoteCallback.beginBroadcast();
                while (itemCount > 0) {
                    itemCount -- ;
                    try {
                        mRemoteCallback.getBroadcastItem(itemCount).onDownloadOperationFinish(
                                fileId, downLoadId, operation, errorCode, token);
                    } catch (RemoteException e) {
                        // do nothing
                    }
                }
                mRemoteCallback.finishBroadcast();
            });
        }

        @Override
        public void onSwitchVideoStorage(String storageId, int errorCode) {
            getWorkerHandler().post(() -> {
                // Reports the result of a storage switch as onSwitchStorageCompleted; a failing
                // callback is skipped without logging.
                int itemCount = mRemoteCallback.beginBroadcast();
                while (itemCount > 0) {
                    itemCount --;
                    try {
                        mRemoteCallback.getBroadcastItem(itemCount).onSwitchStorageCompleted(storageId, errorCode);
                    } catch (RemoteException ignored) {

                    }
                }
                mRemoteCallback.finishBroadcast();
            });
        }

        @Override
        public void onDownloadStatusChange(String fileId, String downLoadId, int state, int errorCode, String token) {
            getWorkerHandler().post(() -> {
                // The engine's status change is delivered to callbacks as onTaskStatusChange with
                // the same five arguments.
                int itemCount = mRemoteCallback.beginBroadcast();
                while (itemCount > 0) {
                    itemCount -- ;
                    try {
                        mRemoteCallback.getBroadcastItem(itemCount).onTaskStatusChange(
                                fileId, downLoadId, state, errorCode, token);
                    } catch (RemoteException e) {
                        // do nothing
                    }
                }
                mRemoteCallback.finishBroadcast();
            });
        }

        @Override
        public void onDownloadFacadeNetworkChange(int networkType) {
            getWorkerHandler().post(() -> {
                // Forwards only the network type value, unchanged.
                int itemCount = mRemoteCallback.beginBroadcast();
                while (itemCount > 0) {
                    itemCount -- ;
                    try {
                        mRemoteCallback.getBroadcastItem(itemCount).onDownloadFacadeNetworkChange(networkType);
                    } catch (RemoteException e) {
                        // do nothing
                    }
                }
                mRemoteCallback.finishBroadcast();
            });
        }

        @Override
        public void onUpdateProcessChanged(
            int state, int progress, int errCode, String errMsg, IVBDownloadRecord record) {
            getWorkerHandler().post(() -> {
                // The record is converted inside the loop, so each callback receives its own
                // VBDownloadRecord built from the same engine record.
                int itemCount = mRemoteCallback.beginBroadcast();
                while (itemCount > 0) {
                    itemCount --;
                    try {
                        mRemoteCallback.getBroadcastItem(itemCount).onUpdateProcessChanged(
                                state, progress, errCode, errMsg, VBDownloadRecord.fromIVBDownloadRecord(record));
                    } catch (RemoteException ignored) {

                    }
                }
                mRemoteCallback.finishBroadcast();
            });
        }
    };

    /**
     * Uses the holder-class idiom: INSTANCE is built when getInstance first loads this class, and
     * the JVM's class initialization ensures only one instance is created.
     */
    public static final class InstanceHolder {
        private static final VBOfflineServiceImpl INSTANCE = new VBOfflineServiceImpl();

        private InstanceHolder() {}
    }

    public static VBOfflineServiceImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to obtain the service.
     */
    private VBOfflineServiceImpl() {}

    /**
     * 获取线程handler
     * @return 线程handler
     */
    final Handler getWorkerHandler() {
        // Creates the worker thread on first call, so events can be posted even if they arrive
        // before init has run.
        checkAndInitHandler();
        return mWorkerHandler;
    }

    private void initCurrentStorage(String currentStorageId) {
        // Selects the active storage by id; it runs after initVideoStorage in init, so the ids
        // registered from the storage map are already known to the download manager.
        TVKFactoryManager.getDownloadManager().switchVideoStorage(currentStorageId);
    }

    private void initDefaultMultiDownloadCount() {
        // The limit comes from the child-process configuration and is applied once at init; remote
        // callers can change it later through setOfflineDownloadMultipleCount.
        int multipleDownloadLimit = VBChildProcessInitImpl.getInitialMultipleDownloadLimit();
        TVKFactoryManager.getDownloadManager().setOfflineDownloadMultCount(multipleDownloadLimit);
    }

    /**
     * 初始化下载代理配置
     */
    private void initDownloadManager() {
        // Download-manager setup at present consists only of initializing the download proxy with
        // its configuration callbacks.
        initP2pConfig();
    }

    private void initP2pConfig() {
        // Supplies the proxy with platform, app key and guid values read from
        // VBChildProcessInitImpl whenever the proxy asks, and routes the proxy's log output into
        // Logger.
        ITVKUtils tvkUtils = new ITVKUtils() {
            @Override
            public int getEncryptVer() {
                return ENCRYPT_VER;
            }

            @Override
            public String getPlatfrom() {
                return VBChildProcessInitImpl.getPlatform();
            }

            @Override
            public String getAppKey() {
                return VBChildProcessInitImpl.getAppKey();
            }

            @Override
            public String getAppVer() {
                return "";
            }

            @Override
            public String getPlayerVersion() {
                return "";
            }

            @Override
            public String getHostConfig() {
                return "";
            }

            @Override
            public String getOnlineSdtfrom() {
                return "";
            }

            @Override
            public String getStaGuid() {
                return VBChildProcessInitImpl.getStaGuid();
            }

            @Override
            public void printLog(String file, int line, int level, String tag, String log) {
                String detailLog = String.format("%s:%d]%s", file, line, log);
                // Android 日志级别
                switch (level) {
                    // The first switch handles android.util.Log levels; because the engine's own
                    // levels (10 to 60) share no values with these, at most one of the two
                    // switches writes the line, and unknown levels are dropped.
                    case Log.VERBOSE: Logger.v(tag, detailLog); break;
                    case Log.DEBUG: Logger.d(tag, detailLog); break;
                    case Log.INFO: Logger.i(tag, detailLog); break;
                    case Log.WARN: Logger.w(tag, detailLog); break;
                    case Log.ERROR: Logger.e(tag, detailLog); break;
                    default:break;
                }

                // TVK 日志级别
                switch (level) {
                    case TVK_LOG_UTIL_VERBOSE: Logger.v(tag, detailLog); break;
                    case TVK_LOG_UTIL_DEBUG: Logger.d(tag, detailLog); break;
                    case TVK_LOG_UTIL_INFO: Logger.i(tag, detailLog); break;
                    case TVK_LOG_UTIL_WARNING: Logger.w(tag, detailLog); break;
                    case TVK_LOG_UTIL_ERROR: Logger.e(tag, detailLog); break;
                    default:
                        // do nothing
                        break;
                }
            }

            @Override
            public boolean isAuthorized() {
                return true;
            }
        };
        // Starts the download proxy with the app context and the callbacks above; it needs
        // mAppContext, which init sets before reaching this point.
        TVKTencentDownloadProxy.init(mAppContext, "", tvkUtils, null);
    }

    private void initTvkListener() {
        // Registers the listener that feeds the worker-thread broadcasts; without it no engine
        // event reaches remote callbacks.
        VBTVKDownloadProxy.registerListener(listener);
    }

    private void initUserData(@NonNull Map<String, Object> userData) {
        TVKFactoryManager.getDownloadManager().setUserData(userData);
    }

    private void initVideoStorage(@NonNull Map<String, String> storageInfo) {
        // Skips null entries and any entry whose id or path is null or empty, registering only the
        // rest; an empty map registers nothing.
        for (Map.Entry<String, String> entry : storageInfo.entrySet()) {
            if (entry == null) {
                continue;
            }
            String storageId = entry.getKey();
            String path = entry.getValue();
            if (TextUtils.isEmpty(storageId) || TextUtils.isEmpty(path)) {
                continue;
            }
            TVKFactoryManager.getDownloadManager().setVideoStorage(storageId, path);
        }
    }

    @NonNull
    public Binder getBinder() {
        return mBinder;
    }

    /**
     * 初始化
     */
    public void init(@NonNull Context appContext) {
        // The steps below run in a fixed order: the process id and service notification first,
        // then the context, the worker thread, the listener and the proxy, and only after that the
        // configuration-dependent settings.
        Logger.d(TAG, "VBOfflineServiceImpl init");
        // Records the pid of the process running the service in VBChildProcessInitImpl.
        VBChildProcessInitImpl.sPid = Process.myPid();
        VBOfflineDownloadService.getServiceInstance().onInit();
        this.mAppContext = appContext;
        checkAndInitHandler();
        initTvkListener();
        initDownloadManager();
        // 加载配置信息
        if (VBChildProcessInitImpl.isChildProcessConfigDone()) {
            // 线程池
            TVKThreadUtil.setScheduledExecutorServiceInstance(VBChildProcessInitImpl.getOfflineDownloadThreadPoolExecutor());
            // 存储
            initVideoStorage(VBChildProcessInitImpl.getStorageDevices());
            // userData
            initUserData(VBChildProcessInitImpl.getUserData());
            // 当前存储
            initCurrentStorage(VBChildProcessInitImpl.getCurrentStorageId());
            // 并发下载
            initDefaultMultiDownloadCount();
            // Set only when the child-process configuration was complete, so a call to init made
            // before that leaves isServiceInitialized false.
            mIsServiceInitialized = true;
        }
    }

    private void checkAndInitHandler() {
        // The handler is built from the thread's looper after the start step, because
        // HandlerThread.getLooper returns a looper only once the thread is running.
        if (mWorkerHandler == null) {
            mWorkerThread = new HandlerThread("VBOfflineServiceImpl");
            startHandlerThreadHooked(mWorkerThread);
            mWorkerHandler = new Handler(mWorkerThread.getLooper());
        }
    }

    @HookClass(value = "android.os.HandlerThread", scope = Scope.ALL_SELF)
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+",
    })
    @HookCaller(value = "start")
    public static void startHandlerThreadHooked(HandlerThread _this) {
        // Offers the start to ThreadHooker.startHandlerThread first and falls back to
        // startThreadHooked only when that returns false.
        if (!ThreadHooker.startHandlerThread(_this)) {
            startThreadHooked(_this);
        }
    }

    @HookClass(value = "java.lang.Thread", scope = Scope.ALL_SELF)
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
    })
    @HookCaller(value = "start")
    public static void startThreadHooked(HandlerThread _this) {
        // Calls start() directly only when ThreadHooker.startThread returns false, so a started
        // thread is reached through one of the two hooker calls or this fallback.
        if (!ThreadHooker.startThread(_this)) {
            _this.start();
        }
    }

    public boolean isServiceInitialized() {
        // Reports whether init applied the child-process configuration, not merely whether init
        // was called.
        return mIsServiceInitialized;
    }

    /**
     * Copies one progress event's values at post time so the broadcast can run later on the worker
     * thread.
     */
    private class DownloadProgressTask implements Runnable {

        private final String vid;
        private final String cid;
        private final long percent;
        private final int drmType;
        private final int state;
        private final long downloadSpeed;
        private final String errorMessage;
        private final long errorCode;

        private DownloadProgressTask(
                String vid, String cid, long percent, int drmType,
                int state, long downloadSpeed, String errorMessage, long errorCode) {
            this.vid = vid;
            this.cid = cid;
            this.percent = percent;
            this.drmType = drmType;
            this.state = state;
            this.downloadSpeed = downloadSpeed;
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
        }

        @Override
        public void run() {
            // Unlike the lambda broadcasts, this one logs the callback count and any
            // RemoteException, then still moves on to the next callback and always closes the
            // broadcast.
            int itemCount = mRemoteCallback.beginBroadcast();
            Logger.d(TAG,"ITVKDownloadListenerProxy onDownloadProgress, beginBroadcast num: " + itemCount);
            while (itemCount > 0) {
                itemCount --;
                try {
                    mRemoteCallback.getBroadcastItem(itemCount).onDownloadProgress(
                            vid, cid, percent, drmType, state, downloadSpeed, errorMessage, errorCode);
                } catch (RemoteException e) {
                    Logger.e(TAG, "ITVKDownloadListenerProxy onDownloadProgress", e);
                }
            }
            mRemoteCallback.finishBroadcast();
        }
    }
}
