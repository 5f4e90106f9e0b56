/*
 * Shows the user's watch history as a paged list and lets the user select and delete entries. Each
 * load asks a WatchRecordCache for up to 30 records starting at loadOffset and sends them as a
 * WatchRecordPostersV1Request through a DataRefreshPresenter. The returned WatchRecordUiData
 * become WatchRecordModel rows. An EditablePresenter, bound to the title-bar tool view and the
 * bottom edit bar, drives edit mode, selection and the delete confirmation, which passes records
 * to the RecordServer singleton. RecordServer reports back through recordListener, which reloads
 * the cache and the list and dismisses the loading dialog.
 */
package com.tencent.videolite.android.business.watchrecordui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.watchrecord.RecordListener;
import com.tencent.videolite.android.watchrecord.RecordServer;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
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
import com.tencent.videolite.android.datamodel.litejce.WatchRecordPostersV1Request;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordPostersV1Response;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordSupplementOperationType;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordSyncParams;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史页面
 */
public class WatchRecordListActivity extends TitleBarActivity {

  private ImpressionRecyclerView impressionList;
  private WatchRecordPostersV1Request request;
  private LoadingFlashView loadingView;
  private CommonEmptyView emptyView;
  private SwipeToLoadLayout swipeLayout;
  private EditBottomView editBottomView;
  /**
   * Cache index of the next page to request: reset to 0 for refresh type 1003, advanced by 30
   * after each successful page, and set to the number of kept rows after a record change.
   */
  private int loadOffset = 0;


  /**
   * Local record source that pages are read from; it is reloaded before a restart and whenever
   * RecordServer reports a change.
   */
  private WatchRecordCache recordLoader;
  private EditablePresenter editController;

