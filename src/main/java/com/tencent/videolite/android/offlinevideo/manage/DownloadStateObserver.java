/*
 * Keeps the caching-folder row of the offline manage list in step with the download service. The
 * constructor registers one listener with the service. Its state and progress callbacks post work
 * to the main thread, find the first CachingFolderAdapter in the presenter's item store, patch the
 * matching OfflineRecord in that item's model and redraw only that row. A finished download
 * instead asks the presenter to reload. Updates take effect only after setRefreshController, and
 * release unregisters the listener and turns runnables already posted into no-ops.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.manage.cacheadapters.CachingFolderAdapter;
import com.tencent.videolite.android.offlinevideo.manage.models.CachingFolderModel;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.List;

public class DownloadStateObserver {

    /**
     * Written by release on the caller's thread and read inside main-thread runnables, hence
     * volatile; once true, callbacks posted before unregistering are dropped.
     */
    private volatile boolean released;
    /**
     * Null until setRefreshController is called; while null, findCachingItem returns null and both
     * callbacks return early.
     */
    private DataRefreshPresenter refreshController;

    private DownloadListener2 downloadListener = new DownloadListener2(true) {
        @Override
        public void onStateChanged(final OfflineDownloadState state, final OfflineConstants.OfflineErrorCode errorCode, final OfflineRecord changedRecord) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    // Any non-success code is toasted with errorCode.msg, and the row is still
                    // updated below.
                    if (errorCode != OfflineConstants.OfflineErrorCode.ERROR_CODE_SUCCESS) {
                        ToastUtils.showShortText(AppGlobals.getAppContext(), errorCode.msg);
                    }
                    CachingFolderAdapter entry = findCachingItem();
                    if (entry == null) {
                        return;
                    }
                    SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) refreshController.getListProxy().getRecyclerAdapter();
                    // For a finished state the record is not patched here; the presenter reloads
                    // instead, and the row at the folder item's current position is still notified
                    // below.
                    if (OfflineDownloadState.isDownloadFinished(state)) {
                        refreshController.requestLoad(1004);
                    } else {
                        // Records are matched by vid plus groupId; a change to a record the folder
                        // model does not hold leaves the row untouched and skips the redraw.
                        OfflineRecord oldTopRecord = entry.getModel().getRecord(changedRecord.vid, changedRecord.groupId);
                        if (oldTopRecord == null) {
                            return;
                        }
                        oldTopRecord.downloadState = state;
                    }
                    adapter.notifyItemChanged(entry.getPos());

                }
            });
        }

        @Override
        public void onProgress(final String vid, final String groupId, String pid,
                               final long currentDownloadSize, final int normalSpeed, final int accelerateSpeed,
                               long totalFileSize, int percent) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    CachingFolderAdapter entry = findCachingItem();
                    if (entry == null) {
                        return;
                    }

                    CachingFolderModel model = entry.getModel();
                    OfflineRecord record = model.getRecord(vid, groupId);
                    if (record == null) {
                        return;
                    }
                    // Speeds are stored on the folder model as a whole, not per record, so the
                    // latest progress callback of any record overwrites them.
                    model.setNormalSpeed(normalSpeed);
                    model.setAccelerateSpeed(accelerateSpeed);
                    record.currentDownloadSize = currentDownloadSize;
                    // A progress event forces the record into DOWNLOADING, whatever state it held
                    // before.
                    record.downloadState = OfflineDownloadState.DOWNLOADING;
                    SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) refreshController.getListProxy().getRecyclerAdapter();
                    adapter.notifyItemChanged(entry.getPos());
                }
            });
        }
    };

    public DownloadStateObserver() {
        OfflineServiceLocator.getService().addListener(downloadListener);
    }

    public void setRefreshController(DataRefreshPresenter controller) {
        refreshController = controller;
    }

    /**
     * Linear scan that returns the first CachingFolderAdapter in item order; if there were
     * several, only the first would ever be updated.
     */
    private CachingFolderAdapter findCachingItem() {
        if (!isControllerAttached()) {
            return null;
        }
        List<SimpleItem> items = refreshController.getItemStore().getItems();
        for (SimpleItem item : items) {
            if (item instanceof CachingFolderAdapter) {
                return (CachingFolderAdapter) item;
            }
        }
        return null;
    }

    private boolean isControllerAttached() {
        return refreshController != null;
    }

    /**
     * The flag is set before the listener is removed so runnables already queued on the main
     * thread see it and return.
     */
    public void release() {
        released = true;
        OfflineServiceLocator.getService().removeListener(downloadListener);
    }

}
