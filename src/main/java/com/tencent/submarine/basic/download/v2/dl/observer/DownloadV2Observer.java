/*
 * Fans download events out to registered DownloadV2Callback observers through one shared instance.
 * Each public method hands a Runnable to HandlerUtils.post, and that Runnable reads the observer
 * list and walks it from last to first. Per-record events go only to the callbacks isMatch picks
 * by batch flag, listen-all flag or record key. Batch action results go to every observer.
 */
package com.tencent.submarine.basic.download.v2.dl.observer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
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

public class DownloadV2Observer extends Observable<DownloadV2Callback> {

    /**
     * The Singleton helper calls create to build the instance, and the private constructor leaves
     * getInstance as the only way to obtain one.
     */
    private static Singleton<DownloadV2Observer> sInstance = new Singleton<DownloadV2Observer>() {
        @Override
        public DownloadV2Observer create(Object... params) {
            return new DownloadV2Observer();
        }
    };


    private DownloadV2Observer() {
    }

    public static DownloadV2Observer getInstance() {
        return sInstance.get();
    }

    /**
     * Matching uses the caller's isBatch, so a batch state change reaches only callbacks with
     * isListenBatch set.
     */
    public void onUpdateState(DownloadStateV2 state, DownloadErrorCode errorCode, @NonNull DownloadV2Record record, boolean isBatch) {
        HandlerUtils.post(() -> {
            final List<DownloadV2Callback> list = getObservers();
            for (int i = list.size() - 1; i >= 0; --i) {
                final DownloadV2Callback callback = list.get(i);
                if (isMatch(callback, record, isBatch)) {
                    callback.onUpdateState(state, errorCode, record);
                }
            }
        });
    }

    /**
     * Progress is always matched as non-batch, so it reaches only listen-all callbacks and those
     * whose listenKey equals record.key. The total size is read from the record's download params
     * inside the posted Runnable rather than passed in by the caller.
     */
    public void onProgress(String key, long downloadedSize, long speed, DownloadV2Record record) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                final List<DownloadV2Callback> list = getObservers();
                for (int i = list.size() - 1; i >= 0; --i) {
                    DownloadV2Callback callback = list.get(i);
                    if (isMatch(callback, record, false)) {
                        callback.onProgress(key, downloadedSize, speed, record.downloadParams.totalFileSize());
                    }
                }
            }
        });

    }

    public void onActionResult(DownloadV2Action action, DownloadV2ActionResult actionResult, @NonNull DownloadV2Record record, boolean isBatch) {
        HandlerUtils.post(() -> {
            final List<DownloadV2Callback> list = getObservers();
            for (int i = list.size() - 1; i >= 0; --i) {
                final DownloadV2Callback callback = list.get(i);
                if (isMatch(callback, record, isBatch)) {
                    callback.onActionResult(action, actionResult, record);
                }
            }
        });
    }

    /**
     * Nothing is filtered here: every observer gets the batch result, whatever its listen flags.
     */
    public void onBatchActionResult(DownloadV2BatchAction action, DownloadV2ActionResult result, List<DownloadV2Record> actions) {
        HandlerUtils.post(() -> {
            final List<DownloadV2Callback> list = getObservers();
            for (int i = list.size() - 1; i >= 0; --i) {
                final DownloadV2Callback callback = list.get(i);
                callback.onBatchActionResult(action, result, actions);
            }
        });
    }

    /**
     * A batch event ignores isListenAll and listenKey entirely. Otherwise listen-all wins, and
     * failing that a non-empty listenKey must equal record.key; a null or empty key matches
     * nothing. Example: listenKey "a" and record.key "a" with isBatch false gives true, but the
     * same callback with isBatch true and isListenBatch false gives false.
     */
    private boolean isMatch(DownloadV2Callback callback, DownloadV2Record record, boolean isBatch) {
        if (isBatch) {
            return callback.isListenBatch;
        }

        if (callback.isListenAll) {
            return true;
        } else if (!TextUtils.isEmpty(callback.listenKey)) {
            return callback.listenKey.equals(record.key);
        } else {
            return false;
        }
    }
}
