/*
 * Singleton that passes apk download and install events on to the registered ApkStateCallback
 * observers. Action results, batch results, progress and state updates go to every observer, and
 * single records are cast to ApkRecord. Install-failed, start-install, installed, removed and
 * replaced events go only to observers that listen to all packages or whose listen key equals the
 * package name. Each dispatch walks the observer list by index from the last entry to the first.
 */
package com.tencent.submarine.business.apkmanager.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.callback.DownloadV2Callback;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.List;

/** Apk下载监听 */
public class ApkObserver extends Observable<ApkStateCallback> {
    /**
     * Holds the one instance, built by create, which ignores its arguments.
     */
    private static Singleton<ApkObserver> sInstance = new Singleton<ApkObserver>() {
        @Override
        public ApkObserver create(Object... args) {
            return new ApkObserver();
        }
    };

    /**
     * Private, so instances come only through getInstance.
     */
    private ApkObserver() {}

    public static ApkObserver getInstance() {
        return sInstance.get();
    }

    /**
     * A listen-all observer matches any package; otherwise its key must be non-empty and equal to
     * the package name. For example, key "a.b" matches "a.b" but not "a.c", and an empty key
     * matches nothing.
     */
    private boolean isMatch(DownloadV2Callback callback, String packageName) {
        if (callback.isListenAll) {
            return true;
        }

        return !TextUtils.isEmpty(callback.listenKey) && callback.listenKey.equals(packageName);
    }

    /**
     * The record must be an ApkRecord at runtime or the cast throws ClassCastException; no package
     * filter is applied here.
     */
    public void onActionResult(
            DownloadV2Action action, DownloadV2ActionResult result, @NonNull DownloadV2Record record) {
        List<ApkStateCallback> list = getObservers();
        // Indices run from size-1 down to 0, so observers are called in reverse list order.
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkStateCallback callback = list.get(i);
            callback.onActionResult(action, result, (ApkRecord) record);
        }
    }

    /**
     * Only matching observers are told, and isFirstInstall is passed through unchanged.
     */
    public void onApkInstallFailed(String packageName, boolean isFirstInstall) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkStateCallback callback = list.get(i);
            if (isMatch(callback, packageName)) {
                callback.onApkInstallFailed(packageName, isFirstInstall);
            }
        }
    }

    public void onApkInstalled(String packageName) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkStateCallback callback = list.get(i);
            if (isMatch(callback, packageName)) {
                callback.onApkInstalled(packageName);
            }
        }
    }

    public void onApkRemoved(String packageName) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkStateCallback callback = list.get(i);
            if (isMatch(callback, packageName)) {
                callback.onApkRemoved(packageName);
            }
        }
    }

    public void onApkReplaced(String packageName) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkStateCallback callback = list.get(i);
            if (isMatch(callback, packageName)) {
                callback.onApkReplaced(packageName);
            }
        }
    }

    /**
     * Forwards to the callback's onApkStartInstall, the callback-side name for this event.
     */
    public void onApkStartInstalled(String packageName, boolean isFirstInstall) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkStateCallback callback = list.get(i);
            if (isMatch(callback, packageName)) {
                callback.onApkStartInstall(packageName, isFirstInstall);
            }
        }
    }

    /**
     * Every observer receives the whole record list, with no package filter.
     */
    public void onBatchActionResult(
            DownloadV2BatchAction action, DownloadV2ActionResult result, List<ApkRecord> apkRecords) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).onBatchActionResult(action, result, apkRecords);
        }
    }

    /**
     * No package filter is applied, so each observer receives progress for every package and can
     * check packageName itself.
     */
    public void onProgress(
            String packageName, long totalSize, long curSize, long speedByteSize) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).onProgress(packageName, totalSize, curSize, speedByteSize);
        }
    }

    /**
     * Like onActionResult, this casts the record to ApkRecord and applies no package filter.
     */
    public void onUpdateState(
            DownloadStateV2 state, DownloadErrorCode errorCode, @NonNull DownloadV2Record record) {
        List<ApkStateCallback> list = getObservers();
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkStateCallback callback = list.get(i);
            callback.onUpdateState(state, errorCode, (ApkRecord) record);
        }
    }
}
