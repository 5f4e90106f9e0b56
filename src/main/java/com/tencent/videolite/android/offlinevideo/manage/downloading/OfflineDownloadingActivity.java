/*
 * Activity for the offline downloading list. onCreate sets an edit toggle into the title bar,
 * binds views, configures a DataRefreshPresenter whose request payload is a shared
 * DownloadingRequest, and then creates the controllers that share that presenter: a batch handler
 * using DownloadingSelectionProvider, the all-pause/all-start presenter, the download state
 * manager, the storage presenter and the edit controller. Each resume reloads the list with 1003
 * and refreshes storage usage. A tap either toggles selection in edit mode or pauses or starts
 * that download, and batch results trigger a reload. onDestroy cancels loading, releases each
 * controller and removes the network listener that dismisses the mobile-data dialog.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.LocalResponse;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.network2.NetworkStateListener;
import com.tencent.videolite.android.network2.NetworkStateMonitor;
import com.tencent.videolite.android.offlinevideo.batch.BatchActionHandler;
import com.tencent.videolite.android.offlinevideo.batch.BatchResultListener;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadOptionBuilder;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.edit.EditBottomView;
import com.tencent.videolite.android.offlinevideo.edit.EditController;
import com.tencent.videolite.android.offlinevideo.edit.EditControl;
import com.tencent.videolite.android.offlinevideo.edit.EditTitleView;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.BottomStorageView;
import com.tencent.videolite.android.offlinevideo.manage.StorageUsagePresenter;
import com.tencent.videolite.android.offlinevideo.manage.downloading.allaction.AllActionPresenter;
import com.tencent.videolite.android.offlinevideo.manage.downloading.allaction.AllActionView;
import com.tencent.videolite.android.offlinevideo.manage.downloading.models.DownloadingVideoModel;
import com.tencent.videolite.android.offlinevideo.player.watchrecord.WatchRecordManager;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线管理-下载中页面
 *
 */
public class OfflineDownloadingActivity extends TitleBarActivity {

    private BottomStorageView bottomStorageView;
    private EditBottomView editBottomView;
    private DataRefreshPresenter refreshManager;
    private ImpressionRecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;
    private AllActionView allActionView;
    // 获取本地记录用的
    private DownloadingRequest downloadingRequest = new DownloadingRequest();

    /**
     * Registers with the download service when created in initControllers and is released in
     * onDestroy.
     */
    private DownloadingStateManager downloadingStateManager;

    // 底部的存储情况
    private StorageUsagePresenter storageController;
    // 编辑控制器
    private EditController editController;
    // 全部暂停、全部开始的状态控制
    private AllActionPresenter allActionController;
    private BatchActionHandler batchActionController;

    /**
     * The last mobile-data warning dialog shown, kept so the network listener can dismiss it once
     * a connection returns.
     */
    private CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before the presenter is wired to them, and the
        // presenter must exist before initControllers hands it to the controllers.
        initTitleBar();
        inflateContent();
        initRefreshManager();
        initControllers();
        NetworkStateMonitor.getInstance().addListener(wifiStateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so returning to the page
        // rebuilds the list from the service.
        refreshManager.requestLoad(1003);
        storageController.refresh();
    }

    /**
     * 初始化顶部导航栏
     */
    private void initTitleBar() {
        EditTitleView editTitleView = new EditTitleView(this);
        // This tool view is later cast to EditControl in initControllers, so it must stay an
        // EditTitleView or another EditControl.
        titleBar.setToolView(editTitleView);
        titleBar.setToolViewVisible(true);
    }

    /**
     * 绑定布局成员
     */
    private void inflateContent() {
        bottomStorageView = findViewById(R.id.tw);
        editBottomView = findViewById(R.id.fr);

        recyclerView = findViewById(R.id.u9);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        swipeLayout = findViewById(R.id.u_);
        swipeLayout.setup();

        loadingView = findViewById(R.id.ld);

        emptyView = findViewById(R.id.fx);

        allActionView = findViewById(R.id.n6);
    }

