/*
 * Singleton registry that fans download events out to registered DownloadListener2 objects.
 * matches filters state, progress and action events per listener, while batch actions and
 * refreshes go to every listener. Listeners are walked from the end of the list to the front. A
 * non-success state or a failed action first asks OfflineModule for a login refresh, then
 * delivers.
 */
package com.tencent.videolite.android.offlinevideo.api.download.listener;

import android.text.TextUtils;

import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class DownloadListenerDispatcher extends ListenerRegistry<DownloadListener2> {

    /**
     * LazyValue creates the dispatcher on the first getInstance call.
     */
    private static LazyValue<DownloadListenerDispatcher> instanceFactory = new LazyValue<DownloadListenerDispatcher>() {
        @Override
        protected DownloadListenerDispatcher create(Object... args) {
            return new DownloadListenerDispatcher();
        }
    };

    private DownloadListenerDispatcher() {

    }

    public static DownloadListenerDispatcher getInstance() {
        return instanceFactory.get();
    }

    /* 派发状态更新事件 */
    public void dispatchStateChanged(OfflineDownloadState state, OfflineConstants.OfflineErrorCode errorCode, OfflineRecord record, boolean isFistCallbackForFresh) {
        // Any error code other than success triggers the login refresh before listeners are
        // called.
        if (errorCode != OfflineConstants.OfflineErrorCode.ERROR_CODE_SUCCESS) {
            OfflineModule.requestLoginRefresh();
        }
        List<DownloadListener2> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            DownloadListener2 listener = listeners.get(i);
            // With isFistCallbackForFresh true, only global listeners match; otherwise matchAll or
            // the listener's vid and groupId decide.
            if (matches(listener.matchAll, listener.vid, listener.groupId, listener.global, record.vid, record.groupId, isFistCallbackForFresh)) {
                listener.onStateChanged(state, errorCode, record);
            }
        }
    }

    /* 派发下载进度更新事件 */
    public void dispatchProgress(String vid, String groupId, String definition, long downloadedSize, int speed, int percent, long totalSize, int status) {
        List<DownloadListener2> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            DownloadListener2 listener = listeners.get(i);
            // Progress always passes false as the refresh flag, so a GlobalDownloadListener, which
            // has no ids and matchAll off, never receives progress.
            if (matches(listener.matchAll, listener.vid, listener.groupId, listener.global, vid, groupId, false)) {
                listener.onProgress(vid, groupId, definition, downloadedSize, speed, percent, totalSize, status);
            }
        }
    }

    public void dispatchAction(OfflineDownloadAction action, OfflineActionResult result, OfflineRecord record, boolean callFlash) {
        // result must be non-null; a failed result requests a login refresh first.
        if (!result.isSuccess) {
            OfflineModule.requestLoginRefresh();
        }
        List<DownloadListener2> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            DownloadListener2 listener = listeners.get(i);
            // callFlash acts as the refresh flag: when true, only global listeners get the action.
            if (matches(listener.matchAll, listener.vid, listener.groupId, listener.global, record.vid, record.groupId, callFlash)) {
                listener.onAction(action, result, record);
            }
        }
    }

    public void dispatchBatchAction(OfflineDownloadBatchAction action, OfflineActionResult result, List<OfflineRecord> recordDoes) {
        List<DownloadListener2> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            DownloadListener2 listener = listeners.get(i);
            // No filtering: each listener gets the whole list, whatever its vid, groupId or flags.
            listener.onBatchAction(action, result, recordDoes);
        }
    }

    public void dispatchRefresh() {
        List<DownloadListener2> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            DownloadListener2 listener = listeners.get(i);
            listener.onRefresh();
        }
    }

    /**
     * Checks in order: the refresh flag, then matchAll, then the ids. With both ids set, both must
     * equal the record's; with one set, only that one is compared; with neither set, nothing
     * matches. Example: a listener with vid "a" and an empty groupId matches records ("a","g1")
     * and ("a","g2") but not ("b","g1").
     */
    private boolean matches(boolean listenerClassify, String listenerVid, String listenerGroupId, boolean listenerGlobal, String recordVid, String recordGroupId, boolean isSystemRefresh) {
        if (isSystemRefresh) {
            // On a refresh the global flag alone decides, so matchAll listeners that are not
            // global are skipped.
            return listenerGlobal;
        }
        if (listenerClassify) {
            return true;
        }
        if (!TextUtils.isEmpty(listenerVid) && !TextUtils.isEmpty(listenerGroupId)) {
            if (listenerVid.equals(recordVid) && listenerGroupId.equals(recordGroupId)) {
                return true;
            }
        } else if (!TextUtils.isEmpty(listenerVid) && TextUtils.isEmpty(listenerGroupId)) {
            if (listenerVid.equals(recordVid)) {
                return true;
            }
        } else if (TextUtils.isEmpty(listenerVid) && !TextUtils.isEmpty(listenerGroupId)) {
            if (listenerGroupId.equals(recordGroupId)) {
                return true;
            }
        }
        return false;
    }
}
