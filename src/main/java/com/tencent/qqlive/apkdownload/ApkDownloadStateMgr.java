/*
 * Serves per-package download progress and state to the ad code and fans change events out to
 * observers. Constructing it adds an ApkStateListener to the APK manager and registers the
 * reporter. That listener writes new values into progressCache and stateCache and notifies
 * progressObservers or stateObservers. queryProgress and queryState answer from the caches when
 * they hold a non-zero value. Otherwise they read the APK record, store the computed value and
 * answer with it. Each cache access locks the map it touches.
 */
package com.tencent.qqlive.apkdownload;

import android.text.TextUtils;

import com.tencent.qqlive.apkdownload.listener.ApkDownloadApi;
import com.tencent.qqlive.apkdownload.listener.DownloadProgressListener;
import com.tencent.qqlive.apkdownload.listener.ProgressCallback;
import com.tencent.qqlive.apkdownload.listener.StateCallback;
import com.tencent.qqlive.utils.WeakListenerList;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskCallback;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;

import java.util.HashMap;
import java.util.Map;

public class ApkDownloadStateMgr implements ApkDownloadApi {
    /**
     * These lists are package-visible because ApkStateListener notifies them directly.
     */
    WeakListenerList<DownloadProgressListener> progressObservers = new WeakListenerList<>();
    WeakListenerList<DownloadProgressListener> stateObservers = new WeakListenerList<>();
    /**
     * Last known progress percentage and mapped state for each package name. They are shared with
     * ApkStateListener, which overwrites them on every event.
     */
    final Map<String,Integer> progressCache = new HashMap<>();
    final Map<String,Integer> stateCache = new HashMap<>();

    private ApkPackageListener apkListener = new ApkStateListener(this, true);

    /**
     * Each construction adds another listener to the APK manager. DownloadManagerHolder keeps one
     * instance in a static field.
     */
    public ApkDownloadStateMgr() {
        // 注册
        ApkMgrRegistry.getApkMgrApi().addPackageListener(apkListener);
        ApkDownloadReporter.getInstance().register();
    }

    @Override
    public void queryProgress(final String pkgName, final ProgressCallback callback) {
        if (callback == null) {
            return;
        }
        // Empty names answer 0 without touching the cache.
        if (TextUtils.isEmpty(pkgName)) {
            callback.onResult(0);
            return;
        }
        Integer progress;
        synchronized (progressCache) {
            progress = progressCache.get(pkgName);
        }
        // A cached 0 counts as a miss, so a package at 0% is re-read from its record on every
        // query.
        if (progress != null && progress > 0) {
            callback.onResult(progress);
        } else {
            ApkMgrRegistry.getApkMgrApi().observeRecord(pkgName, new ApkTaskCallback() {
                @Override
                public void onRecord(ApkRecord apkRecord) {
                    int progress = 0;
                    if (apkRecord != null) {
                        long downloadSize = apkRecord.downloadedFileSize;
                        // Missing download params or a zero total leave progress at 0. For
                        // example, 45 of 60 bytes gives 0.75 × 100 = 75. The int cast truncates,
                        // so 599 of 600 gives 99.
                        long totalSize = apkRecord.downloadParams == null ? 0 : apkRecord.downloadParams.totalFileSize();
                        if (totalSize > 0) {
                            progress = (int)((downloadSize * 1.0f / totalSize) * 100);
                        }
                    }
                    // The fresh value is cached before answering, so later queries can be served
                    // from the map.
                    synchronized (progressCache) {
                        progressCache.put(pkgName, progress);
                    }
                    callback.onResult(progress);
                }
            });
        }
    }

    @Override
    public void queryState(final String pkgName, final StateCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(pkgName)) {
            callback.onResult(0);
            return;
        }
        Integer mappedState;
        synchronized (stateCache) {
            mappedState = stateCache.get(pkgName);
        }
        // As with progress, a cached 0 is treated as missing and triggers a fresh record read.
        if (mappedState != null && mappedState != 0) {
            // 已被缓存
            callback.onResult(mappedState);
        } else {
            ApkMgrRegistry.getApkMgrApi().observeRecord(pkgName, new ApkTaskCallback() {
                @Override
                public void onRecord(ApkRecord apkRecord) {
                    // A null record is mapped as UNKNOWN, which gives 10 if the package is
                    // installed and 0 otherwise.
                    DownloadStateV2 downloadState = apkRecord != null ? apkRecord.downloadState : DownloadStateV2.UNKNOWN;
                    int mappedState = AdDownloadStateMapper.mapState(pkgName, downloadState);
                    synchronized (stateCache) {
                        stateCache.put(pkgName, mappedState);
                    }
                    callback.onResult(mappedState);
                }
            });
        }
    }

    /**
     * Registers for progress events only; state events need addStateListener.
     */
    @Override
    public void addListener(DownloadProgressListener progressListener) {
        progressObservers.add(progressListener);
    }

    @Override
    public void addStateListener(DownloadProgressListener progressListener) {
        stateObservers.add(progressListener);
    }

    @Override
    public void removeProgressListener(DownloadProgressListener progressListener) {
        progressObservers.remove(progressListener);
    }

    @Override
    public void removeStateListener(DownloadProgressListener progressListener) {
        stateObservers.remove(progressListener);
    }

}
