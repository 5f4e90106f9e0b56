/*
 * Keeps the rows of the downloading list in step with the offline download service. The
 * constructor registers a DownloadListener2 with the service. Its state and progress callbacks
 * post work to the main thread, find the matching DownloadingVideoItem by vid and groupId in the
 * refresh manager's item store, then either update that item's OfflineRecord and notify the
 * adapter, or remove the row once the download is finished. setRefreshManager must be called
 * before updates can land; until then every lookup returns null. release sets a volatile flag that
 * every posted task checks, then unregisters the listener, so tasks queued before release do
 * nothing once it has run.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.manage.downloading.item.DownloadingVideoItem;
import com.tencent.videolite.android.offlinevideo.manage.downloading.models.DownloadingVideoModel;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * @desc 正在下载项进度、状态管理
 */
public class DownloadingStateManager {

    /**
     * Set only by release and read at the start of each posted task. It is volatile so the value
     * written by release is seen by whichever thread reads it next.
     */
    private volatile boolean released;
    private DataRefreshPresenter refreshManager;

    /**
     * Registration happens at construction, so every instance stays a service listener until
     * release is called.
     */
    public DownloadingStateManager() {
        OfflineServiceLocator.getService().addListener(downloadListener);
    }

    public void setRefreshManager(DataRefreshPresenter refreshManager) {
        this.refreshManager = refreshManager;
    }

    /**
     * Scans the whole item store and returns the first DownloadingVideoItem whose record matches
     * both vid and groupId, comparing with StringUtils.isEqual. Definition is not compared, so two
     * rows sharing a vid and groupId both match, and the earlier one wins.
     */
    private DownloadingVideoItem findItemByIds(String vid, String groupId) {
        if (!hasRefreshManager()) {
            return null;
        }
        for (SimpleItem item : refreshManager.getItemStore().getItems()) {
            if (!(item instanceof DownloadingVideoItem)) {
                continue;
            }
            DownloadingVideoItem downloadingVideoItem = (DownloadingVideoItem) item;
            // 对比记录
            if (StringUtils.isEqual(downloadingVideoItem.getModel().mOriginData.vid, vid)
                    && StringUtils.isEqual(downloadingVideoItem.getModel().mOriginData.groupId, groupId)) {
                return downloadingVideoItem;
            }
        }
        return null;
    }

    /**
     * Guards against stale positions. -1 is treated as already removed, and a position at or
     * beyond the list size is ignored; for example, with 3 items, position 3 returns without
     * changing anything.
     */
    private void removeItem(int adapterPos) {
        if (!hasRefreshManager()) {
            return;
        }
        if (released) return;
        if (adapterPos == -1) {
            //已经移除
            return;
        }

        ItemStore itemStore = refreshManager.getItemStore();
        if (itemStore == null || AndroidUtils.isEmpty(itemStore.getItems())) {
            return;
        }
        if (itemStore.getItems().size() <= adapterPos) {
            return;
        }
        // The item is removed from the store before notifyItemRemoved, so the adapter's item count
        // already matches the removal it is told about.
        itemStore.getItems().remove(adapterPos);
        refreshManager.getListProxy().getRecyclerAdapter().notifyItemRemoved(adapterPos);
    }

    private boolean hasRefreshManager() {
        return refreshManager != null;
    }

    private DownloadListener2 downloadListener = new DownloadListener2(true) {
        @Override
        public void onStateChanged(final OfflineDownloadState curStatus, final OfflineConstants.OfflineErrorCode errorCode, final OfflineRecord
                record) {

            // All handling is posted to the main thread, where the item store and the adapter are
            // read and changed.
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    // Any non-success code shows its msg as a short toast, even when the record is
                    // not in this list.
                    if (errorCode != OfflineConstants.OfflineErrorCode.ERROR_CODE_SUCCESS) {
                        ToastUtils.showShortText(AppGlobals.getAppContext(), errorCode.msg);
                    }
                    TraceLog.trace("offline_downloading", "onUpdateState", "curStatus=" + curStatus + ", errorCode=" + errorCode + ", record=" + record);

                    // Records that have no matching row are logged and otherwise ignored.
                    DownloadingVideoItem item = findItemByIds(record.vid, record.groupId);
                    if (item == null) {
                        TraceLog.trace("offline_downloading", "onUpdateState", "没找到这条记录");
                        return;
                    }
                    SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) refreshManager.getListProxy().getRecyclerAdapter();
                    // A finished download removes its row. If that leaves the store empty,
                    // requestLoad(1004) reloads the page from the service instead of leaving a
                    // bare list.
                    if (OfflineDownloadState.isDownloadFinished(curStatus)) {
                        TraceLog.trace("offline_downloading", "onUpdateState", "下载完成，移除记录");
                        removeItem(item.getPos());
                        if (AndroidUtils.isEmpty(refreshManager.getItemStore().getItems())) {
                            TraceLog.trace("offline_downloading", "onUpdateState", "没有记录，刷新页面");
                            refreshManager.requestLoad(1004);
                        }
                    } else {
                        // Any other state is copied into the row's record and only that row is
                        // redrawn; a row without a record is skipped.
                        OfflineRecord originData = item.getModel().mOriginData;
                        if (originData == null) {
                            return;
                        }
                        // The new state is written into the record before notifyItemChanged, so the row
                        // is redrawn with it.
                        originData.downloadState = curStatus;
                        // 其他情况，直接刷新对应的item
                        adapter.notifyItemChanged(item.getPos());
                    }
                }
            });
        }

        // Handles progress only for rows already in the list. It stores both speeds on the model,
        // writes trueSize into currentDownloadSize, and redraws that single row.
        @Override
        public void onProgress(final String vid, final String groupId, String definition, final long trueSize, final int normalSpeed, final int accelerateSpeed,
                               long totalSize, final int percent) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }

                    DownloadingVideoItem item = findItemByIds(vid, groupId);
                    if (item == null) {
                        return;
                    }
                    DownloadingVideoModel model = item.getModel();
                    OfflineRecord originData = model.mOriginData;
                    if (originData == null) {
                        return;
                    }

                    model.setNormalSpeed(normalSpeed);
                    model.setAccelerateSpeed(accelerateSpeed);
                    // 设置最新进度
                    originData.currentDownloadSize = trueSize;
                    // Every progress event marks the record DOWNLOADING, so a row last drawn in
                    // another state shows as downloading on the next tick.
                    originData.downloadState = OfflineDownloadState.DOWNLOADING;

                    SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) refreshManager.getListProxy().getRecyclerAdapter();
                    adapter.notifyItemChanged(item.getPos());
                }
            });
        }
    };

    /**
     * The flag is set before unregistering, so tasks already posted to the main thread exit early
     * even if they run after this call.
     */
    public void release() {
        released = true;
        OfflineServiceLocator.getService().removeListener(downloadListener);
    }
}
