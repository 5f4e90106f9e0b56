/*
 * Keeps one toggle control in step with the downloading list and turns its clicks into batch start
 * or pause requests. The offline service can report a state change, a single action or a batch
 * action, and each report is posted to the main thread. There, refreshAllActionState scans the
 * list, stores the result in mIsAllPausing and relabels the bound display. A click reads that same
 * flag: if every counted task's state passes isPausingWithError, it asks the batch handler to
 * start all items, otherwise to pause them. Nothing happens until a refresh presenter supplies the
 * item list.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading.allaction;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.batch.BatchActionHandler;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.manage.downloading.models.DownloadingVideoModel;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class AllActionPresenter {

    private AllActionDisplay displayView;
    private DataRefreshPresenter refreshManager;
    private BatchActionHandler batchLogic;

    /**
     * True only after a refresh counted no DownloadingVideoModel whose state fails
     * isPausingWithError. It starts false, so a click before the first refresh sends BATCH_PAUSE.
     */
    private boolean mIsAllPausing; //记录当前列表中的任务状态

    /**
     * Each callback ignores its arguments and posts a full rescan to the main thread. The flag and
     * the label are therefore only written there, whatever thread the service calls back on.
     */
    private DownloadListener2 downloadListener = new DownloadListener2(true) {

        @Override
        public void onStateChanged(OfflineDownloadState state, OfflineConstants.OfflineErrorCode errCode, OfflineRecord eInfo) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    refreshAllActionState();
                }
            });
        }

        @Override
        public void onAction(OfflineDownloadAction action, OfflineActionResult result, OfflineRecord eInfo) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    refreshAllActionState();
                }
            });
        }

        @Override
        public void onBatchAction(OfflineDownloadBatchAction action, OfflineActionResult result, List<OfflineRecord> eInfo) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    refreshAllActionState();
                }
            });
        }
    };

    /**
     * Guards run in order: missing collaborators, a batch still running, then a missing or empty
     * item list. Each guard only logs. Otherwise the whole list goes to the batch handler,
     * including rows that are not DownloadingVideoModel.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (refreshManager == null || batchLogic == null) {
                TraceLog.illegalTrace("offline_all_action", "onClick", "error : mRefreshManager=" + refreshManager + ", mBatchLogic=" + batchLogic);
            } else {
                if (batchLogic.isBusy()) {
                    // 连续点击做保护
                    TraceLog.trace("offline_all_action", "onClick", "mBatchLogic.isBatchRunning(), return");
                } else {
                    if (refreshManager.getItemStore() == null) {
                        TraceLog.illegalTrace("offline_all_action", "onClick", "error : mRefreshManager.getData() == null");
                    } else {
                        ItemStore itemStore = refreshManager.getItemStore();
                        if (AndroidUtils.isEmpty(itemStore.getItems())) {
                            TraceLog.trace("offline_all_action", "onClick", "mRefreshManager.getData() is empty, return");
                        } else {
                            TraceLog.trace("offline_all_action", "onClick", "mIsAllPausing=" + mIsAllPausing);
                            ArrayList<SimpleItem> items = itemStore.getItems();

                            // The flag is as fresh as the last refresh and is not rescanned here.
                            // Example: every record paused gives true and BATCH_START; one
                            // DOWNLOADING record gives false and BATCH_PAUSE.
                            if (mIsAllPausing) {
                                batchLogic.startBatch(OfflineDownloadBatchAction.BATCH_START, items);
                            } else {
                                batchLogic.startBatch(OfflineDownloadBatchAction.BATCH_PAUSE, items);
                            }
                        }
                    }
                }
            }
            // Reported for every click, including clicks rejected by the guards above.
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Registers with the offline service at construction. The listener stays registered until
     * unregister is called.
     */
    public AllActionPresenter(final BatchActionHandler batchLogic) {
        this.batchLogic = batchLogic;
        OfflineServiceLocator.getService().addListener(downloadListener);
    }

    /**
     * Until this is set, refreshAllActionState returns at once and clicks only log an error.
     */
    public void setRefreshManager(DataRefreshPresenter refreshManager) {
        this.refreshManager = refreshManager;
    }

    /**
     * displayView must be non-null because it is used immediately. A later call switches to a new
     * display, but that display's label is set only on the next refresh.
     */
    public void bindDisplay(AllActionDisplay displayView) {
        this.displayView = displayView;
        this.displayView.setClickListener(clickListener);
    }

    /**
     * A missing or empty list returns before the flag is reset, so the previous flag and label
     * stay. Otherwise the flag starts true, and the scan stops at the first counted item whose
     * state fails isPausingWithError. Rows that are not DownloadingVideoModel or have no
     * OfflineRecord are skipped, so a list with none counted yields true.
     */
    public void refreshAllActionState() {
        if (!hasRefreshData()) {
            return;
        }

        ItemStore data = refreshManager.getItemStore();
        if (data == null) {
            return;
        }

        if (AndroidUtils.isEmpty(data.getItems())) {
            return;
        }

        mIsAllPausing = true;

        for (SimpleItem item : data.getItems()) {
            if (!(item.getModel() instanceof DownloadingVideoModel)) {
                continue;
            }
            DownloadingVideoModel model = (DownloadingVideoModel) item.getModel();
            if (model.mOriginData == null) {
                continue;
            }

            OfflineDownloadState state = (model.mOriginData).downloadState;
            if (!OfflineDownloadState.isPausingWithError(state)) { // 只要找到一个任务不是暂停，就需要显示全部暂停
                mIsAllPausing = false;
                TraceLog.trace("offline_all_action", "onClick", "refreshAllActionState, change not allpausing=" + state);
                break;
            }
        }

        updateActionText();

        TraceLog.trace("offline_all_action", "onClick",
                "refreshAllActionState, " + "mIsAllPausing=" + mIsAllPausing);
    }

    /**
     * Does nothing without a display. Otherwise it picks one of two string resources based only on
     * mIsAllPausing.
     */
    private void updateActionText() {
        if (displayView == null) {
            return;
        }

        if (mIsAllPausing) {
            displayView.setText(AppGlobals.getAppContext().getResources().getString(R.string.ge));
        } else {
            displayView.setText(AppGlobals.getAppContext().getResources().getString(R.string.gb));
        }
    }

    private boolean hasRefreshData() {
        return refreshManager != null;
    }

    /**
     * Removes only the service listener; the display and refresh manager references are kept.
     */
    public void unregister() {
        OfflineServiceLocator.getService().removeListener(downloadListener);
    }
}
