/*
 * Receives APK manager events for ApkDownloadStateMgr and turns them into cached values and
 * observer callbacks. Install and replace events set state 10. Removal re-reads the record and
 * maps it. Download-state changes go through AdDownloadStateMapper.mapState, and progress events
 * become a percentage. In each case the new value is swapped into the owner's cache under that
 * map's lock, then the matching observer list is told the previous and new values outside the
 * lock.
 */
package com.tencent.qqlive.apkdownload;

import android.text.TextUtils;

import com.tencent.qqlive.apkdownload.listener.DownloadProgressListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.WeakListenerList;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskCallback;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;

class ApkStateListener extends ApkPackageListener {
    /**
     * The owner whose caches and observer lists this listener writes and notifies.
     */
    final ApkDownloadStateMgr stateMgr;

    ApkStateListener(ApkDownloadStateMgr stateMgr, boolean reportEnable) {
        super(reportEnable);
        this.stateMgr = stateMgr;
    }

    @Override
    public void onPackageAdded(final String pkgName) {
        // 10 is the same code mapState returns for an installed package.
        notifyStateChanged(pkgName, 10);
    }

    @Override
    public void onPackageReplaced(String pkgName) {
        notifyStateChanged(pkgName, 10);
    }

    @Override
    public void onPackageRemoved(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            QAdLog.warn("ApkDownloadStateMgrImpl", "onApkRemoved, pkgName is empty, return.");
            return;
        }
        // APK被删除，重新查询状态
        ApkMgrRegistry.getApkMgrApi().observeRecord(pkgName, new ApkTaskCallback() {
            @Override
            public void onRecord(ApkRecord apkRecord) {
                // mapState checks installation again here, so a package that is still present
                // yields 10 whatever the record says.
                DownloadStateV2 downloadState = apkRecord != null ? apkRecord.downloadState : DownloadStateV2.UNKNOWN;
                int mappedState = AdDownloadStateMapper.mapState(pkgName, downloadState);
                notifyStateChanged(pkgName, mappedState);
            }
        });
    }

    @Override
    public void onProgress(String pkgName, long downloadSize, long downloadRate, long totalSize) {
        final int progress;
        // Same formula as queryProgress: 0 when the total is unknown, otherwise a truncated
        // percentage. For example, 30 of 120 gives 25.
        if (totalSize > 0) {
            progress = (int)((downloadSize * 1.0f / totalSize) * 100);
        } else {
            progress = 0;
        }
        final int lastProgress;  // 通知回调中不能访问progress, 这里做了一次中转
        // Reading the old value and storing the new one in a single locked block keeps another
        // event from slipping between them. Each notification therefore carries the value it
        // replaced. A package seen for the first time reports 0 as its previous progress.
        synchronized (stateMgr.progressCache) {
            Integer lastResult = stateMgr.progressCache.get(pkgName); // 上一次进度
            lastProgress = lastResult != null ? lastResult : 0;
            stateMgr.progressCache.put(pkgName, progress);
        }
        // Observers are called after the lock is released, so listener code never runs while the
        // cache is locked.
        stateMgr.progressObservers.notifyListeners(new WeakListenerList.Notifier(){
            @Override
            public void onNotify(Object listener) {
                notifyListener((DownloadProgressListener) listener);
            }
            public void notifyListener(DownloadProgressListener listener) {
                if (listener != null) {
                    listener.onProgressChanged(pkgName, lastProgress, progress);
                }
            }
        });
    }

    @Override
    public void onStateChanged(DownloadStateV2 downloadState, DownloadErrorCode errorCode,
                                       ApkRecord apkRecord) {
        // apkRecord and its downloadParams must be non-null here, since both are dereferenced.
        int state = AdDownloadStateMapper.mapState(apkRecord.downloadParams.pkgName(), downloadState);
        notifyStateChanged(apkRecord.downloadParams.pkgName(), state);
    }

    /**
     * Notifies even when the state is unchanged, so observers can receive equal lastState and
     * currentState.
     */
    private void notifyStateChanged(String pkgName, int state) {
        Integer lastMappedState;
        synchronized (stateMgr.stateCache) {
            lastMappedState = stateMgr.stateCache.get(pkgName);
            stateMgr.stateCache.put(pkgName, state);
        }
        // A package with no cached state reports 0 as its previous state.
        final int lastState = lastMappedState == null ? 0 : lastMappedState;
        stateMgr.stateObservers.notifyListeners(new WeakListenerList.Notifier(){
            @Override
            public void onNotify(Object listener) {
                notifyListener((DownloadProgressListener) listener);
            }
            public void notifyListener(DownloadProgressListener listener) {
                if (listener != null) {
                    listener.onStateChanged(pkgName, lastState, state);
                }
            }
        });
    }
}
