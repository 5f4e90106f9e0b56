/*
 * Keeps the episode list's per-item download states and the bottom storage bar in step with the
 * offline download service for one group. The constructor registers a download listener and a
 * network-state listener and creates a pay checker; release() undoes all three and sets a flag
 * that each deferred callback checks before touching views. Callers must bind the bottom UI and
 * the list manager before loadDownloadStatus or addCacheItem, since those paths dereference both.
 * Service callbacks move to the main thread, update the cached-episode counter and the size added
 * this session, then redraw the bar through refreshBottomView.
 */
package com.tencent.videolite.android.offlinevideo.choose.storage;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.paylogic.DownloadPayLogicModel;
import com.tencent.qqlive.paylogic.PayCallback;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CacheItem;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.network2.NetworkStateListener;
import com.tencent.videolite.android.network2.NetworkStateMonitor;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.ResultCallback;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadOptionBuilder;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.choose.item.ChooseCacheItemModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineStatusChecks;
import com.tencent.videolite.android.offlinevideo.storage.OfflineStorageUtil;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 控制选集缓存的列表和底部存储栏
 */
public class CacheStorageController {

    private static final String TAG_LOG = "offline_add";

    /**
     * Set in bindView; refreshBottomView dereferences it without a null check.
     */
    private CacheBottomUi bottomView;
    private DataRefreshPresenter listManager;
    // 已经在缓存队列的视频数目
    private AtomicInteger cachedCount = new AtomicInteger();
    // 新增的视频离线加载的大小了
    private long newAddSize = 0;
    private Activity activity;
    /**
     * Set by release(); checked on the main thread before queued work touches views, and on the
     * storage query's callback thread.
     */
    private volatile boolean released;
    private String groupId;
    /**
     * Starts from OfflineModule's definition; its matched name is sent with each download request.
     */
    private DefinitionBean definition;
    /**
     * Mobile-data warning dialog from the latest startDownload, kept so loginListener can dismiss
     * it.
     */
    private CommonDialog dialog;
    /**
     * Checks download rights for episodes that are not free; released in release().
     */
    private PayCallback payChecker;
    private String sourceId;
    private CacheGroupLoader groupLoader;

    /**
     * Static, so the confirm-toast counter is shared by all controllers in the process.
     */
    private static int toastShownCount;

    /**
     * Listeners registered here stay attached to the shared service and monitor until release() is
     * called.
     */
    public CacheStorageController(String groupId, Activity activity, String sourceId) {
        this.groupId = groupId;
        this.activity = activity;
        this.sourceId = sourceId;
        definition = OfflineModule.getDefinition();
        OfflineServiceLocator.getService().addListener(downloadListener);
        NetworkStateMonitor.getInstance().addListener(loginListener);
        payChecker = new DownloadPayLogicModel(activity);
        groupLoader = new CacheGroupLoader(groupId);
    }