    /**
     * 初始化列表刷新相关
     */
    private void initRefreshManager() {
        // 取消默认的增删动画
        recyclerView.setItemAnimator(null);
        refreshManager = new DataRefreshPresenter();
        // Auto load-more, pull refresh and load-more are all switched off, so the list is a single
        // page loaded only by requestLoad calls.
        refreshManager.setAutoLoadMore(false);
        refreshManager
                .setContentView(recyclerView) // 设置你的recyclerView
                .setRefreshView(swipeLayout) // 设置你的swipeLayout
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext())) // 设置默认的loadMore View
                .setLoadingView(loadingView) // 设置loadingView
                .setEmptyView(emptyView) // 设置空页面view
                .setRefreshable(false).setLoadMore(false)
                .setRetryProxy(new RefreshCallbacks() {
                            // Both callbacks reset edit mode and recompute the all-action state.
                            // They dereference editController and allActionController, which are
                            // assigned only in initControllers.
                            @Override
                            public void onDataLoaded(ArrayList arrayList) {
                                // 更新编辑模块和全部暂停/全部开始模块状态
                                editController.reset();
                                allActionController.refreshAllActionState();
                            }

                            @Override
                            public void onStart() {
                                // 重置编辑模块和全部暂停/全部开始模块状态
                                editController.reset();
                                allActionController.refreshAllActionState();
                            }
                        }
                ).setCallback(new RefreshDataCallback() { // 刷新数据的处理

            @Override
            public void onDataRequest(RequestBuilder input, int pageContext) {
                // Every request carries the same DownloadingRequest as its payload, whatever the
                // pageContext.
                input.setPayload(downloadingRequest);
            }

            @Override
            public boolean interceptLoadWithRequest(int pageContext, Object retObject, ArrayList itemsToShow,
                                                    RefreshDataCallback.LoadResult loadResultToReturn, RequestBuilder nextRequestBuilder,
                                                    int nextPageContext) {
                // Returns false for anything other than a LocalResponse wrapping an ArrayList,
                // leaving such results unhandled by this callback.
                if (!(retObject instanceof LocalResponse)) {
                    return false;
                }
                LocalResponse localResponse = (LocalResponse) retObject;
                if (!(localResponse.mObject instanceof ArrayList)) {
                    return false;
                }
                ArrayList dataList = (ArrayList) localResponse.mObject;
                // 没有数据
                if (AndroidUtils.isEmpty(dataList)) {
                    // An empty list is reported as a failed load with errorCode -2000, the g9
                    // string and emptyType 1, rather than as a success with no items.
                    loadResultToReturn.success = false;
                    loadResultToReturn.errorCode = -2000;
                    loadResultToReturn.errorMessage = getString(R.string.g9);
                    loadResultToReturn.emptyType = 1;
                    return true;
                }

                // The models from DownloadingRequest are shown as they are, in their sorted order,
                // and the load is marked successful.
                itemsToShow.addAll((ArrayList) localResponse.mObject);
                loadResultToReturn.success = true;
                return true;
            }
        }).setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder v, int adapterPos, int relatedPos) {
                        // Taps on an empty or missing store are ignored.
                        ItemStore itemStore = refreshManager.getItemStore();
                        if (itemStore == null || AndroidUtils.isEmpty(itemStore.getItems())) {
                            return;
                        }
                        // 编辑状态下，可以对某些item项进行点击
                        if (editController.isEditing() && (SimpleModel) v.itemView.getTag() instanceof EditableItem) {
                            editController.toggleItemSelection(refreshManager.getItemStore().getItemAt(adapterPos));
                        } else {
                            // 处理DownloadingVideoItem的点击事件
                            if (v.getItemViewType() == ViewTypes.viewType34) {
                                DownloadingVideoModel model = (DownloadingVideoModel) v.itemView.getTag();
                                // 正在下载中，则暂停下载
                                if (model.mOriginData.downloadState == OfflineDownloadState.DOWNLOADING) {
                                    OfflineServiceLocator.getService().pauseDownload(model.mOriginData.vid,
                                            model.mOriginData.groupId, model.mOriginData.definition);
                                } else if (model.mOriginData.downloadState == OfflineDownloadState.PAUSE_WAIT_FOR_WIFI) {
                                    // wifi等待时，点击开始下载，需要弹出提示
                                    if (OfflineUtils.shouldShowMobileWarning()) {
                                        // Only the dialog is shown on this path, and no download
                                        // is started here.
                                        dialog = OfflineUtils.createMobileDataDialog(OfflineDownloadingActivity.this);
                                    } else {
                                        // The option is built from the record's vid, groupId and
                                        // definition, the same three values that pauseDownload
                                        // takes.
                                        DownloadOptionBuilder.DownloadOption option = DownloadOptionBuilder
                                                .of(OfflineDownloadingActivity.this)
                                                .setVid(model.mOriginData.vid)
                                                .setGroupId(model.mOriginData.groupId)
                                                .setDefinition(model.mOriginData.definition)
                                                .build();
                                        OfflineServiceLocator.getService().startDownload(option);
                                    }
                                } else {
                                    // 点击开始下载，直接下载即可
                                    DownloadOptionBuilder.DownloadOption option = DownloadOptionBuilder
                                            .of(OfflineDownloadingActivity.this)
                                            .setVid(model.mOriginData.vid)
                                            .setGroupId(model.mOriginData.groupId)
                                            .setDefinition(model.mOriginData.definition)
                                            .build();
                                    OfflineServiceLocator.getService().startDownload(option);
                                }
                            }
                        }
                    }
                }
        );

        // Initialisation runs after all callbacks and listeners are attached to the presenter.
        refreshManager.init(false);
    }

    /**
     * 初始化编辑模块
     */
    private void initControllers() {

        // The selection provider turns each selected row into its OfflineRecord for batch actions.
        batchActionController = new BatchActionHandler(this, new DownloadingSelectionProvider());
        batchActionController.setListener(batchActionListener);

        // Both the all-action presenter and the edit controller share the batch handler and
        // presenter created here, so they act on the same list.
        allActionController = new AllActionPresenter(batchActionController);
        allActionController.setRefreshManager(refreshManager);
        allActionController.bindDisplay(allActionView);

        downloadingStateManager = new DownloadingStateManager();
        downloadingStateManager.setRefreshManager(refreshManager);

        storageController = new StorageUsagePresenter();
        storageController.setView(bottomStorageView);
        // Storage is refreshed here once and again in onResume.
        storageController.refresh();

        editController = new EditController();
        editController.setDataRefresher(refreshManager);
        // The cast relies on initTitleBar having installed the EditTitleView as the tool view.
        editController.bind((EditControl) titleBar.getToolView(), editBottomView);
        // Each selection callback starts a BATCH_DELETE for the list it receives.
        editController.setSelectionListener(new EditController.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SimpleItem> selected) {
                // 批量删除选中项
                batchActionController.startBatch(OfflineDownloadBatchAction.BATCH_DELETE, selected);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.g_);
    }

    @Override
    public void onBackPressed() {
        // 按返回键后，判断是否处在多选模式，处在需要取消多选
        if (editController != null && editController.isEditing()) {
            editController.exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * After a delete, watch records are removed using the item names of the records that
     * succeeded, and the list reloads with 1003; any other action reloads with 1004.
     */
    private BatchResultListener batchActionListener = new BatchResultListener() {
        @Override
        public void onBatchResult(OfflineDownloadBatchAction action, List<OfflineRecord> successList) {
            // 删除需要删除watched数据；刷新列表
            if (action == OfflineDownloadBatchAction.BATCH_DELETE) {
                if (!AndroidUtils.isEmpty(successList)) {
                    WatchRecordManager.getInstance().removeRecords(OfflineUtils.getItemNames(successList));
                }
                refreshManager.requestLoad(1003);
            } else {
                refreshManager.requestLoad(1004);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshManager != null) {
            // The pending load is cancelled before the controllers its callbacks use are released.
            refreshManager.cancelLoading();
        }

        if (downloadingStateManager != null) {
            downloadingStateManager.release();
        }
        if (editController != null) {
            editController.clearSelectionListener();
        }
        if (batchActionController != null) {
            batchActionController.release();
        }
        if (storageController != null) {
            storageController.release();
        }
        if (allActionController != null) {
            allActionController.unregister();
        }

        // Matches the addListener in onCreate.
        NetworkStateMonitor.getInstance().removeListener(wifiStateListener);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    private NetworkStateListener wifiStateListener = new NetworkStateListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            // Posted to the main thread because the dialog is checked and dismissed there.
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed only when a connection is reported and the dialog is
                    // showing; a disconnect leaves it as it is.
                    if (connected && dialog != null && dialog.isShowing()) {
                        DialogHelper.dismissDialog(dialog);
                    }
                }
            });
        }
    };
}
