/*
 * Routes every IVBOfflineDownloadService call to one of two singleton backends:
 * VBDownloadServiceChildProcessImpl when the current process id equals
 * VBChildProcessInitImpl.sPid, otherwise VBDownloadServiceImpl. The choice is cached in
 * mIsInCacheProcess, which is computed when the singleton is built and recomputed by onInit.
 * Because of that, routing is only reliable after VBOfflineDownloadServiceInitTask.init has run.
 * Arguments and results pass through unchanged. Several calls land on backend methods with other
 * names: pause goes to stopDownload, start goes to addDownload, and list queries go to
 * getAllRecords or getRecordsByState on the main-process side.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.List;
import java.util.Map;

@RServiceImpl(bindInterface = IVBOfflineDownloadService.class)
public class VBOfflineDownloadService implements IVBOfflineDownloadService {
    /**
     * This is evaluated once, when the singleton is constructed, using whatever sPid holds at that
     * moment. If the child-process init sets sPid later, the new value only counts after onInit
     * re-evaluates this field. For example, a pid of 1000 against an unset or different sPid gives
     * false, so calls go to the main-process backend.
     */
    private boolean mIsInCacheProcess = android.os.Process.myPid() == VBChildProcessInitImpl.sPid;

    /**
     * The instance is created on the first call, when the holder class is initialised, so the
     * JVM's class-initialisation locking ensures only one instance exists across threads.
     */
    public static VBOfflineDownloadService getServiceInstance() {
        return IVBDownloadServiceSingletonHolder.sInstance;
    }

    @Override
    public void appToBack() {
        // Every forwarding method reads the cached flag at call time, so a change made by onInit
        // affects all calls made afterwards.
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().appToBack();
        } else {
            VBDownloadServiceImpl.getInstance().appToBack();
        }
    }

    @Override
    public void appToFront() {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().appToFront();
        } else {
            VBDownloadServiceImpl.getInstance().appToFront();
        }
    }

    @Override
    public void clearAllDownloadListeners() {
        if (mIsInCacheProcess) {
            // Both backends expose this as clearOutListeners. Only the listeners held by the
            // backend currently selected are dropped.
            VBDownloadServiceChildProcessImpl.getInstance().clearOutListeners();
        } else {
            VBDownloadServiceImpl.getInstance().clearOutListeners();
        }
    }

    @Override
    public void clearCache() {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().clearCache();
        } else {
            VBDownloadServiceImpl.getInstance().clearCache();
        }
    }

    @Override
    public List<IVBDownloadRecord> getAllDownloadRecords() {
        // On the main-process side, the list comes from getAllRecords rather than a method of the
        // same name. The list instance the backend returns is handed back as is.
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().getAllDownloadRecords() :
                VBDownloadServiceImpl.getInstance().getAllRecords();
    }

    @Override
    public long getCacheSize() {
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().getCacheSize() :
                VBDownloadServiceImpl.getInstance().getCacheSize();
    }

    @Override
    public String getCurrentVersion() {
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().getCurrentVersion() :
                VBDownloadServiceImpl.getInstance().getCurrentVersion();
    }

    @Override
    public IVBDownloadRecord getDownloadRecord(String lid, String vid) {
        // lid and vid are forwarded unchanged to the selected backend. This layer adds no null or
        // empty check.
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().getDownloadRecord(lid, vid) :
                VBDownloadServiceImpl.getInstance().getDownloadRecord(lid, vid);
    }

    @Override
    public List<IVBDownloadRecord> getDownloadRecordsByState(int filter) {
        // The filter value goes straight through: to getDownloadRecordsByState in the child
        // process, or to getRecordsByState in the main process.
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance()
                        .getDownloadRecordsByState(filter) :
                VBDownloadServiceImpl.getInstance().getRecordsByState(filter);
    }

    @Override
    public List<IVBDownloadRecord> getFinishedRecords() {
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().getFinishedRecords() :
                VBDownloadServiceImpl.getInstance().getFinishedRecords();
    }

    @Override
    public List<IVBDownloadRecord> getUnFinishedRecords() {
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().getUnFinishedRecords() :
                VBDownloadServiceImpl.getInstance().getUnFinishedRecords();
    }

    public void onInit() {
        // VBOfflineDownloadServiceInitTask.init calls this after the process-specific init. The
        // flag therefore reflects the sPid that init may have just assigned.
        mIsInCacheProcess = android.os.Process.myPid() == VBChildProcessInitImpl.sPid;
    }

    @Override
    public boolean pauseDownload(String lid, String vid) {
        // Pausing is implemented by the backend's stopDownload. The boolean it returns is passed
        // to the caller unchanged.
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().stopDownload(lid, vid) :
                VBDownloadServiceImpl.getInstance().stopDownload(lid, vid);
    }

    @Override
    public void pushEvent(int event) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().pushEvent(event);
        } else {
            VBDownloadServiceImpl.getInstance().pushEvent(event);
        }
    }

    @Override
    public IVBDownloadRecord queryDownload(String lid, String vid) {
        // Forwarded to the backend's queryDownload, which is separate from getDownloadRecord
        // above. The result, possibly null, is returned as is.
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().queryDownload(lid, vid) :
                VBDownloadServiceImpl.getInstance().queryDownload(lid, vid);
    }

    @Override
    public void registerDownloadListener(IVBDownloadListener listener) {
        if (mIsInCacheProcess) {
            // The listener is stored by whichever backend the flag picks at this moment. Register
            // and unregister it while routing is the same, or the removal will target the other
            // backend.
            VBDownloadServiceChildProcessImpl.getInstance().registerDownloadListener(listener);
        } else {
            VBDownloadServiceImpl.getInstance().registerDownloadListener(listener);
        }
    }

    @Override
    public boolean removeDownload(String lid, String vid) {
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().removeDownload(lid, vid) :
                VBDownloadServiceImpl.getInstance().removeDownload(lid, vid);
    }

    @Override
    public void removeVideoStorage(String key) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().removeVideoStorage(key);
        } else {
            VBDownloadServiceImpl.getInstance().removeVideoStorage(key);
        }
    }

    @Override
    public boolean resumeDownload(VBDownloadParam param) {
        // The param object is handed over directly, and the backend's success flag is returned.
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance().resumeDownload(param) :
                VBDownloadServiceImpl.getInstance().resumeDownload(param);
    }

    @Override
    public void setCanDownloadAndPlay(boolean isCanDownloadAndPlay) {
        if (mIsInCacheProcess) {
            // The flag goes to the selected backend only. The other process's backend keeps its
            // own setting.
            VBDownloadServiceChildProcessImpl.getInstance()
                    .setCanDownloadAndPlay(isCanDownloadAndPlay);
        } else {
            VBDownloadServiceImpl.getInstance().setCanDownloadAndPlay(isCanDownloadAndPlay);
        }
    }

    @Override
    public void setCookie(String cookie) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setCookie(cookie);
        } else {
            VBDownloadServiceImpl.getInstance().setCookie(cookie);
        }
    }

    @Override
    public void setIsVip(boolean isVip) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setIsVip(isVip);
        } else {
            VBDownloadServiceImpl.getInstance().setIsVip(isVip);
        }
    }

    @Override
    public void setOfflineDownloadMultipleCount(int offlineDownloadMultipleCount) {
        if (mIsInCacheProcess) {
            // The count is forwarded without range checking. Any validation is left to the
            // backend.
            VBDownloadServiceChildProcessImpl.getInstance()
                    .setOfflineDownloadMultipleCount(offlineDownloadMultipleCount);
        } else {
            VBDownloadServiceImpl.getInstance()
                    .setOfflineDownloadMultipleCount(offlineDownloadMultipleCount);
        }
    }

    @Override
    public void setTryAccelerate(boolean isTryAccelerate) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setTryAccelerate(isTryAccelerate);
        } else {
            VBDownloadServiceImpl.getInstance().setTryAccelerate(isTryAccelerate);
        }
    }

    @Override
    public void setUpc(String upc) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setUpc(upc);
        } else {
            VBDownloadServiceImpl.getInstance().setUpc(upc);
        }
    }

    @Override
    public void setUserData(Map<String, Object> userData) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setUserData(userData);
        } else {
            VBDownloadServiceImpl.getInstance().setUserData(userData);
        }
    }

    @Override
    public void setVideoStorage(String videoStorageId, String storagePath) {
        if (mIsInCacheProcess) {
            // Registers a storage id together with its path. switchVideoStorage and
            // removeVideoStorage later refer to the storage by the id alone.
            VBDownloadServiceChildProcessImpl.getInstance()
                    .setVideoStorage(videoStorageId, storagePath);
        } else {
            VBDownloadServiceImpl.getInstance().setVideoStorage(videoStorageId, storagePath);
        }
    }

    @Override
    public boolean startDownload(VBDownloadParam param, @Nullable VBDownloadRecord vbDownloadRecord) {
        // Starting a download maps to the backend's addDownload. vbDownloadRecord may be null, and
        // it is forwarded as null.
        return mIsInCacheProcess ?
                VBDownloadServiceChildProcessImpl.getInstance()
                        .addDownload(param, vbDownloadRecord) :
                VBDownloadServiceImpl.getInstance().addDownload(param, vbDownloadRecord);
    }

    @Override
    public void startUpdateRecordByIndex(int index) {
        if (mIsInCacheProcess) {
            // The index is passed through without bounds checking.
            VBDownloadServiceChildProcessImpl.getInstance().startUpdateRecordByIndex(index);
        } else {
            VBDownloadServiceImpl.getInstance().startUpdateRecordByIndex(index);
        }
    }

    @Override
    public void switchVideoStorage(String videoStorageId) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().switchVideoStorage(videoStorageId);
        } else {
            VBDownloadServiceImpl.getInstance().switchVideoStorage(videoStorageId);
        }
    }

    @Override
    public void unregisterDownloadListener(IVBDownloadListener listener) {
        if (mIsInCacheProcess) {
            // This must reach the same backend that the listener was registered with, because the
            // two backends keep separate listener sets.
            VBDownloadServiceChildProcessImpl.getInstance().unregisterDownloadListener(listener);
        } else {
            VBDownloadServiceImpl.getInstance().unregisterDownloadListener(listener);
        }
    }

    /**
     * A holder class, so the singleton is built lazily and without explicit locking.
     */
    public static class IVBDownloadServiceSingletonHolder {
        private static final VBOfflineDownloadService sInstance = new VBOfflineDownloadService();

        private IVBDownloadServiceSingletonHolder() {
        }
    }
}
