/*
 * Singleton registry that fans download events out to DownloadListener2 instances. Each dispatch
 * method posts a Runnable to the main thread. When that Runnable runs, it reads the current
 * listener list, walks it from last index to first and calls the matching handler. State, progress
 * and single-action events pass through shouldNotify, which filters by the force flag, matchAll
 * and tag; batch actions go to every listener unfiltered.
 */
package com.tencent.videolite.android.download.v2.dl.notify;

import android.text.TextUtils;

import com.tencent.qqlive.utils.MainThreadHandler;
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

/**
 * 描述：监听管理器
 */
public class ListenerDispatcher extends ListenerRegistry<DownloadListener2> {

    /**
     * Builds the instance; the constructor is private, so getInstance through this holder is the
     * only way to obtain one.
     */
    private static LazyValue<ListenerDispatcher> holder = new LazyValue<ListenerDispatcher>() {
        @Override
        protected ListenerDispatcher create(Object... varargs) {
            return new ListenerDispatcher();
        }
    };

    private ListenerDispatcher() {

    }

    public static ListenerDispatcher getInstance() {
        return holder.get();
    }

    /**
     * 分发状态变化
     */
    public void dispatchStateChanged(DownloadStateV2 newState, DownloadErrorCode code, DownloadRecord taskInfo, boolean force) {

        DownloadErrorCode successCode = DownloadErrorCode.SUCCESS;

        // Listeners are called later on the main thread, not on the caller's thread. The list is
        // read at that moment, not when the event was posted.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                List<DownloadListener2> list = ListenerDispatcher.this.getListeners();
                for (int index = list.size() - 1; index >= 0; index--) {

                    DownloadListener2 listener = list.get(index);

                    if (shouldNotify(listener, taskInfo, force)) {
                        listener.onStateChanged(newState, code, taskInfo);
                    }
                }
            }
        });
    }

    /**
     * Progress is never forced, so global-only listeners such as DefaultListener do not get it.
     * Only matchAll listeners and those whose tag equals the record key do.
     */
    public void dispatchProgress(String tag, long accTotal, long speedPerSecond, DownloadRecord taskInfo) {

        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                List<DownloadListener2> list = ListenerDispatcher.this.getListeners();
                for (int index = list.size() - 1; index >= 0; index--) {

                    DownloadListener2 listener = list.get(index);

                    if (shouldNotify(listener, taskInfo, false)) {
                        // totalFileSize is read from the record's params when the Runnable runs,
                        // not when dispatchProgress was called.
                        listener.onProgress(tag, accTotal, speedPerSecond, taskInfo.downloadParams.totalFileSize());
                    }
                }
            }
        });
    }

    public void dispatchAction(DownloadV2Action action, DownloadV2ActionResult result, DownloadRecord taskInfo, boolean force) {

        if (result.isSuccess) {
            // do nothing
        }

        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                List<DownloadListener2> list = ListenerDispatcher.this.getListeners();
                for (int index = list.size() - 1; index >= 0; index--) {

                    DownloadListener2 listener = list.get(index);

                    if (shouldNotify(listener, taskInfo, force)) {
                        listener.onAction(action, result, taskInfo);
                    }
                }
            }
        });
    }

    /**
     * There is no shouldNotify check here: every registered listener gets the batch, whatever its
     * flags or tag.
     */
    public void dispatchBatchAction(DownloadV2BatchAction action, DownloadV2ActionResult result, List<DownloadRecord> taskInfos) {

        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener2> list = ListenerDispatcher.this.getListeners();
                for (int index = list.size() - 1; index >= 0; index--) {

                    DownloadListener2 listener = list.get(index);
                    listener.onBatchAction(action, result, taskInfos);
                }
            }
        });
    }

    /**
     * 判断是否为全局监听，或者是tag和id匹配的命令
     */
    private boolean shouldNotify(DownloadListener2 listener, DownloadRecord info, boolean force) {
        // 强制通知时只回调全局监听
        if (force) {
            // Force ignores matchAll and tag entirely, so a matchAll listener that is not global
            // is skipped.
            return listener.global;
        }

        if (listener.matchAll) {
            return true;
        }

        // Example: a listener with tag "a" and both flags false gets a non-forced event for a
        // record whose key is "a", but nothing when force is true.
        if (!TextUtils.isEmpty(listener.tag)) {
            return listener.tag.equals(info.key);
        }
        // Reached only when matchAll is false and the tag is empty, as for DefaultListener on a
        // non-forced event.
        return false;
    }

}
