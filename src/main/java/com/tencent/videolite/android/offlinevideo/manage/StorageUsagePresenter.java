/*
 * Keeps a storage usage view up to date. It listens for download actions and refreshes after a
 * successful add or delete, single or batch. refresh queries used space off the main thread and
 * delivers it, with the total space, to the view on the main thread. The listener is registered in
 * the constructor, so release must be called to unregister it and to stop pending results from
 * reaching the view.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.storage.OfflineStorageUtil;

import java.util.List;

public class StorageUsagePresenter {

    /**
     * Set by setView. While it is null, refresh does nothing.
     */
    private StorageUsageListener view;

    /**
     * Written by release and read by runnables posted to the main thread. Once true, every pending
     * update is dropped.
     */
    private volatile boolean destroyed;

    private DownloadListener2 downloadListener = new DownloadListener2(true) {

        @Override
        public void onAction(OfflineDownloadAction offlineDownloadAction, OfflineActionResult offlineActionResult, OfflineRecord offlineRecord) {
            // The download callback is moved to the main thread so that the destroyed check and
            // refresh run there.
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    if (!offlineActionResult.isSuccess) {
                        return;
                    }
                    // Only successful adds and deletes change used space, so other actions such as
                    // pausing are ignored.
                    if (offlineDownloadAction == OfflineDownloadAction.ADD || offlineDownloadAction == OfflineDownloadAction.DELETE) {
                        refresh();
                    }
                }
            });
        }

        @Override
        public void onBatchAction(OfflineDownloadBatchAction offlineDownloadBatchAction, OfflineActionResult offlineActionResult,
                                  List<OfflineRecord> list) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    if (!offlineActionResult.isSuccess) {
                        return;
                    }
                    // Of the batch actions, only a successful batch delete triggers a refresh.
                    if (offlineDownloadBatchAction == OfflineDownloadBatchAction.BATCH_DELETE) {
                        refresh();
                    }
                }
            });
        }

    };

    public StorageUsagePresenter() {
        // Registration happens on construction, so every presenter holds a service listener until
        // release.
        OfflineServiceLocator.getService().addListener(downloadListener);
    }

    public void setView(StorageUsageListener view) {
        this.view = view;
    }

    /**
     * 异步查询已用空间，回到主线程更新视图
     */
    public void refresh() {
        // Call setView before refresh, or the query is skipped entirely.
        if (view == null) {
            return;
        }
        OfflineStorageUtil.queryUsedSpaceAsync(new OfflineStorageUtil.SpaceCallback() {
            @Override
            public void onResult(final long usedSize) {
                // The space query may answer on a background thread, so the view update is posted
                // to the main thread.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again here because the query can finish after release was
                        // called.
                        if (destroyed) {
                            return;
                        }
                        // The total is read at delivery time, while the used size comes from the
                        // earlier async query.
                        long totalSize = OfflineStorageUtil.getTotalSpace();
                        view.onUsageChanged(usedSize, totalSize);
                    }
                });
            }
        });
    }


    public void release() {
        // The flag is set before the listener is removed, so callbacks already posted also see it
        // and return.
        destroyed = true;
        OfflineServiceLocator.getService().removeListener(downloadListener);
    }
}
