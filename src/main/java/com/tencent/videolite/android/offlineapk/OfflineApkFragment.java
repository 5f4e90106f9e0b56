/*
 * Shows the APK download list and keeps it in step with the download manager. Rows are loaded
 * through a DataRefreshPresenter that sends an OfflineApkRequest as its payload, and the
 * LocalResponse list is copied into the presenter's store. A package listener registered with
 * ApkMgrRegistry edits that store in place: it removes rows on install, replace or successful
 * delete, swaps in new records on state changes, writes progress on each tick, and reloads after a
 * batch delete. onCreateView must build the views, then the presenter, then the managers, because
 * the managers take the presenter; onDestroyView undoes the listener, the load and the observer.
 */
package com.tencent.videolite.android.offlineapk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.Utils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.LocalResponse;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.offlinevideo.edit.EditController;
import com.tencent.videolite.android.offlinevideo.edit.EditControl;
import com.tencent.videolite.android.offlinevideo.edit.EditToolView;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.DownloadStateObserver;
import com.tencent.videolite.android.offlinevideo.manage.EditableFragment;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class OfflineApkFragment extends ReportingFragment implements EditableFragment {

    private OfflineApkRequest apkRequest = new OfflineApkRequest();
    /**
     * Each callback calls super first, then finds its row by a linear scan of the presenter's item
     * store. Rows whose model is not an OfflineApkModel are skipped.
     */
    private ApkPackageListener downloadListener = new ApkPackageListener(true) {
        @Override
        public void onPackageAdded(String pkg) {
            super.onPackageAdded(pkg);
            removeItemByPackage(pkg);
        }

        @Override
        public void onPackageReplaced(String pkg) {
            super.onPackageReplaced(pkg);
            removeItemByPackage(pkg);
        }

        @Override
        public void onAction(DownloadV2Action action, DownloadV2ActionResult result, ApkRecord info) {
            super.onAction(action, result, info);

            // Only a successful single delete with a non-null record removes a row, and it matches
            // by package name rather than task key.
            if (action.equals(DownloadV2Action.DELETE) && result.isSuccess && info != null) {
                removeItemByPackage(info.downloadParams.pkgName());
            }
        }

        // The scan stops at the first match, so at most one row per package is removed. The count
        // is read before the loop, and the break right after removeItemAt keeps the index from
        // running past the shrunken store. notifyItemRemoved uses the same index, so adapter
        // positions stay aligned with the store.
        private void removeItemByPackage(String packageName) {
            int count = refreshHelper.getItemStore().getTotalCount();
            for (int i = 0; i < count; i++) {
                Object model = refreshHelper.getItemStore().getItemAt(i).getModel();
                if (model instanceof OfflineApkModel) {
                    if (Utils.isEqual(((OfflineApkModel) model).mOriginData.downloadParams.pkgName(), packageName)) {
                        refreshHelper.getItemStore().removeItemAt(i);
                        refreshHelper.getListProxy().getRecyclerAdapter().notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void onStateChanged(DownloadStateV2 state, DownloadErrorCode errorCode, ApkRecord info) {
            super.onStateChanged(state, errorCode, info);
            int count = refreshHelper.getItemStore().getTotalCount();
            for (int i = 0; i < count; i++) {
                Object model = refreshHelper.getItemStore().getItemAt(i).getModel();
                if (model instanceof OfflineApkModel) {
                    // Matched by task key. The whole record is replaced, so the next bind reads
                    // the new state, path and sizes from it.
                    if (Utils.isEqual(((OfflineApkModel) model).mOriginData.key, info.key)) {
                        ((OfflineApkModel) model).mOriginData = info;
                        refreshHelper.getListProxy().getRecyclerAdapter().notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void onProgress(String taskId, long bytes, long speed, long totalBytes) {
            super.onProgress(taskId, bytes, speed, totalBytes);
            int count = refreshHelper.getItemStore().getTotalCount();
            for (int i = 0; i < count; i++) {
                Object model = refreshHelper.getItemStore().getItemAt(i).getModel();
                if (model instanceof OfflineApkModel) {
                    // The task id is compared with the record key. Speed goes on the model and the
                    // byte count goes into the record, which bindView uses to compute the
                    // percentage.
                    if (Utils.isEqual(((OfflineApkModel) model).mOriginData.key, taskId)) {
                        ((OfflineApkModel) model).setSpeed(speed);
                        ((OfflineApkModel) model).mOriginData.downloadedFileSize = bytes;
                        refreshHelper.getListProxy().getRecyclerAdapter().notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void onBatchAction(DownloadV2BatchAction action, DownloadV2ActionResult result, List<ApkRecord> infoList) {
            super.onBatchAction(action, result, infoList);
            // A batch delete reloads the whole list with the same load type onResume uses, instead
            // of removing rows one by one. Other batch actions are ignored here.
            if (action == DownloadV2BatchAction.BATCH_DELETE) {
                refreshHelper.requestLoad(1003);
            }
        }
    };
    private ImpressionRecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;
    private DataRefreshPresenter refreshHelper;

    private DownloadStateObserver manager;
    private EditController editHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.ft, container, false);
        initViews(view);
        setupRefresh();
        setupManagers();
        // Tells the report collector that this fragment's view now exists.
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.u9);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        swipeLayout = view.findViewById(R.id.u_);
        swipeLayout.setup();
        loadingView = (LoadingFlashView) view.findViewById(R.id.ld);
        emptyView = view.findViewById(R.id.fx);
    }

    private void setupRefresh() {
        // With no item animator, the notifyItemChanged call made on every progress tick redraws
        // the row without a change animation.
        recyclerView.setItemAnimator(null);
        refreshHelper = new DataRefreshPresenter();
        // Together with setRefreshable(false) and setLoadMore(false) below, this gives one
        // non-paged load with no pull-to-refresh or load-more.
        refreshHelper.setAutoLoadMore(false);
        refreshHelper.setContentView(recyclerView)
                .setRefreshView(swipeLayout)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setRefreshable(false)
                .setLoadMore(false)
                .setRetryProxy(new RefreshCallbacks() {
                    // The edit controller is reset when a load starts and again when its data
                    // arrives, so edit state is not left over from the previous list.
                    @Override
                    public void onStart() {
                        editHelper.reset();
                    }

                    @Override
                    public void onDataLoaded(ArrayList data) {
                        editHelper.reset();
                    }
                })
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder builder, int type) {
                        // Every request type sends the same OfflineApkRequest instance as the
                        // payload.
                        builder.setPayload(apkRequest);
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int type, Object o, ArrayList dataList, LoadResult result, RequestBuilder builder, int refreshType) {
                        // Returning false leaves any response that is not a LocalResponse holding
                        // an ArrayList to the presenter's default handling. Returning true means
                        // this method has filled dataList and result itself.
                        if (!(o instanceof LocalResponse)) {
                            return false;
                        }
                        LocalResponse localResponse = (LocalResponse) o;
                        if (!(localResponse.mObject instanceof ArrayList)) {
                            return false;
                        }
                        ArrayList list = (ArrayList) localResponse.mObject;
                        // dataList is cleared before the empty check, so an empty response also
                        // drops the old rows.
                        dataList.clear();

                        // A null or empty list is reported as a failed load with code -2000, the
                        // string resource as the message and emptyType 1, instead of as a success
                        // with no rows.
                        if (Utils.isEmpty(list)) {
                            result.success = false;
                            result.errorCode = -2000;
                            result.errorMessage = getString(R.string.g9);
                            result.emptyType = 1;
                            return true;
                        }

                        dataList.addAll((ArrayList) localResponse.mObject);
                        result.success = true;
                        return true;
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder vh, int groupPosition, int position) {
                        // Clicks are ignored while the store is missing or has no items.
                        if (refreshHelper.getItemStore() == null || Utils.isEmpty(refreshHelper.getItemStore().getItems())) {
                            return;
                        }
                        // The model comes from the row view's tag, while a selection toggle uses
                        // the store item at groupPosition.
                        SimpleModel clickedModel = (SimpleModel) vh.itemView.getTag();
                        if (editHelper.isEditing()) {
                            // 编辑状态
                            if (clickedModel instanceof EditableItem) {
                                editHelper.toggleItemSelection(refreshHelper.getItemStore().getItemAt(groupPosition));
                            }
                        } else {
                            // 非编辑状态
                            if (clickedModel instanceof OfflineApkModel) {
                                OfflineApkModel dataModel = (OfflineApkModel) clickedModel;
                                DownloadStateV2 state = dataModel.mOriginData.downloadState;
                                // The mobile-data dialog replaces the action only when the click
                                // would start or resume the task: not finished and not
                                // downloading. A waiting task therefore also gets the dialog while
                                // the warning applies. Example: a paused task with the warning
                                // active shows the dialog and resume is not called.
                                if (OfflineUtils.shouldShowMobileWarning() && !DownloadStateV2.isDownloadFinished(state) && !DownloadStateV2.isDownloading(state)) {
                                    OfflineUtils.createMobileDataDialog(getActivity());
                                } else {
                                    // Finished tasks are installed from their file path and
                                    // package name. Downloading or waiting tasks are paused. Every
                                    // other state is resumed by task key.
                                    if (DownloadStateV2.isDownloadFinished(state)) {
                                        // 打开
                                        ApkMgrRegistry.getApkMgrApi().installApk(dataModel.mOriginData.downloadParams.filePath(), dataModel.mOriginData.downloadParams.pkgName(), true);
                                    } else if (DownloadStateV2.isDownloading(state) || DownloadStateV2.isWaiting(state)) {
                                        // 暂停
                                        ApkMgrRegistry.getApkMgrApi().pauseDownload(dataModel.mOriginData.key);
                                    } else {
                                        // 开始
                                        ApkMgrRegistry.getApkMgrApi().resumeDownload(dataModel.mOriginData.key);
                                    }
                                }
                            }
                        }
                    }
                });
        refreshHelper.init(false);
    }

    private void setupManagers() {
        // The observer and the edit controller both drive the presenter built in setupRefresh, so
        // this must run after it.
        manager = new DownloadStateObserver();
        manager.setRefreshController(refreshHelper);

        editHelper = new EditController();
        editHelper.setDataRefresher(refreshHelper);
        editHelper.setSelectionListener(new EditController.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SimpleItem> items) {
                // Records are collected only from selected rows whose model is an OfflineApkModel.
                // loadRecords is not called when none qualify.
                List<ApkRecord> list = new ArrayList<>();
                for (SimpleItem item : items) {
                    if (item.getModel() instanceof OfflineApkModel) {
                        list.add(((OfflineApkModel) item.getModel()).mOriginData);
                    }
                }
                if (list.isEmpty()) {
                    return;
                }
                ApkMgrRegistry.getApkMgrApi().loadRecords(list);
            }
        });

        // Registered here and removed in onDestroyView, so the listener's scans of refreshHelper
        // only run while the view exists.
        ApkMgrRegistry.getApkMgrApi().addPackageListener(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the fragment was in the background show
        // up. It uses the same load type as the batch-delete reload.
        refreshHelper.requestLoad(1003);

    }

    @Override
    public void bindEditViews(EditControl control, EditToolView toolView) {
        // Does nothing if this is called before onCreateView has created the edit controller.
        if (editHelper != null) {
            editHelper.bind(control, toolView);
            editHelper.reset();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the load is cancelled and the observer released. The null
        // checks cover a view that was destroyed before setup finished.
        ApkMgrRegistry.getApkMgrApi().removePackageListener(downloadListener);
        if (editHelper != null) {
            editHelper.clearSelectionListener();
        }
        if (refreshHelper != null) {
            refreshHelper.cancelLoading();
        }
        if (manager != null) {
            manager.release();
        }
    }
}