  private DataRefreshPresenter refreshManager;
  /**
   * Registered with RecordServer in onCreate and removed in onDestroy; its callbacks are where the
   * loading dialog opened for a delete is dismissed.
   */
  private RecordListener<WatchRecord, WatchRecordSyncParams> recordListener =
      new RecordListener<WatchRecord, WatchRecordSyncParams>() {
        @Override
        public void onLoaded(List<WatchRecord> watchRecords) {
          // An update that isEmpty reports as empty changes nothing on screen.
          if (AndroidUtils.isEmpty(watchRecords)) {
            return;
          }

          // Collects the data of displayed rows whose record key matches none of the records in
          // this update; for example, displayed rows A, B and C with an update holding only B
          // leave A and C.
          final ArrayList unmatched = new ArrayList();

          List<SimpleItem> items = refreshManager.getItemStore().getItems();
          for (SimpleItem item : items) {
            if (item.getViewType() == ViewTypes.WATCH_RECORD) {
              WatchRecordUiData origin = ((WatchRecordModel) item.getModel()).mOriginData;

              boolean isContained = false;
              for (WatchRecord record : watchRecords) {
                // Records are matched by the key that WatchRecordUtils builds from each
                // WatchRecordV1, not by object identity.
                if (WatchRecordUtils.buildRecordKeyFromRecord(record.getWatchRecordV1()).equals(WatchRecordUtils.buildRecordKeyFromRecord(origin.record))) {
                  isContained = true;
                  break;
                }
              }

              if (!isContained) {
                unmatched.add(origin);
              }
            }
          }

          // The cache and the editor's maximum count are refreshed before the list is rebuilt on
          // the main thread.
          inflateContent();

          MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
              // If every displayed row is still present, the list reloads from the start;
              // otherwise the store is replaced with the unmatched rows and loadOffset becomes
              // their count, so two unmatched rows give an offset of 2 for the next page.
              if (AndroidUtils.isEmpty(unmatched)) {
                initTitleBar();
              } else {
                loadOffset = unmatched.size();
                refreshManager.setItemStore(new ItemStore().addItems(buildModels(unmatched)));
              }
              // Edit state is reset in both branches, so selections made before the change do not
              // carry over.
              editController.reset();
              DialogHelper.dismissLoading();
            }
          });
        }

        @Override
        public void onClear() {
          inflateContent();

          MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
              initTitleBar();
              editController.reset();
              DialogHelper.dismissLoading();
            }
          });
        }

        @Override
        public void onDelete(WatchRecordSyncParams params) {
          // Only Delete and DeleteAll operations produce the failure toast; any other operation
          // type is ignored here.
          if (params.operationType == WatchRecordSupplementOperationType.Delete
              || params.operationType == WatchRecordSupplementOperationType.DeleteAll) {
            MainThreadHandler.post(new Runnable() {
              @Override
              public void run() {
                DialogHelper.dismissLoading();
                ToastUtils.showShortText(AppGlobals.getAppContext(), "删除失败");
              }
            });

          }
        }
      };

  /**
   * 重新加载列表
   */
  private void initTitleBar() {
    // Requests a load of refresh type 1003, which onDataRequest treats as a restart: the offset
    // goes back to 0 and the cache is reloaded.
    refreshManager.requestLoad(1003);
  }

  /**
   * 刷新表格内部数据
   */
  private void inflateContent() {
    // The cache is reloaded first so that setMaxCount sees the current record count;
    // editController must already exist when this runs.
    recordLoader.reload();
    editController.setMaxCount(recordLoader.getRecordCount());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // findViews must run before initComponents, which uses every view it assigns.
    findViews();
    initComponents();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (impressionList != null) {
      impressionList.setIsVisibility(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Edit state is reset each time the page returns to the foreground.
    if (editController != null) {
      editController.reset();
    }
    if (impressionList != null) {
      impressionList.setIsVisibility(true);
    }
  }

  @Override
  protected void setupTitleBar() {
    super.setupTitleBar();
    titleBar.setToolViewVisible(true);
  }

  private void initComponents() {
    // The tool view is installed first because setupEditMode binds the editor to it.
    setupToolView();

    // The cache must exist before setupList, because the list's request callback reads pages from
    // it.
    recordLoader = new WatchRecordCache();

    setupList();

    /*
     * 注册监听器
     * */
    registerRecordListener();

    /*
     * 设置编辑模式
     * */
    setupEditMode();
  }

  private void setupList() {
    impressionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    impressionList.setItemAnimator(null);

    impressionList.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) impressionList.getLayoutManager()) {
      @Override
      public void onReachEnd() {
        // The scroll listener is attached before refreshManager is assigned, so it can fire while
        // the field is still null.
        if (refreshManager == null) {
          return;
        }
        if (refreshManager.getHasMore()) {
          // Every page after the first is requested here with refresh type 1002, as long as the
          // presenter still reports more data.
          refreshManager.requestLoad(1002);
        }
      }
    });
    LinearRefreshHeader header = new LinearRefreshHeader(this);
    refreshManager = new DataRefreshPresenter();
    // Routes the presenter between the list, loading, error and empty views; further pages are
    // requested from the scroll listener above.
    refreshManager.setContentView(impressionList).setRefreshView(swipeLayout).setLoadingView(loadingView).setErrorView(header).setEmptyView(emptyView).setTag("watch record models").setRetryProxy(new RefreshCallbacks() {
      @Override
      public void onDataLoaded(ArrayList result) {
        MainThreadHandler.post(new Runnable() {
          @Override
          public void run() {
            // The editor's state is reset on the main thread after each data load.
            editController.reset();
          }
        });
      }

      @Override
      public void onFinish() {
      }

      @Override
      public void onFinishData(ArrayList result) {
      }
    }).setRefreshable(false).setLoadMore(false).setEnableLoading(true).setCallback(new RefreshDataCallback() {
      @Override
      public void onDataRequest(RequestBuilder requestBuilder, int refreshType) {
        // Refresh type 1003 restarts paging: the offset goes back to 0 and the cache is reloaded
        // before the page is read.
        if (refreshType == 1003) {
          loadOffset = 0;
          //刷新重置
          recordLoader.reload();
        }
        // Each request carries the cache page at the current loadOffset, and the request field
        // keeps the latest one.
        request = buildRequest();
        requestBuilder.setPayload(request);
      }

      @Override
      public boolean interceptLoadWithRequest(int requestType, Object response, ArrayList datas, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int errCode) {
        return handleResponse(requestType, response, datas, loadResult, requestBuilder, errCode);
      }

      @Override
      public boolean interceptLoadWithJsonProxy(int requestType, Object response, ArrayList datas, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int errCode, ValueResolver valueResolver) {
        // Only the typed-response path is handled; the JSON proxy path always returns false.
        return false;
      }
    }).setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onClick(RecyclerView.ViewHolder holder, int pos, int viewType) {

        // Taps are ignored while the item store is missing or empty.
        if (refreshManager.getItemStore() == null || AndroidUtils.isEmpty(refreshManager.getItemStore().getItems())) {
          return;
        }

        //编辑的模式点击逻辑
        if (editController.isEditMode() && holder.itemView.getTag() instanceof Selectable) {
          editController.toggleSelection(refreshManager.getItemStore().getItemAt(pos));
          return;
        }

        if (holder.getItemViewType() == ViewTypes.WATCH_RECORD) {
          // The row's model is read from the item view's tag, and this cast requires the tag to be
          // a WatchRecordModel for watch-record rows.
          WatchRecordModel model = (WatchRecordModel) holder.itemView.getTag();

          // Nothing opens unless the poster has an action with a non-empty url.
          if (model.mOriginData.poster == null
              || model.mOriginData.poster.poster == null
              || model.mOriginData.poster.poster.action == null
              || AndroidUtils.isEmpty(model.mOriginData.poster.poster.action.url)) {
            return;
          }

          ActionUtils.open(WatchRecordListActivity.this, model.mOriginData.poster.poster.action);
        }
      }
    });
    refreshManager.init(true);
  }

  /**
   * Turns a page response into rows and fills in loadResult for the presenter; a false return
   * marks the load as failed or empty. Only requestType 0 is treated as a response, and the
   * WatchRecordPostersV1Response is taken from the Response extra.
   */
  private boolean handleResponse(int requestType, Object response, ArrayList refreshDatas, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int errCode) {
    if (requestType != 0) {
      loadResult.success = false;
      return false;
    }
    WatchRecordPostersV1Response musicShelvesResp = (WatchRecordPostersV1Response) ((Response) response).getExtra();
    if (musicShelvesResp == null) {
      return false;
    }
    // A server error sets emptyType 2, while an empty page below sets emptyType 1 with code -2000.
    if (musicShelvesResp.errCode != 0) {
      loadResult.success = false;
      loadResult.errorCode = musicShelvesResp.errCode;
      loadResult.errorMessage = musicShelvesResp.errCode + " errorcode=" + loadResult.errorCode;
      loadResult.emptyType = 2;
      return false;
    }

    // hasMore comes from the local cache, not the server, and is set before the empty check, so it
    // is updated even for an empty page.
    refreshManager.setHasMore(recordLoader.hasMore());

    if (AndroidUtils.isEmpty(musicShelvesResp.recordList)) {
      loadResult.success = false;
      loadResult.errorCode = -2000;
      loadResult.errorMessage = "暂无数据";
      loadResult.emptyType = 1;
      return false;
    }

    // The offset advances by the page size that buildRequest asked for, from 0 to 30 after the
    // first page, even when the server returns fewer rows.
    loadOffset += 30;

    List<SimpleModel> publishModels = buildModels(musicShelvesResp.recordList);

    refreshDatas.addAll(publishModels);

    // 如果没有数据,则有EmptyView
    if (refreshDatas.size() == 0) {
      loadResult.success = false;
      loadResult.errorCode = -2001;
      loadResult.errorMessage = "暂无数据";
      loadResult.emptyType = 1;
      return false;
    }
    loadResult.success = true;
    return true;
  }

  /**
   * Wraps each entry in a WatchRecordModel that copies the editor's current state. Rows are not
   * editable outside edit mode or before editController exists. In edit mode, rows start selected
   * only while select-all is on, so rows loaded during select-all also appear selected.
   */
  private List<SimpleModel> buildModels(List<WatchRecordUiData> datas) {
    List<SimpleModel> models = new ArrayList<SimpleModel>();
    for (WatchRecordUiData data : datas) {
      WatchRecordModel model = new WatchRecordModel(data);

      if (editController == null || !editController.isEditMode()) {
        model.setEditMode(false);
      } else {
        model.setEditMode(true);
        if (editController.isAllSelected()) {
          model.setSelected(true);
        } else {
          model.setSelected(false);
        }
      }

      models.add(model);
    }
    return models;
  }

  private WatchRecordPostersV1Request buildRequest() {
    WatchRecordPostersV1Request request = new WatchRecordPostersV1Request();

    // Reads up to 30 records from the cache starting at loadOffset, the same 30 that
    // handleResponse adds to the offset.
    request.recordList = recordLoader.getRecordPage(loadOffset, 30);
    return request;
  }

  private void registerRecordListener() {
    // Paired with removeListener in onDestroy.
    RecordServer.getInstance().addListener(recordListener);
  }

  private void setupToolView() {
    EditTextView toolView = new EditTextView(this);
    titleBar.setToolView(toolView);
    titleBar.setToolViewVisible(true);
  }

  private void setupEditMode() {
    editController = new EditablePresenter();

    // inflateContent runs here because it needs editController for setMaxCount.
    inflateContent();

    editController.setRefreshManager(refreshManager);
    // The title bar's tool view is cast to EditEntryView, which works because setupToolView
    // installed an EditTextView there.
    editController.bind((EditEntryView) titleBar.getToolView(), editBottomView);

    editController.setSelectAllListener(new EditablePresenter.SelectAllListener() {
      @Override
      public void onSelectAllChanged(boolean isAll) {
        BackView backView = titleBar.getBackView();
        if (backView == null) {
          return;
        }

        // The back button is hidden while everything is selected and shown again otherwise.
        if (isAll) {
          backView.hide();
        } else {
          backView.show();
        }
      }
    });

    editController.setActionListener(new EditablePresenter.ActionStateListener() {
      @Override
      public void onActionChanged(int action) {
        reportSelectAction(action);
      }
    });

    editController.setEditStateListener(new EditablePresenter.EditStateListener() {
      @Override
      public void onEditStateChanged(int action) {
        reportEditAction(action);
      }
    });

    editController.setSelectedItemsListener(new EditablePresenter.SelectedItemsListener() {
      @Override
      public void onItemsSelected(final List<SimpleItem> items) {
        DialogInterface.OnClickListener deleteConfirmedClickListener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, final int which) {

            // The loading dialog stays up until a recordListener callback dismisses it.
            DialogHelper.showLoading(WatchRecordListActivity.this , "正在删除", false);

            // When everything is selected, an empty list is passed with the all flag set instead
            // of listing each record; otherwise each selected watch-record row is sent as a
            // WatchRecord built with 1.
            if (editController.isAllSelected()) {
              RecordServer.getInstance().saveRecords(new ArrayList<WatchRecord>(), editController.isAllSelected());
            } else {
              List<WatchRecord> records = new ArrayList<>();
              for (SimpleItem item : items) {
                if (item.getViewType() == ViewTypes.WATCH_RECORD) {
                  WatchRecordUiData origin = ((WatchRecordModel) item.getModel()).mOriginData;
                  WatchRecordV1 record = origin.record;
                  records.add(new WatchRecord(record, 1));
                }
              }
              RecordServer.getInstance().saveRecords(records, false);
            }
          }
        };

        // Deletion starts only from the positive button's listener.
        new CommonDialog.Builder(WatchRecordListActivity.this).setAnimStyle(6).setTitle("删除观看历史")
            .setButton(DialogInterface.BUTTON_NEGATIVE, "取消", null).setButton(DialogInterface.BUTTON_POSITIVE, "确定", deleteConfirmedClickListener).setPadding(1).setButtonTextSize(DialogInterface.BUTTON_POSITIVE, 1)
            .setButtonTextSize(DialogInterface.BUTTON_NEGATIVE, 1).show();

      }
    });
  }

  /**
   * Sends a status-type event for page play_history; actions 1 to 5 map to the element ids below,
   * and any other action still reports with only the page id.
   */
  private void reportEditAction(int action) {
    ReportAssistant report = new ReportAssistant().setStatusType().addParam("pgid", "play_history");

    switch (action) {
      case 1:
        report.addParam("eid", "historyEdit");
        break;
      case 2:
        report.addParam("eid", "historyCancel");
        break;
      case 3:
        report.addParam("eid", "historyAll");
        break;
      case 4:
        report.addParam("eid", "historyCancelAll");
        break;
      case 5:
        report.addParam("eid", "historyDelete");
        break;
      default:
        break;
    }

    report.report();

  }

  /**
   * Uses the same element ids as reportEditAction, but sends a button-click event: each action is
   * a tap on an edit-bar button.
   */
  private void reportSelectAction(int action) {
    ReportAssistant report = new ReportAssistant().setButtonClickType().addParam("pgid", "play_history");

    switch (action) {
      case 1:
        report.addParam("eid", "historyEdit");
        break;
      case 2:
        report.addParam("eid", "historyCancel");
        break;
      case 3:
        report.addParam("eid", "historyAll");
        break;
      case 4:
        report.addParam("eid", "historyCancelAll");
        break;
      case 5:
        report.addParam("eid", "historyDelete");
        break;
      default:
        break;
    }

    report.report();
  }

  private void findViews() {
    impressionList = findViewById(R.id.u9);
    swipeLayout = findViewById(R.id.u_);
    loadingView = findViewById(R.id.ld);
    emptyView = findViewById(R.id.fx);
    editBottomView = findViewById(R.id.fr);
  }

  @Override
  public void onBackPressed() {
    // Back first leaves edit mode, and only outside edit mode does it close the page.
    if (editController != null && editController.isEditMode()) {
      editController.exitEditMode();
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Undoes the setup from onCreate, including the RecordServer registration, so the singleton no
    // longer calls back into this page.
    if (refreshManager != null) {
      refreshManager.cancelLoading();
    }

    if (editController != null) {
      editController.clearSelectedItemsListener();
    }

    RecordServer.getInstance().removeListener(recordListener);
  }

  @Override
  protected boolean isTitleBarVisible() {
    return true;
  }

  @Override
  protected String getTitleText() {
    return "观看历史";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.e5;
  }
}
