/*
 * Shows the user's collection list as one page in a RecyclerView, and lets the user select items
 * and delete them in batches. onCreate binds the views. inflateContent then sets up a
 * DataRefreshPresenter that sends a GetVideoCollectionListRequest and turns each CollectionUiInfo
 * in the reply into a CollectionUiModel. setupEditManager attaches an EditablePresenter to that
 * same refreshManager, so both presenters work on one item store. Edit mode toggles selections in
 * that store. A confirmed delete sends the selected entries to CollectionOperator.removeBatch and,
 * on success, replaces the store with the entries that remain. Edit actions and edit states are
 * reported through ReportAssistant.
 */
package com.tencent.videolite.android.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.ui.editable.contract.EditEntryView;
import com.tencent.videolite.android.business.framework.ui.editable.contract.Selectable;
import com.tencent.videolite.android.business.framework.ui.editable.presenter.EditablePresenter;
import com.tencent.videolite.android.business.framework.ui.editable.view.EditBottomView;
import com.tencent.videolite.android.business.framework.ui.editable.view.EditTextView;
import com.tencent.videolite.android.business.framework.ui.titlebar.BackView;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.service.CollectionOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;
import com.tencent.videolite.android.datamodel.litejce.GetVideoCollectionListRequest;
import com.tencent.videolite.android.datamodel.litejce.GetVideoCollectionListResponse;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionListActivity extends TitleBarActivity {

    private LoadingFlashView loadingView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ImpressionRecyclerView recyclerView;
    private CommonEmptyView emptyView;
    private EditBottomView editBottomView;

    /**
     * refreshManager owns the loaded item store, and editManager reads and changes selections in
     * that same store. refreshManager is built in inflateContent before setupEditManager runs, so
     * setRefreshManager receives a non-null presenter.
     */
    private DataRefreshPresenter refreshManager;
    private EditablePresenter editManager;

    /**
     * Sets the edit presenter's max count to the number of items shown. For example, it becomes 7
     * after loading 7 items and 5 after deleting 2 of them. It is called after each load and after
     * each successful delete.
     */
    private void setSelectedCount(int count) {
        editManager.setMaxCount(count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run first, because the steps in initTitleBar use recyclerView,
        // swipeToLoadLayout, loadingView, emptyView and editBottomView.
        bindViews();
        initTitleBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            // Marks the impression list as not visible while the activity is paused. onResume
            // turns it back on.
            recyclerView.setIsVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editManager != null) {
            // The edit presenter is reset on every resume, just as it is after every load and
            // every delete.
            editManager.reset();
        }

        if (recyclerView != null) {
            recyclerView.setIsVisibility(true);
        }
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        // Keeps the title bar's tool view slot shown, which is where setupToolView places the
        // EditTextView.
        titleBar.setToolViewVisible(true);
    }

    private void initTitleBar() {
        // The order matters. setupToolView installs the EditTextView that setupEditManager casts
        // to EditEntryView, and inflateContent creates the refreshManager that setupEditManager
        // hands to the edit presenter.
        setupToolView();
        inflateContent();
        setupEditManager();

    }

    private void inflateContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With no item animator, rows change without animation when the store is replaced after a
        // delete.
        recyclerView.setItemAnimator(null);
        refreshManager = new DataRefreshPresenter();
        // Single-page list: pull refresh and load more are off. The only load is the init(true)
        // call at the end of this method.
        refreshManager.setContentView(recyclerView)
                .setRefreshView(swipeToLoadLayout)
                .setLoadingView(loadingView)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setEmptyView(emptyView)
                .setTag("collection models")
                .setRefreshable(false)
                .setLoadMore(false)
                .setRetryProxy(new RefreshCallbacks() {
                    // After each load, the max count is set to the number of models and the edit
                    // state is reset. editManager is null-checked because this presenter is built
                    // before setupEditManager runs.
                    @Override
                    public void onDataLoaded(ArrayList models) {
                        setSelectedCount(models.size());
                        if (editManager != null) {
                            editManager.reset();
                        }
                    }

                })
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder requestBuilder, int clearReason) {
                        // Every request carries a fresh, empty GetVideoCollectionListRequest,
                        // whatever the clearReason.
                        requestBuilder.setPayload(new GetVideoCollectionListRequest());
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int requestId, Object response, ArrayList models, RefreshDataCallback.LoadResult result, RequestBuilder requestBuilder, int pageContext) {
                        // Only request id 0 is handled. Any other id is marked as failed.
                        if (requestId != 0) {
                            result.success = false;
                            return false;
                        }

                        Response resp = (Response) response;
                        GetVideoCollectionListResponse rsp = (GetVideoCollectionListResponse) resp.getExtra();
                        // A missing payload makes the method return false without touching result.
                        if (rsp == null) {
                            return false;
                        }
                        // A server error code becomes the error message, with emptyType 2. For
                        // example, errCode 5 gives the message "错误码 = 5".
                        if (rsp.errCode != 0) {
                            result.success = false;
                            result.errorCode = rsp.errCode;
                            result.errorMessage = "错误码 = " + result.errorCode;
                            result.emptyType = 2;
                            return false;
                        }
                        // A null or empty list counts as no data, with code -2000 and emptyType 1.
                        // emptyType 1 keeps this case apart from the server-error case above.
                        if (AndroidUtils.isEmpty(rsp.collectionInfoList)) {
                            result.success = false;
                            result.errorCode = -2000;
                            result.errorMessage = "暂无数据";
                            result.emptyType = 1;
                            return false;
                        }

                        // Each CollectionUiInfo is wrapped in its own CollectionUiModel, in the
                        // order of the reply.
                        for (CollectionUiInfo direction : rsp.collectionInfoList) {
                            models.add(new CollectionUiModel(direction));
                        }

                        // This gives the same no-data outcome as above, told apart by code -2001.
                        if (models.size() == 0) {
                            result.success = false;
                            result.errorCode = -2001;
                            result.errorMessage = "暂无数据";
                            result.emptyType = 1;
                            return false;
                        }
                        result.success = true;
                        return true;
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int requestId, Object response, ArrayList models, RefreshDataCallback.LoadResult result, RequestBuilder requestBuilder, int pageContext, ValueResolver resolver) {
                        // The JSON path is not taken, so models are built only from the typed
                        // response above.
                        return false;
                    }

                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder vh, int position, int type) {
                        // Clicks are ignored while the store is missing or empty, since getItemAt
                        // below needs a loaded item.
                        if (refreshManager.getItemStore() == null || AndroidUtils.isEmpty(refreshManager.getItemStore()
                                .getItems())) {
                            return;
                        }
                        // In edit mode, a tap on a Selectable model only toggles its selection and
                        // does not open the item.
                        if (editManager.isEditMode() && (SimpleModel) vh.itemView.getTag() instanceof Selectable) {
                            editManager.toggleSelection(refreshManager.getItemStore().getItemAt(position));
                            return;
                        }

                        // Outside edit mode, only viewType58 rows open. The poster chain is
                        // checked one level at a time, so a missing poster, a missing action or an
                        // empty URL makes the tap do nothing.
                        if (vh.getItemViewType() == ViewTypes.viewType58) {
                            CollectionUiModel item = (CollectionUiModel) vh.itemView.getTag();
                            if (item.mOriginData.poster != null && item.mOriginData.poster.poster != null
                                    && item.mOriginData.poster.poster.action != null
                                    && !AndroidUtils.isEmpty(item.mOriginData.poster.poster.action.url)) {

                                ActionUtils.open(MyCollectionListActivity.this, item.mOriginData.poster.poster.action);
                            }
                        }
                    }

                });

        // DataRefreshPresenter keeps no cache, so the list always comes from the network request.
        refreshManager.init(true);
    }

    private void setupToolView() {
        // This EditTextView is the edit entry that setupEditManager later reads back through
        // titleBar.getToolView().
        EditTextView etv = new EditTextView(this);
        titleBar.setToolView(etv);
        titleBar.setToolViewVisible(true);
    }

    private void setupEditManager() {
        editManager = new EditablePresenter();
        // 10 is only the starting limit. setSelectedCount replaces it with the item count after
        // each load.
        editManager.setMaxCount(10);
        editManager.setRefreshManager(refreshManager);
        editManager.bind((EditEntryView) titleBar.getToolView(), editBottomView);
        editManager.setSelectAllListener(new EditablePresenter.SelectAllListener() {
            @Override
            public void onSelectAllChanged(boolean isSelectedAll) {
                // The back view is hidden while every item is selected, and it shows again once
                // select-all is cleared.
                BackView backView = titleBar.getBackView();
                if (backView == null) {
                    return;
                }
                if (isSelectedAll) {
                    backView.hide();
                } else {
                    backView.show();
                }
            }
        });
        // Action changes are reported as button clicks and edit state changes as exposures. Both
        // use the same mapping of values 1 to 5.
        editManager.setActionListener(new EditablePresenter.ActionStateListener() {
            @Override
            public void onActionChanged(int actionType) {
                MyCollectionListActivity.this.reportEditModeClick(actionType);
            }
        });
        editManager.setEditStateListener(new EditablePresenter.EditStateListener() {
            @Override
            public void onEditStateChanged(int showStatus) {
                MyCollectionListActivity.this.reportEditOperation(showStatus);
            }
        });
        editManager.setSelectedItemsListener(new EditablePresenter.SelectedItemsListener() {
            @Override
            public void onItemsSelected(List<SimpleItem> list) {
                // Deletion runs only when the user confirms in the dialog built below. The cancel
                // button has no listener.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogHelper.showLoading(MyCollectionListActivity.this, "正在删除", false);
                        // Only viewType58 items are converted, so selected rows of other types are
                        // left out of the batch. Each CollectionInfo copies the key, state, lid,
                        // cid, vid, update time and source of the shown entry.
                        List<CollectionInfo> operateList = new ArrayList<>();
                        for (SimpleItem sim : list) {
                            if (sim.getViewType() == ViewTypes.viewType58) {
                                CollectionUiInfo collectionUi = ((CollectionUiModel) sim.getModel()).mOriginData;
                                operateList.add(new CollectionInfo(collectionUi.collectionKey,
                                        collectionUi.collectionState,
                                        collectionUi.lid,
                                        collectionUi.cid,
                                        collectionUi.vid,
                                        collectionUi.updateTime,
                                        collectionUi.collectionFrom
                                ));
                            }
                        }
                        // In both callbacks, the UI work is posted through MainThreadHandler.
                        ServiceRegistry.get(CollectionOperator.class).removeBatch(operateList, new CollectionOperator.CollectionCallback() {
                            @Override
                            public void onSuccess(List<CollectionInfo> infos) {
                                // An empty batch needs no change to the list, so only the edit
                                // state and the loading dialog are cleared.
                                if (AndroidUtils.isEmpty(operateList)) {
                                    MainThreadHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            editManager.reset();
                                            DialogHelper.dismissLoading();
                                        }
                                    });
                                    return;
                                }
                                // Rebuilds the list from the current store, keeping each
                                // viewType58 item whose collectionKey is not in operateList. For
                                // example, store keys A, B and C with B deleted give models A and
                                // C and a max count of 2. Rows of any other view type are not
                                // carried over.
                                List<SimpleModel> models = new ArrayList<>();
                                for (SimpleItem item : refreshManager.getItemStore()
                                        .getItems()) {
                                    if (item.getViewType() == ViewTypes.viewType58) {
                                        CollectionUiInfo collectionUi = ((CollectionUiModel) item.getModel()).mOriginData;
                                        boolean isExisted = false;
                                        for (CollectionInfo info : operateList) {
                                            if (info.collectionKey.equals(collectionUi.collectionKey)) {
                                                isExisted = true;
                                                break;
                                            }
                                        }
                                        if (!isExisted) {
                                            models.add(new CollectionUiModel(collectionUi));
                                        }

                                    }
                                }

                                setSelectedCount(models.size());
                                MainThreadHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The store swap, the reset and the dialog dismissal all
                                        // run in one main-thread runnable.
                                        refreshManager.setItemStore(new ItemStore().addItems(models));
                                        editManager.reset();
                                        DialogHelper.dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                // On failure the list stays as it was, and only the edit state and
                                // the loading dialog are cleared.
                                MainThreadHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        editManager.reset();
                                        DialogHelper.dismissLoading();
                                    }
                                });
                            }

                        });
                    }

                };
                // Confirmation dialog: the negative button just closes it, and the positive button
                // runs the deletion listener above.
                new CommonDialog.Builder(MyCollectionListActivity.this).setAnimStyle(6)
                        .setMessage("删除个人收藏")
                        .setButton(DialogInterface.BUTTON_NEGATIVE, "取消", null)
                        .setButton(DialogInterface.BUTTON_POSITIVE, "确定", listener)
                        .setPadding(1)
                        .setButtonTextSize(DialogInterface.BUTTON_POSITIVE, 1)
                        .setButtonTextSize(DialogInterface.BUTTON_NEGATIVE, 1)
                        .show();
            }
        });

    }

    /**
     * Reports an exposure event for an edit state. Statuses 1 to 5 map to the sub-ids for edit,
     * cancel, select all, cancel all and delete. Any other value is reported without a sub-id.
     */
    private void reportEditOperation(int showStatus) {
        ReportAssistant re = new ReportAssistant().setExposureType()
                .setReportKey("me_view_collect")
                .setModId("collect");
        switch (showStatus) {
            case 1:
                re.setThirdModId("collectEdit");
                break;
            case 2:
                re.setThirdModId("collectCancel");
                break;
            case 3:
                re.setThirdModId("collectAll");
                break;
            case 4:
                re.setThirdModId("collectCancelAll");
                break;
            case 5:
                re.setThirdModId("collectDelete");
                break;
        }
        re.report();
    }

    /**
     * Uses the same mapping as reportEditOperation, but sends the event as a button click for the
     * action type.
     */
    private void reportEditModeClick(int actionType) {
        ReportAssistant re = new ReportAssistant().setButtonClickType()
                .setReportKey("me_view_collect")
                .setModId("collect");
        switch (actionType) {
            case 1:
                re.setThirdModId("collectEdit");
                break;
            case 2:
                re.setThirdModId("collectCancel");
                break;
            case 3:
                re.setThirdModId("collectAll");
                break;
            case 4:
                re.setThirdModId("collectCancelAll");
                break;
            case 5:
                re.setThirdModId("collectDelete");
                break;
        }
        re.report();
    }

    private void bindViews() {
        recyclerView = (ImpressionRecyclerView) findViewById(R.id.u9);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.u_);
        loadingView = (LoadingFlashView) findViewById(R.id.ld);
        emptyView = (CommonEmptyView) findViewById(R.id.fx);
        editBottomView = (EditBottomView) findViewById(R.id.fr);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode. Only when not editing does it fall through to the default
        // back handling.
        if (editManager != null && editManager.isEditMode()) {
            editManager.exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (refreshManager != null) {
            // When the activity is destroyed, any load in progress is cancelled and the delete
            // listener is cleared.
            refreshManager.cancelLoading();
        }

        if (editManager != null) {
            editManager.clearSelectedItemsListener();
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e5;
    }

}
