/*
 * Forwards download operations from the app to a download manager reached through a bound Android
 * service, via the IVBDownloadManager binder interface. A single lazily created instance binds
 * VBOfflineService when it is built. It binds again before each call whenever no manager is held
 * and no bind is pending. The ServiceConnection fills or clears mManager and registers
 * remoteDownloadCallback, which forwards service-side events to the listeners kept in
 * mOutDownloadListenerHolder. Each public operation reads mManager once into a local and calls it;
 * when nothing is connected, or a RemoteException is thrown, it logs and returns a default (false,
 * 0 or null) instead of waiting for the bind.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VBDownloadServiceImpl {
    private static final String TAG = "VBDOWNLOAD-ManagerImpl";

    /**
     * Guards the writes to mManager and mIsServiceBindingInProgress, so that only one bindService
     * request is outstanding at a time.
     */
    private final Object mLock = new Object();

    /**
     * Receives every event from remoteDownloadCallback and fans it out to the outer listeners;
     * register, unregister and clear lock on this instance, not on mLock.
     */
    private final VBDownloadListenerWrapper mOutDownloadListenerHolder = new VBDownloadListenerWrapper();

    /**
     * Volatile so that the unlocked fast check in checkAndBindService and the single read in each
     * public method see the latest binder proxy or null.
     */
    private volatile IVBDownloadManager mManager;
    /**
     * Set when bindService is requested and reset by every connection callback; it is not
     * volatile, so the unlocked read may be stale and the recheck under mLock decides.
     */
    private boolean mIsServiceBindingInProgress = false;

    private final ServiceConnection mServiceConnection =
        new ServiceConnection() {
            // Treated like a disconnect, so the next operation starts a fresh bind.
            @Override
            public void onBindingDied(ComponentName name) {
                Logger.d(TAG, "onBindingDied");
                VBDownloadServiceImpl.this.onDisconnected();
            }

            // The service returned no binder; clearing the pending flag lets a later operation try
            // to bind again.
            @Override
            public void onNullBinding(ComponentName name) {
                Logger.d(TAG, "onNullBinding");
                synchronized (mLock) {
                    mManager = null;
                    mIsServiceBindingInProgress = false;
                }
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                Logger.d(TAG, "onServiceConnected, pid: " + android.os.Process.myPid() + ", thread: " +
                        android.os.Process.myTid() + ", " + Thread.currentThread());
                // With a null binder, mManager keeps whatever it held, but the pending flag below
                // is still cleared.
                if (binder != null) {
                    synchronized (mLock) {
                        mManager = IVBDownloadManager.Stub.asInterface(binder);
                    }
                    try {
                        // If the service process dies, this clears mManager so that the next
                        // operation rebinds instead of calling a dead proxy.
                        binder.linkToDeath(() -> {
                            Logger.d(TAG, "linkToDeath binderDied");
                            VBDownloadServiceImpl.this.onDisconnected();
                        }, 0);
                    } catch (RemoteException e) {
                        Logger.e(TAG, "linkToDeath exception", e);
                    }
                }
                synchronized (mLock) {
                    mIsServiceBindingInProgress = false;
                }
                // The callback is registered only after mManager is published, so an operation
                // issued from another thread in between runs before service events are forwarded.
                IVBDownloadManager manager = mManager;
                if (manager != null) {
                    try {
                        manager.registerCallback(remoteDownloadCallback);
                    } catch (RemoteException e) {
                        Logger.e(TAG, "registerCallback exception", e);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.d(TAG, "onServiceDisconnected");
                VBDownloadServiceImpl.this.onDisconnected();
            }
        };

    /**
     * Binder stub that the service calls back into. Each method passes its arguments unchanged to
     * the listener holder; three are renamed on the way: operation finish →
     * onDownloadOperateFinish, storage switch → onSwitchVideoStorage, task status →
     * onDownloadStatusChange.
     */
    private final IVBDownloadCallback remoteDownloadCallback = new IVBDownloadCallback.Stub() {
        @Override
        public void onDownloadFacadeNetworkChange(int status) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadFacadeNetworkChange(status);
        }

        @Override
        public void onDownloadOperationFinish(String cgi, String videoId, int result, int retCode, String retMsg) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadOperateFinish(cgi, videoId, result, retCode, retMsg);
        }

        @Override
        public void onDownloadProgress(String vid, String currDownloadedSizeStr, long downloadRate, int percent, int status, long estimatedTotalSize, String playPath, long pubTime) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadProgress(vid, currDownloadedSizeStr, downloadRate, percent, status, estimatedTotalSize, playPath, pubTime);
        }

        @Override
        public void onLoadOfflineSuccess(String cgiData) throws RemoteException {
            mOutDownloadListenerHolder.onLoadOfflineSuccess(cgiData);
        }

        @Override
        public void onSwitchStorageCompleted(String storageId, int result) throws RemoteException {
            mOutDownloadListenerHolder.onSwitchVideoStorage(storageId, result);
        }

        @Override
        public void onTaskStatusChange(String vid, String cgi, int status, int errorCode, String errorMsg) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadStatusChange(vid, cgi, status, errorCode, errorMsg);
        }

        @Override
        public void onUpdateProcessChanged(int state, int index, int total, String key, VBDownloadRecord record) throws RemoteException {
            mOutDownloadListenerHolder.onUpdateProcessChanged(state, index, total, key, record);
        }

        @Override
        public void onVerifyOfflineFailed(String cgiData, String vid, int result, long errorCode) throws RemoteException {
            mOutDownloadListenerHolder.onVerifyOfflineFailed(cgiData, vid, result, errorCode);
        }
    };

    /**
     * Double-checked: the unlocked test skips locking on the common path, and the locked test
     * stops two threads from both calling bindService. Binding is asynchronous, so the operation
     * that triggers it still sees mManager null. For example, the first addDownload right after a
     * disconnect returns false.
     */
    private void checkAndBindService() {
        if (mManager != null || mIsServiceBindingInProgress) {
            return;
        }
        synchronized (mLock) {
            if (mManager == null && !mIsServiceBindingInProgress) {
                mIsServiceBindingInProgress = true;
                // The application-wide context from RAApplicationContext is used, so the binding
                // is not tied to any activity.
                final Context context = getContext();
                Intent intent = new Intent(context, VBOfflineService.class);
                context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * The first call builds the instance, which also starts the first bind.
     */
    public static VBDownloadServiceImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Shared by binding-died, binder-death and service-disconnected; resetting both fields is what
     * allows checkAndBindService to bind again.
     */
    private void onDisconnected() {
        Logger.d(TAG, "onDisconnected");
        synchronized (mLock) {
            mManager = null;
            mIsServiceBindingInProgress = false;
        }
    }

    /**
     * The public parameter is converted with VBDownloadParamUtils before crossing the binder;
     * record may be null. A false result means rejected, not connected, or RemoteException, and
     * callers cannot tell these apart.
     */
    public boolean addDownload(VBDownloadParam param, @Nullable VBDownloadRecord record) {
        Logger.d(TAG, "addDownload, pid: " + android.os.Process.myPid() + ", thread: " +
                android.os.Process.myTid() + ", " + Thread.currentThread());
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.addDownloadRequest(VBDownloadParamUtils.paramToInternalParam(param), record);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return false;
    }

    /**
     * Fire-and-forget: when the service is not connected yet the notification is dropped, not
     * queued.
     */
    public void appToBack() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.appToBack();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void appToFront() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.appToFront();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void clearCache() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.clearCache();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Removes every outer listener; after this, service events still arrive but reach no one.
     */
    public synchronized void clearOutListeners() {
        mOutDownloadListenerHolder.clear();
    }

    /**
     * Copies the parcelled records into a list of the interface type. It returns null, not an
     * empty list, when the service returns null or an empty list, when nothing is connected, or on
     * RemoteException. For example, 3 records give a list of 3, while 0 records give null.
     */
    public List<IVBDownloadRecord> getAllRecords() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                List<VBDownloadRecord> list = manager.getAllRecords();
                int count = list == null ? 0 : list.size();
                if ((count > 0) && list != null) {
                    ArrayList<IVBDownloadRecord> arrayList = new ArrayList<>(count);
                    arrayList.addAll(list);
                    return arrayList;
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * A result of 0 also stands for "not connected" or failure, so it cannot be read as an empty
     * cache.
     */
    public long getCacheSize() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.getCacheSize();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return 0;
    }

    @NonNull
    public Context getContext() {
        return RAApplicationContext.getInstance().getContext();
    }

    /**
     * null when not connected or on RemoteException.
     */
    public String getCurrentVersion() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.getCurrentVersion();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * Passes vid and format straight to the service; a null result can mean no record, no
     * connection, or a RemoteException.
     */
    public IVBDownloadRecord getDownloadRecord(String vid, String format) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.getDownloadRecord(vid, format);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * Same conversion and null rules as getAllRecords, applied to finished records.
     */
    public List<IVBDownloadRecord> getFinishedRecords() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                List<VBDownloadRecord> list = manager.getFinishedRecords();
                int count = list == null ? 0 : list.size();
                if ((count > 0) && list != null) {
                    ArrayList<IVBDownloadRecord> arrayList = new ArrayList<>(count);
                    arrayList.addAll(list);
                    return arrayList;
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * The state value is passed through unchanged; the result follows the same null-for-empty rule
     * as getAllRecords.
     */
    public List<IVBDownloadRecord> getRecordsByState(int state) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                List<VBDownloadRecord> list = manager.getRecordsByState(state);
                int count = list == null ? 0 : list.size();
                if ((count > 0) && list != null) {
                    ArrayList<IVBDownloadRecord> arrayList = new ArrayList<>(count);
                    arrayList.addAll(list);
                    return arrayList;
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * Same conversion and null rules as getAllRecords, applied to unfinished records.
     */
    public List<IVBDownloadRecord> getUnFinishedRecords() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                List<VBDownloadRecord> list = manager.getUnFinishedRecords();
                int count = list == null ? 0 : list.size();
                if ((count > 0) && list != null) {
                    ArrayList<IVBDownloadRecord> arrayList = new ArrayList<>(count);
                    arrayList.addAll(list);
                    return arrayList;
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * The event code goes to the service as is and is lost if no connection exists yet.
     */
    public void pushEvent(int event) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.pushEvent(event);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Same argument and null rules as getDownloadRecord, but it calls the service's queryDownload.
     */
    public IVBDownloadRecord queryDownload(String vid, String format) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.queryDownload(vid, format);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * Listeners are kept locally, so registering works even before the service is connected.
     */
    public synchronized void registerDownloadListener(IVBDownloadListener listener) {
        mOutDownloadListenerHolder.register(listener);
    }

    /**
     * false covers both a refusal by the service and a missing connection or RemoteException.
     */
    public boolean removeDownload(String vid, String format) {
        Logger.d(TAG, "removeDownload, vid: " + vid + ", format: " + format);
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.removeDownload(vid, format);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return false;
    }

    public void removeVideoStorage(String id) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.removeVideoStorage(id);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Converts the parameter the same way as addDownload; false when not connected or on failure.
     */
    public boolean resumeDownload(VBDownloadParam param) {
        Logger.d(TAG, "resumeDownload");
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.resumeDownload(VBDownloadParamUtils.paramToInternalParam(param));
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return false;
    }

    public void setCanDownloadAndPlay(boolean param) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setCanDownloadAndPlay(param);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Like the other setters, a value sent before the connection is ready is not stored for later.
     */
    public void setCookie(String cookie) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setCookie(cookie);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setIsVip(boolean param) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setIsVip(param);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setOfflineDownloadMultipleCount(int param) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setOfflineDownloadMultipleCount(param);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setTryAccelerate(boolean accelate) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setTryAccelerate(accelate);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setUpc(String param) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setUpc(param);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * The map is turned into a Bundle because the binder call takes a Bundle; the conversion runs
     * only when a manager is connected.
     */
    public void setUserData(Map<String, Object> userData) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                Bundle bundle = VBDownloadParamUtils.mapToBundle(userData);
                manager.setUserData(bundle);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Both the id and the root path are forwarded unchanged.
     */
    public void setVideoStorage(String id, String rootPath) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setVideoStorage(id, rootPath);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Asks the service to update the record at index; progress comes back through
     * onUpdateProcessChanged.
     */
    public void startUpdateRecordByIndex(int index) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.startUpdateRecordByIndex(index);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * false when the service refuses, or when nothing is connected or a RemoteException occurs.
     */
    public boolean stopDownload(String vid, String format) {
        Logger.d(TAG, "stopDownload");
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                return manager.stopDownload(vid, format);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return false;
    }

    /**
     * Completion is reported asynchronously through onSwitchStorageCompleted, forwarded as
     * onSwitchVideoStorage.
     */
    public void switchVideoStorage(String storageId) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.switchVideoStorage(storageId);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Locks on this instance like register, so the two do not interleave on the holder.
     */
    public synchronized void unregisterDownloadListener(IVBDownloadListener listener) {
        mOutDownloadListenerHolder.unregister(listener);
    }

    /**
     * The JVM initialises this class only on first access from getInstance, and class
     * initialisation runs once, so exactly one instance is built.
     */
    public static class InstanceHolder {
        private static final VBDownloadServiceImpl INSTANCE = new VBDownloadServiceImpl();

        private InstanceHolder() {}
    }

    /**
     * Binds eagerly so the connection has a head start before the first operation arrives.
     */
    private VBDownloadServiceImpl() {
        Logger.d(TAG, "VBDownloadManagerImpl()");
        checkAndBindService();
    }
}