    public void bindView(CacheBottomUi cacheBottomUi) {
        bottomView = cacheBottomUi;
        // Resets the displayed count to zero until loadDownloadStatus supplies the real one.
        cacheBottomUi.setCachedCount(0);
        // A click anywhere on the bar opens the offline video manager page through an action URL
        // and reports the click.
        cacheBottomUi.bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("OfflineVideoMgrActivity").getUrl();
                ActionUtils.open(CacheStorageController.this.activity, action);

                EventCollector.getInstance().onViewClicked(v);

            }
        });
    }

    public void setListManager(DataRefreshPresenter listManager) {
        this.listManager = listManager;
    }

    public void setDefinition(DefinitionBean definition) {
        // A null argument is ignored, leaving the previous definition in place.
        if (definition != null) {
            this.definition = definition;
        }
    }

    /**
     * 初始化底部数字和存储进度
     */
    public void loadDownloadStatus() {
        TraceLog.trace(TAG_LOG, "initCacheDownloadStatus", "开始初始化下载状态");
        // The group query may answer off the main thread, so all state and view work is reposted
        // to the main thread.
        groupLoader.loadGroupRecord(new ResultCallback<OfflineGroup>() {
            @Override
            public void onResult(final OfflineGroup groupRecord) {
                ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // 释放了
                        if (released) {
                            TraceLog.trace(TAG_LOG, "initCacheDownloadStatus", "已经释放");
                            return;
                        }
                        // The count is rebuilt from zero on each load so that repeated loads do
                        // not add up.
                        cachedCount.set(0);
                        // No group or no records means nothing is cached for this group, so the
                        // added size resets and each episode's download state is cleared.
                        if (groupRecord == null || AndroidUtils.isEmpty(groupRecord.records)) {
                            newAddSize = 0;
                            TraceLog.trace(TAG_LOG, "initCacheDownloadStatus", "没有查到数据，groupRecord=" + groupRecord);
                            // 刷新缓存进度
                            refreshBottomView();
                            ItemStore store = listManager.getItemStore();
                            if (AndroidUtils.isEmpty(store.getItems())) {
                                return;
                            }
                            // 还原选集的下载状态
                            for (SimpleItem item : store.getItems()) {
                                if (!(item.getModel() instanceof ChooseCacheItemModel)) {
                                    continue;
                                }
                                ChooseCacheItemModel model = (ChooseCacheItemModel) item.getModel();
                                model.setDownloadState(null);
                            }
                            listManager.setItemStore(store);
                            return;
                        }
                        // Indexes records by vid; if two records share a vid, the later one wins.
                        Map<String, OfflineRecord> map = new HashMap<>(groupRecord.records.size());
                        for (OfflineRecord record : groupRecord.records) {
                            // Example: three records, one downloading, one finished and one in
                            // neither state, leave cachedCount at 2.
                            if (OfflineDownloadState.isInDownloadQueue(record.downloadState)
                                    || OfflineDownloadState.isDownloadFinished(record.downloadState)) {
                                // 正在缓存中或者已经缓存完成的视频
                                cachedCount.incrementAndGet();
                            }
                            map.put(record.vid, record);
                        }
                        // 刷新缓存进度
                        refreshBottomView();
                        ItemStore store = listManager.getItemStore();
                        if (AndroidUtils.isEmpty(store.getItems())) {
                            return;
                        }
                        // 还原选集的下载状态
                        for (SimpleItem item : store.getItems()) {
                            if (!(item.getModel() instanceof ChooseCacheItemModel)) {
                                continue;
                            }
                            ChooseCacheItemModel model = (ChooseCacheItemModel) item.getModel();
                            // Episodes with no record get a null state, which clears any state
                            // left from an earlier load.
                            OfflineRecord record = map.get(model.mOriginData.vid);
                            if (record != null) {
                                model.setDownloadState(record.downloadState);
                            } else {
                                model.setDownloadState(null);
                            }
                        }
                        listManager.setItemStore(store);
                    }
                });
            }
        });
    }

    /**
     * 更新底部存储进度
     */
    public void refreshBottomView() {
        // 更新底部已缓存集数
        int cachedCountInt = cachedCount.get();
        // The count is shown at once; the progress bar waits for the asynchronous used-space
        // query.
        bottomView.setCachedCount(cachedCountInt);

        TraceLog.trace(TAG_LOG, "onUpdateState", "更新底部存储View, cachedNum=" + cachedCountInt
                + ", mNewAddVideoSize=" + newAddSize);
        // 查询已用空间后更新存储进度
        OfflineStorageUtil.queryUsedSpaceAsync(new OfflineStorageUtil.SpaceCallback() {
            @Override
            public void onResult(final long usedSize) {
                // This runs on the query's callback thread, so the released flag is checked here
                // before posting.
                if (released) {
                    return;
                }
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // newAddSize and total space are read when the post runs, so changes made
                        // between the query and the post are shown.
                        bottomView.updateProgress(newAddSize, usedSize, OfflineStorageUtil.getTotalSpace());
                    }
                });
            }
        });
    }

    /**
     * Starts caching one episode after checking, in order, that the controller is active, the
     * model has origin data, and the episode is neither queued nor finished, then checks download
     * rights from downloadCopyright. Counters are not touched here; they change when the service
     * reports the ADD action to downloadListener.
     */
    public void addCacheItem(final ChooseCacheItemModel model) {
        TraceLog.trace(TAG_LOG, "addCacheItem", "新增下载记录: " + model);
        if (!isActive()) {
            TraceLog.trace(TAG_LOG, "addCacheItem", "已经释放，返回");
            return;
        }
        if (model == null || model.mOriginData == null) {
            TraceLog.trace(TAG_LOG, "addCacheItem", "数据错误：model=" + model);
            return;
        }
        if (OfflineDownloadState.isInDownloadQueue(model.getDownloadState())) {
            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.g4);
            TraceLog.trace(TAG_LOG, "addCacheItem", "isInDownloadQueue, return");
            return;
        }
        if (OfflineDownloadState.isDownloadFinished(model.getDownloadState())) {
            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.g3);
            TraceLog.trace(TAG_LOG, "addCacheItem", "isDownloadFinished, return");
            return;
        }
        final CacheItem cacheItem = model.mOriginData;
        // Completed-state rights start at once; other non-zero rights go through the asynchronous
        // pay check; anything else shows a no-permission toast.
        if (OfflineStatusChecks.isCompletedState(cacheItem.downloadCopyright)) {
            // 免费下载，直接开始缓存
            startDownload(cacheItem);
            TraceLog.trace(TAG_LOG, "addCacheItem", "免费下载，开始下载");
        } else if (OfflineStatusChecks.isNonZero(cacheItem.downloadCopyright)) {
            // 非免费下载，需要检查权限
            TraceLog.trace(TAG_LOG, "addCacheItem", "非免费下载，检查权限");
            PayCallback.ResultListener checkListener = new PayCallback.ResultListener() {
                @Override
                public void onResult(int downloadState, String detailTips, boolean canDownload) {
                    if (released) {
                        TraceLog.trace(TAG_LOG, "addCacheItem", "OnCheckListener onSuc，已经释放");
                        return;
                    }
                    TraceLog.trace(TAG_LOG, "addCacheItem", "OnCheckListener onSuc，downloadState=" + downloadState
                            + "，detailTips=" + detailTips + "，cacheCheckVip=" + canDownload);
                    // Only a state of 1 from the pay checker starts the download; any other state
                    // shows the checker's own tip text.
                    if (downloadState == 1) {

                        startDownload(cacheItem);

                    } else {
                        // 需要弹出对应提示
                        ToastUtils.showShortText(AppGlobals.getAppContext(), detailTips);
                    }

                }

                // A failed check is only logged, so the user sees no message.
                @Override
                public void onError(int err) {
                    if (released) {
                        TraceLog.trace(TAG_LOG, "addCacheItem", "OnCheckListener onFail，已经释放");
                        return;
                    }

                    TraceLog.trace(TAG_LOG, "addCacheItem", "OnCheckListener onFail，errCode=" + err);
                }
            };
            // The check is keyed by album, channel and video ids; its listener can fire after
            // release, hence the released checks above.
            payChecker.checkDownloadState(cacheItem.lid, cacheItem.cid, cacheItem.vid, checkListener);
        } else {
            // 没有下载权限
            TraceLog.trace(TAG_LOG, "addCacheItem", "没有权限，弹出提示");
            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.g7);
        }

    }

    /**
     * 组装下载参数，然后开始缓存
     */
    private void startDownload(final CacheItem cacheItem) {
        if (cacheItem == null) {
            TraceLog.illegalTrace(TAG_LOG, "startDownloadInner", "cacheItem is null");
            return;
        }
        DownloadOptionBuilder.DownloadOption downloadBean = DownloadOptionBuilder
                .of(activity)
                .setVid(cacheItem.vid)
                .setGroupId(groupId)
                .setCharge(cacheItem.isCharge == 1)
                .setCopyright(cacheItem.downloadCopyright + "")
                .setIndex(cacheItem.index)
                .setOfflineLimitTime(cacheItem.offlineLimitTime)
                .setPosterUrl(OfflineUtils.getPosterUrl(cacheItem.poster))
                .setVideoName(cacheItem.videoName)
                .setAlbumName(cacheItem.albumName)
                .setCoverUrl(OfflineUtils.getPosterUrl(cacheItem.albumPoster))
                .setScenes(sourceId)
                .setUiType(cacheItem.uiType)
                .setSkipStart(cacheItem.skipStart)
                .setSkipEnd(cacheItem.skipEnd)
                .setDefinition(definition.getMatchedName())
                .setTotalFileSize(cacheItem.fileSize)
                .build();
        TraceLog.trace(TAG_LOG, "startDownloadInner", "downloadBean=" + downloadBean);

        OfflineServiceLocator.getService().startDownload(downloadBean);
        // The dialog is created after the request is queued and kept in the field so loginListener
        // can dismiss it.
        if (OfflineUtils.shouldShowMobileWarning()) {
            dialog = OfflineUtils.createMobileDataDialog(activity);
        }
    }

    /**
     * The counter rises before the text is checked, so an episode with empty toast text still uses
     * up the single toast.
     */
    private void showConfirmToast(CacheItem item) {
        if (item == null) {
            return;
        }
        // 同一进程内只提示一次
        if (toastShownCount < 1) {
            ++toastShownCount;
            String text = item.confirmDownloadToast;
            if (!AndroidUtils.isEmpty(text)) {
                ToastUtils.showLongText(AppGlobals.getAppContext(), text);
            }
        }
    }

    /**
     * Scans the list for the episode whose vid matches and whose query, built from its album id,
     * channel id and vid, equals the given group id; returns null when inactive or when nothing
     * matches.
     */
    private <T> SimpleItem<T> findItem(String vid, String groupId) {
        if (!isActive()) {
            return null;
        }
        for (SimpleItem item : listManager.getItemStore().getItems()) {
            if (!(item.getModel() instanceof ChooseCacheItemModel)) {
                continue;
            }
            ChooseCacheItemModel model = (ChooseCacheItemModel) item.getModel();
            // An item without origin data ends the whole search with null, even if a later item
            // would match.
            if (model == null || model.mOriginData == null) {
                return null;
            }
            final String albumId = model.mOriginData.lid;
            final String channel = model.mOriginData.cid;
            String query = OfflineUtils.buildQuery(albumId, channel, model.mOriginData.vid);
            if (StringUtils.isEqual(model.mOriginData.vid, vid) && StringUtils.isEqual(query, groupId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Each callback reposts to the main thread, so its counter and size updates run on the same
     * thread as those in loadDownloadStatus.
     */
    private DownloadListener2 downloadListener = new DownloadListener2(true) {
        @Override
        public void onStateChanged(final OfflineDownloadState curStatus,
                                   final OfflineConstants.OfflineErrorCode errorCode, final OfflineRecord record) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    // A non-success code shows its message, but the state change is still applied
                    // to the item.
                    if (errorCode != OfflineConstants.OfflineErrorCode.ERROR_CODE_SUCCESS) {
                        // 展示异常提示
                        ToastUtils.showShortText(AppGlobals.getAppContext(), errorCode.msg);
                    }
                    TraceLog.trace(TAG_LOG, "onUpdateState", "curStatus=" + curStatus + ", errorCode="
                            + errorCode + ", record=" + record);
                    // 通过 Vid,查找到item改变其下载状态
                    SimpleItem simpleItem = findItem(record.vid, record.groupId);
                    if (simpleItem != null && simpleItem.getModel() != null) {
                        ((ChooseCacheItemModel) simpleItem.getModel()).setDownloadState(curStatus);
                        // Only the changed row is redrawn, using the item's stored position.
                        listManager.getListProxy().getRecyclerAdapter().notifyItemChanged(simpleItem.getPos());
                        TraceLog.trace(TAG_LOG, "onUpdateState", "更新记录:" + simpleItem.getPos());
                    } else {
                        TraceLog.trace(TAG_LOG, "onUpdateState", "没找到这条记录");
                    }
                }
            });
        }

        @Override
        public void onAction(final OfflineDownloadAction action, final OfflineActionResult result,
                             final OfflineRecord record) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    TraceLog.trace(TAG_LOG, "onActionResult", "action=" + action + ", result="
                            + result + ", record=" + record);
                    // A failed single action shows the error and leaves the counters and size
                    // unchanged.
                    if (!result.isSuccess) {
                        // 追加异常提示语
                        ToastUtils.showShortText(AppGlobals.getAppContext(), result.errorCode.msg);
                        return;
                    }
                    // 通过 vid,查找到item更新新增大小和已缓存数目
                    SimpleItem simpleItem = findItem(record.vid, record.groupId);
                    if (simpleItem != null && simpleItem.getModel() != null) {
                        // ADD grows the session's added size by the episode's fileSize, counts one
                        // more cached episode and may show the one-time confirm toast; actions
                        // other than ADD and DELETE change nothing.
                        if (action == OfflineDownloadAction.ADD) {
                            newAddSize = newAddSize + ((ChooseCacheItemModel) simpleItem.getModel())
                                    .mOriginData.fileSize;
                            cachedCount.incrementAndGet();
                            refreshBottomView();
                            showConfirmToast(((ChooseCacheItemModel) simpleItem.getModel()).mOriginData);
                        } else if (action == OfflineDownloadAction.DELETE) {
                            // Both values are clamped at zero: deleting a 500-unit episode with
                            // 300 added leaves 0, and a count of 0 decremented to -1 is reset to
                            // 0.
                            newAddSize = Math.max(0, newAddSize - ((ChooseCacheItemModel) simpleItem
                                    .getModel())
                                    .mOriginData.fileSize);
                            cachedCount.set(Math.max(0, cachedCount.decrementAndGet()));
                            refreshBottomView();
                        }
                    } else {
                        TraceLog.trace(TAG_LOG, "onActionResult", "没找到这条记录");
                    }
                }
            });
        }

        @Override
        public void onBatchAction(final OfflineDownloadBatchAction action, final OfflineActionResult result,
                                  final List<OfflineRecord> recordList) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    // Only batch deletion is handled; other batch actions are ignored.
                    if (action != OfflineDownloadBatchAction.BATCH_DELETE) {
                        return;
                    }
                    // A failed batch still logs and walks the list, but the success check below
                    // keeps it from changing the counters.
                    if (!result.isSuccess) {
                        // 追加异常提示语
                        ToastUtils.showShortText(AppGlobals.getAppContext(), result.errorCode.msg);
                    }

                    TraceLog.trace(TAG_LOG, "onBatchActionResult", "action=" + action + ", result="
                            + result + ", recordSize=" + AndroidUtils.size(recordList));
                    if (AndroidUtils.isEmpty(recordList)) {
                        return;
                    }
                    // 处理删除的结果
                    for (OfflineRecord record : recordList) {
                        if (record == null) {
                            continue;
                        }
                        SimpleItem simpleItem = findItem(record.vid, record.groupId);
                        if (simpleItem != null && simpleItem.getModel() != null) {
                            if (result.isSuccess) {
                                newAddSize = Math.max(0, newAddSize - ((ChooseCacheItemModel) simpleItem
                                        .getModel())
                                        .mOriginData.fileSize);
                                cachedCount.set(Math.max(0, cachedCount.decrementAndGet()));
                            }
                        } else {
                            TraceLog.trace(TAG_LOG, "onBatchActionResult", "没找到这条记录 : " + record);
                        }
                    }
                    // The bar is redrawn once after the whole batch, even when no record matched
                    // an item.
                    refreshBottomView();
                }
            });
        }

    };

    /**
     * When onConnectionChanged reports true and the mobile-data dialog from startDownload is
     * showing, the dialog is dismissed on the main thread.
     */
    private NetworkStateListener loginListener = new NetworkStateListener() {
        @Override
        public void onConnectionChanged(final boolean isLoggedIn) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (isLoggedIn && dialog != null && dialog.isShowing()) {
                        DialogHelper.dismissDialog(dialog);
                    }
                }
            });
        }
    };

    /**
     * Ignores the released flag; it only requires the bottom UI and the list manager to be bound
     * and the activity to be alive.
     */
    private boolean isActive() {
        return bottomView != null && listManager != null && activity != null
                && !activity.isFinishing();
    }

    /**
     * Listeners are removed before the flag is set; callbacks already queued to the main thread
     * still run but return early on the flag.
     */
    public void release() {
        OfflineServiceLocator.getService().removeListener(downloadListener);
        NetworkStateMonitor.getInstance().removeListener(loginListener);
        payChecker.release();
        released = true;
        TraceLog.trace(TAG_LOG, "release", "release");
    }
}
