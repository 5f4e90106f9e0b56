/*
 * Shows the finished downloads of one offline group and lets the user play one, open the screen
 * for choosing more videos, or select several and delete them. onCreate reads the route bundle and
 * closes the screen if it is missing or invalid. Otherwise it sets up the title bar, views,
 * refresh presenter and helper managers, in that order. Each load sends AlbumCacheRequest as the
 * payload, and interceptLoadWithRequest unpacks the LocalResponse into list items. Reloads come
 * from onResume, from the download observer and from batch results, and every load start and
 * arrival resets the edit selection.
 */
package com.tencent.videolite.android.offlinevideo.manage.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.model.CacheAlbumBundleBean;
import com.tencent.videolite.android.datamodel.model.LocalResponse;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.batch.BatchActionHandler;
import com.tencent.videolite.android.offlinevideo.batch.BatchResultListener;
import com.tencent.videolite.android.offlinevideo.edit.EditBottomView;
import com.tencent.videolite.android.offlinevideo.edit.EditControl;
import com.tencent.videolite.android.offlinevideo.edit.EditController;
import com.tencent.videolite.android.offlinevideo.edit.EditTitleView;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.BottomStorageView;
import com.tencent.videolite.android.offlinevideo.manage.StorageUsagePresenter;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheVideoModel;
import com.tencent.videolite.android.offlinevideo.player.watchrecord.WatchRecordManager;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.component.literoute.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineAlbumActivity extends TitleBarActivity {
    private DataRefreshPresenter refreshManager;

    private StorageUsagePresenter             storageUsagePresenter;
    private ImpressionRecyclerView            recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;

    private BottomStorageView storageView;
    private EditBottomView    editBottomView;

    private CacheAlbumBundleBean         albumBundle;
    private AlbumCacheRequest            albumRequest;

    private EditController editManager;
    private BatchActionHandler           batchActionManager;
    private AlbumDownloadObserver        albumDownloadObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumBundle = RouteUtils.parseIntent(getIntent(), CacheAlbumBundleBean.class);
        // With no usable bundle the screen shows a toast and closes. The early return leaves every
        // other field null, which is why onDestroy and onBackPressed check for null.
        if (albumBundle == null || !albumBundle.isValid()) {
            ToastUtils.showShortText(getApplicationContext(),
                    getString(R.string.nf));
            finish();
            return;
        }
        // The request is created before initRefresh, because onDataRequest sends this same object
        // with every load.
        albumRequest = new AlbumCacheRequest(albumBundle.groupId);
        setupTitleBar();
        // Must run before initManagers, which casts the tool view installed here to EditControl.
        // initViews must also come before initRefresh, since the presenter is built around those
        // views.
        initTitleBar();
        initViews();
        initRefresh();
        initManagers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list with type 1003 and refreshes storage usage, so changes
        // made while away show up on return.
        refreshManager.requestLoad(1003);
        storageUsagePresenter.refresh();
    }

    private void initTitleBar() {
        final EditTitleView titleView = new EditTitleView(this);
        titleBar.setToolView(titleView);
        titleBar.setToolViewVisible(true);
        titleBar.getTitleView().setTitleText(StringUtils.nullToEmpty(albumBundle.albumName));
    }

    private void initViews() {
        storageView = findViewById(R.id.tw);
        editBottomView = findViewById(R.id.fr);

        recyclerView = findViewById(R.id.u9);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        swipeLayout = findViewById(R.id.u_);
        swipeLayout.setup();

        loadingView = findViewById(R.id.ld);
        emptyView = findViewById(R.id.fx);
    }

    private void initRefresh() {
        recyclerView.setItemAnimator(null);
        refreshManager = new DataRefreshPresenter();
        // With refresh and load-more both off, the whole list arrives in one load, with no
        // pull-to-refresh or paging.
        refreshManager.setContentView(recyclerView)
                .setRefreshView(swipeLayout)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setRefreshable(false)
                .setLoadMore(false)
                .setStartPosition(-1)
                .setRetryProxy(new RefreshCallbacks() {
                    @Override
                    public void onDataLoaded(ArrayList list) {
                        // Both hooks reset edit mode, so a selection made on an older list never
                        // carries over to reloaded rows.
                        editManager.reset();
                    }

                    @Override
                    public void onStart() {
                        editManager.reset();
                    }
                })
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder builder, int requestType) {
                        // Every load sends the same AlbumCacheRequest, so each load queries the
                        // group again.
                        builder.setPayload(albumRequest);
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int requestType, Object request, ArrayList items,
                            LoadResult loadResult, RequestBuilder builder, int rawType) {
                        // Returning false leaves responses that are not LocalResponse objects
                        // holding an ArrayList to the presenter's default handling.
                        if (!(request instanceof LocalResponse)) {
                            return false;
                        }
                        LocalResponse localResponse = (LocalResponse) request;
                        if (!(localResponse.mObject instanceof ArrayList)) {
                            return false;
                        }
                        // An empty list is reported as a failed load, with code -2000, the g9
                        // message and emptyType 1, instead of as a successful load with no rows.
                        if (AndroidUtils.isEmpty((ArrayList<SimpleModel>) localResponse.mObject)) {
                            loadResult.success = false;
                            loadResult.errorCode = -2000;
                            loadResult.errorMessage = getString(R.string.g9);
                            loadResult.emptyType = 1;
                            return true;
                        }
                        // Models are added in the request's order, so the "more videos" row comes
                        // first.
                        items.addAll((ArrayList<SimpleModel>) localResponse.mObject);
                        loadResult.success = true;
                        return true;
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder holder, int position, int viewType) {
                        // Clicks are ignored while the store has no items.
                        if (refreshManager.getItemStore() == null
                                || AndroidUtils.isEmpty(refreshManager.getItemStore().getItems())) {
                            return;
                        }
                        // In edit mode, tapping a row whose model is an EditableItem toggles its
                        // selection instead of navigating. Other rows go on to the navigation
                        // below even while editing.
                        if (editManager.isEditing() && (SimpleModel) holder.itemView.getTag() instanceof EditableItem) {
                            // The adapter position is used as the index into the presenter's item
                            // store.
                            editManager.toggleItemSelection(refreshManager.getItemStore().getItemAt(position));
                            return;
                        }
                        if (holder.getItemViewType() == ViewTypes.TYPE_CACHE_MORE_VIDEO) {
                            Action action = new Action();
                            // Opens the choose-video screen for this group, with scenes set to
                            // "0".
                            action.url = ActionUtils.baseUrlBuilder("ChooseOfflineVideoActivity")
                                    .appendParam("groupId", albumBundle.groupId)
                                    .appendParam("scenes", "0").getUrl();
                            ActionUtils.open(OfflineAlbumActivity.this, action);
                        } else if (holder.getItemViewType() == ViewTypes.TYPE_CACHE_VIDEO) {
                            // Rows of this view type are expected to carry a CacheVideoModel as
                            // their tag. A model without a record is ignored.
                            CacheVideoModel currentItem = (CacheVideoModel) holder.itemView.getTag();

                            if (currentItem.mOriginData == null) {
                                return;
                            }
                            Action action = new Action();
                            // Playback gets the record's vid, groupId and uiType.
                            action.url = ActionUtils.baseUrlBuilder("PlayOfflineVideoActivity")
                                    .appendParam("vid", currentItem.mOriginData.vid)
                                    .appendParam("groupId", currentItem.mOriginData.groupId)
                                    .appendParam("uiType", currentItem.mOriginData.uiType)
                                    .getUrl();
                            ActionUtils.open(OfflineAlbumActivity.this, action);
                        }
                    }
                });
        refreshManager.init(false);
    }

    /**
     * After a delete, the deleted items' watch records are removed and the list reloads with type
     * 1003. Any other batch action reloads with type 1004.
     */
    private BatchResultListener batchActionListener = new BatchResultListener() {
        @Override
        public void onBatchResult(OfflineDownloadBatchAction action, List<OfflineRecord> result) {
            if (action == OfflineDownloadBatchAction.BATCH_DELETE) {
                if (!AndroidUtils.isEmpty(result)) {
                    WatchRecordManager.getInstance().removeRecords(OfflineUtils.getItemNames(result));
                }
                refreshManager.requestLoad(1003);
            } else {
                refreshManager.requestLoad(1004);
            }
        }
    };

    private void initManagers() {
        // The observer shares refreshManager, so initRefresh must already have run.
        albumDownloadObserver = new AlbumDownloadObserver(albumBundle.groupId);
        albumDownloadObserver.setRefreshManager(refreshManager);

        storageUsagePresenter = new StorageUsagePresenter();
        storageUsagePresenter.setView(storageView);
        storageUsagePresenter.refresh();

        editManager = new EditController();
        editManager.setDataRefresher(refreshManager);
        editManager.bind((EditControl) titleBar.getToolView(), editBottomView);
        // Each selection change from the edit controller starts a BATCH_DELETE of the selected
        // items. batchActionManager is only read when the callback fires, after it has been
        // assigned below.
        editManager.setSelectionListener(new EditController.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SimpleItem> list) {
                batchActionManager.startBatch(OfflineDownloadBatchAction.BATCH_DELETE, list);
            }
        });

        // CacheVideoItemCollector turns selected items into records, so only video rows contribute
        // anything to a batch.
        batchActionManager = new BatchActionHandler(this, new CacheVideoItemCollector());
        batchActionManager.setListener(batchActionListener);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Left empty; initTitleBar sets the real title from the album name.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fo;
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first and closes the screen only on a second press.
        if (editManager != null && editManager.isEditing()) {
            editManager.exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Each helper is checked for null, because onCreate may have returned before creating it.
        super.onDestroy();
        if (refreshManager != null) {
            refreshManager.cancelLoading();
        }
        if (albumDownloadObserver != null) {
            albumDownloadObserver.release();
        }
        if (batchActionManager != null) {
            batchActionManager.release();
        }
        if (storageUsagePresenter != null) {
            storageUsagePresenter.release();
        }
    }
}
