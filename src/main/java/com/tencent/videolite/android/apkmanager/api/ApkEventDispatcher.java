/*
 * Sends APK events, from one lazily created process-wide instance, to each registered
 * ApkPackageListener. ApkMgrImpl feeds it download-side events (state, progress, single and batch
 * actions) from its download observer, and system package broadcasts from its receiver. Each
 * dispatch method walks the listener list from the last index to the first and calls one hook on
 * each listener. Download-side events reach every listener without filtering. Install results and
 * package added, replaced and removed events first pass through matchesPackage.
 */
package com.tencent.videolite.android.apkmanager.api;

import android.text.TextUtils;

import com.tencent.videolite.android.download.v2.dl.listener.DownloadListener2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class ApkEventDispatcher extends ListenerRegistry<ApkPackageListener> {

    /**
     * create runs on the first get call; the params passed to it are not used.
     */
    private static LazyValue<ApkEventDispatcher> instanceHolder = new LazyValue<ApkEventDispatcher>() {
        @Override
        protected ApkEventDispatcher create(Object... params) {
            return new ApkEventDispatcher();
        }
    };

    /**
     * Private, so getInstance is the only way to reach the dispatcher.
     */
    private ApkEventDispatcher() {
    }

    public static ApkEventDispatcher getInstance() {
        return instanceHolder.get();
    }

    /**
     * The record is cast to ApkRecord for each listener, so a record of another DownloadRecord
     * subclass throws ClassCastException at the first listener and the rest are not called.
     */
    public void dispatchStateChanged(DownloadStateV2 state, DownloadErrorCode errorCode, DownloadRecord record) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            listener.onStateChanged(state, errorCode, (ApkRecord) record);
        }
    }

    /**
     * Goes to every listener whatever its tag; the task key arrives as packageName.
     */
    public void dispatchProgress(String packageName, long offset, long total, long speed) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            listener.onProgress(packageName, offset, total, speed);
        }
    }

    public void dispatchAction(DownloadV2Action action, DownloadV2ActionResult result, DownloadRecord record) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            listener.onAction(action, result, (ApkRecord) record);
        }
    }

    public void dispatchBatchAction(DownloadV2BatchAction action, DownloadV2ActionResult result, List<ApkRecord> records) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            listener.onBatchAction(action, result, records);
        }
    }

    /**
     * Only listeners that pass matchesPackage get the result: a listener built with matchAll false
     * and tag "com.a" hears about "com.a" and nothing else.
     */
    public void dispatchInstallResult(String packageName, boolean result) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            if (matchesPackage(listener, packageName)) {
                listener.onInstallResult(packageName, result);
            }
        }
    }

    public void dispatchPackageAdded(String packageName) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            if (matchesPackage(listener, packageName)) {
                listener.onPackageAdded(packageName);
            }
        }
    }

    public void dispatchPackageReplaced(String packageName) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            if (matchesPackage(listener, packageName)) {
                listener.onPackageReplaced(packageName);
            }
        }
    }

    public void dispatchPackageRemoved(String packageName) {
        List<ApkPackageListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ApkPackageListener listener = listeners.get(i);
            if (matchesPackage(listener, packageName)) {
                listener.onPackageRemoved(packageName);
            }
        }
    }

    /**
     * True for any matchAll listener; otherwise the tag must be non-empty and equal packageName,
     * so an empty tag never matches and a null packageName reaches only matchAll listeners.
     */
    private boolean matchesPackage(DownloadListener2 listener, String packageName) {
        return listener.matchAll || (!TextUtils.isEmpty(listener.tag) && listener.tag.equals(packageName));
    }
}
