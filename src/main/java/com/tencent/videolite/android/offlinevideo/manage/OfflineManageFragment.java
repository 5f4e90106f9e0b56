/*
 * Shows the offline cache list of caching-folder, cached-album and cached-video rows, and lets the
 * user open entries or batch-delete them. A DataRefreshPresenter fills a RecyclerView from a
 * LocalResponse whose ArrayList becomes the list data, while DownloadStateObserver patches the
 * caching row as downloads progress. In edit mode, taps toggle selection in an EditController,
 * whose selection callback starts a BATCH_DELETE in a BatchActionHandler; the batch result
 * listener purges watch records and reloads the list. onCreateView builds views, then the
 * presenter, then the controllers, and onDestroyView unhooks the selection listener, cancels
 * loading and releases the observer and batch handler.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.model.LocalResponse;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.batch.BatchActionHandler;
import com.tencent.videolite.android.offlinevideo.batch.BatchResultListener;
import com.tencent.videolite.android.offlinevideo.edit.EditController;
import com.tencent.videolite.android.offlinevideo.edit.EditControl;
import com.tencent.videolite.android.offlinevideo.edit.EditToolView;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheAlbumModel;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheVideoModel;
import com.tencent.videolite.android.offlinevideo.manage.models.CachingFolderModel;
import com.tencent.videolite.android.offlinevideo.player.watchrecord.WatchRecordManager;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class OfflineManageFragment extends ReportingFragment implements EditableFragment {

    private ImpressionRecyclerView recyclerView;
    private SwipeToLoadLayout      swipeLayout;
    private LoadingFlashView       loadingView;
    private CommonEmptyView        emptyView;
    private DataRefreshPresenter refreshController;
    private DownloadStateObserver downloadStateObserver;
    private EditController        editController;
    private BatchActionHandler    batchController;

    /**
     * This one instance is attached as payload to every request in onDataRequest; the shown code
     * never replaces it.
     */
    private CacheListRequest selectionState = new CacheListRequest();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters: initViews fills the view fields the presenter is wired to, and
        // initControllers needs refreshController to exist before handing it to the observer and
        // edit controller.
        View rootView = inflater.inflate(R.layout.ft, container, false);
        initViews(rootView);
        initRefreshPresenter();
        initControllers();
        FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = (ImpressionRecyclerView) rootView.findViewById(R.id.u9);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.u_);
        swipeLayout.setup();
        loadingView = (LoadingFlashView) rootView.findViewById(R.id.ld);
        emptyView = (CommonEmptyView) rootView.findViewById(R.id.fx);
    }

    private void initRefreshPresenter() {
        // With no item animator, notifyItemChanged rebinds rows in place without change
        // animations, which matters for the frequent progress updates.
        recyclerView.setItemAnimator(null);

        refreshController = new DataRefreshPresenter();
        // Paging and pull-to-refresh are both switched off for this list.
        refreshController.setAutoLoadMore(false);
        refreshController.setContentView(recyclerView)
                .setRefreshView(swipeLayout)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setRefreshable(false)
                .setLoadMore(false)
                .setRetryProxy(new RefreshCallbacks() {
                    // Both callbacks clear the edit state when a load starts or delivers data, so
                    // a selection is not carried over to freshly loaded items. editController is
                    // assigned later, in initControllers; these callbacks read the field only when
                    // they run.
                    @Override
                    public void onStart() {
                        editController.reset();
                    }

                    @Override
                    public void onDataLoaded(ArrayList refreshedData) {
                        editController.reset();
                    }
                }).setCallback(new RefreshDataCallback() {
            @Override
            public void onDataRequest(RequestBuilder requestBuilder, int startPos) {
                requestBuilder.setPayload(selectionState);
            }

            @Override
            public boolean interceptLoadWithRequest(int cmd, Object response, ArrayList refreshedData,
                    LoadResult loadResult, RequestBuilder requestBuilder, int startPos) {
                // Any response that is not a LocalResponse holding an ArrayList returns false, so
                // this callback does not handle it.
                if (!(response instanceof LocalResponse)) {
                    return false;
                }
                LocalResponse localResponse = (LocalResponse) response;
                if (!(localResponse.mObject instanceof ArrayList)) {
                    return false;
                }
                ArrayList cacheTasks = (ArrayList) localResponse.mObject;
                // Old data is cleared before either branch, so an empty result leaves
                // refreshedData empty and is reported as a failure with errorCode -2000, a message
                // and emptyType 1, not as a success.
                refreshedData.clear();
                if (AndroidUtils.isEmpty(cacheTasks)) {
                    loadResult.success = false;
                    loadResult.errorCode = -2000;
                    loadResult.errorMessage = getString(R.string.g9);
                    loadResult.emptyType = 1;
                } else {
                    // Adds the same list already referenced by cacheTasks.
                    refreshedData.addAll((ArrayList) localResponse.mObject);
                    loadResult.success = true;
                }
                // Returning true marks the response as consumed, and loadResult carries the
                // outcome.
                return true;
            }
        }).setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position, int adapterPosition) {
                // Clicks are ignored while the item store is missing or empty.
                if (refreshController.getItemStore() != null
                        && !AndroidUtils.isEmpty(refreshController.getItemStore().getItems())) {
                    // In edit mode, only rows whose bound model is an EditableItem toggle
                    // selection; other rows fall through to the navigation branch below.
                    if (editController.isEditing()
                            && (SimpleModel) viewHolder.itemView.getTag() instanceof EditableItem) {
                        editController
                                .toggleItemSelection(refreshController.getItemStore().getItemAt(position));
                    } else {
                        // Navigation depends on view type: the caching folder opens its model's
                        // own Action, while album and video rows build a URL from their origin
                        // data. Any other view type does nothing on click.
                        if (viewHolder.getItemViewType() == ViewTypes.VIEW_TYPE_CACHING_FOLDER) {
                            CachingFolderModel model = (CachingFolderModel) viewHolder.itemView.getTag();
                            ActionUtils.open(getContext(), model.getAction());
                        } else if (viewHolder.getItemViewType() == ViewTypes.VIEW_TYPE_CACHE_ALBUM) {
                            CacheAlbumModel model = (CacheAlbumModel) viewHolder.itemView.getTag();
                            // Without origin data there are no ids to build the URL from, so the
                            // click is dropped.
                            if (model.mOriginData == null) {
                                return;
                            }
                            Action action = new Action();
                            action.url = ActionUtils.baseUrlBuilder("OfflineAlbumActivity")
                                    .appendParam("groupId", model.mOriginData.groupId)
                                    .appendParam("albumName", model.mOriginData.albumName)
                                    .getUrl();
                            ActionUtils.open(getContext(), action);
                        } else if (viewHolder.getItemViewType() == ViewTypes.VIEW_TYPE_CACHE_VIDEO) {
                            CacheVideoModel model = (CacheVideoModel) viewHolder.itemView.getTag();
                            if (model.mOriginData == null) {
                                return;
                            }
                            Action action = new Action();
                            // Video rows pass vid and groupId, the same pair DownloadStateObserver
                            // uses to match records.
                            action.url = ActionUtils.baseUrlBuilder("PlayOfflineVideoActivity")
                                    .appendParam("vid", model.mOriginData.vid)
                                    .appendParam("groupId", model.mOriginData.groupId)
                                    .getUrl();
                            ActionUtils.open(getContext(), action);
                        }
                    }
                }
            }
        });

        refreshController.init(false);
    }

    private void initControllers() {
        // Constructing the observer registers its download listener at once; it stays registered
        // until onDestroyView calls release.
        downloadStateObserver = new DownloadStateObserver();
        downloadStateObserver.setRefreshController(refreshController);

        editController = new EditController();
        editController.setDataRefresher(refreshController);
        // Each selection change immediately starts a batch delete of the selected items.
        // batchController is assigned a few lines later, and the listener reads the field only
        // when it fires.
        editController.setSelectionListener(new EditController.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SimpleItem> selection) {
                batchController
                        .startBatch(OfflineDownloadBatchAction.BATCH_DELETE, selection);
            }
        });

        // batchListener is set by a field initializer, so it already exists here even though it is
        // declared below.
        batchController = new BatchActionHandler(getActivity(), new CacheChildrenProvider());
        batchController.setListener(batchListener);
    }

    private BatchResultListener batchListener = new BatchResultListener() {
        @Override
        public void onBatchResult(OfflineDownloadBatchAction action, List<OfflineRecord> list) {
            // After a delete, watch records for the removed items are purged by item name before a
            // reload with command 1003. Any other batch action reloads with 1004, the same command
            // DownloadStateObserver uses when a download finishes.
            if (action == OfflineDownloadBatchAction.BATCH_DELETE) {
                if (!AndroidUtils.isEmpty(list)) {
                    WatchRecordManager.getInstance().removeRecords(OfflineUtils.getItemNames(list));
                }
                refreshController.requestLoad(1003);
            } else {
                refreshController.requestLoad(1004);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes, not only when it is first shown.
        refreshController.requestLoad(1003);
    }

    @Override
    public void bindEditViews(EditControl control, EditToolView detail) {
        // The null check covers calls made before onCreateView has created the controller, in
        // which case nothing is bound. The reset right after bind clears any earlier selection.
        if (editController != null) {
            editController.bind(control, detail);
            editController.reset();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each teardown step is null-checked because these fields are set only in onCreateView.
        // Releasing the observer removes its service listener, so later download callbacks no
        // longer touch the destroyed views.
        if (editController != null) {
            editController.clearSelectionListener();
        }
        if (refreshController != null) {
            refreshController.cancelLoading();
        }
        if (downloadStateObserver != null) {
            downloadStateObserver.release();
        }
        if (batchController != null) {
            batchController.release();
        }
    }

}
