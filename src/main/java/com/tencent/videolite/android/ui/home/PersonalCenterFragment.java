/*
 * Builds and maintains the personal-center screen as one RecyclerView whose rows come from a
 * fixed, ordered list of models built in initAdapter. Later updates find a row by its view type
 * through dispatchToItem, change that row's model and post a notifyItemChanged or
 * notifyDataSetChanged to the main thread. Watch records, collections, the optional user-movement
 * and H5 game rows, and the feedback key are fetched from network or observable sources. Login,
 * VIP, watch-record and carrier listeners are registered in onViewCreated and removed in
 * onDestroy. The visible flag comes from the global fragment dispatcher and gates login-state
 * refreshes.
 */
package com.tencent.videolite.android.ui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.VipInfoListener;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.login.snapshot.UserInfoCopy;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.utils.NumberFormatUtils;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.business.framework.model.SettingItemData;
import com.tencent.videolite.android.business.framework.model.SettingModel;
import com.tencent.videolite.android.business.framework.model.UserCenterGameListModel;
import com.tencent.videolite.android.business.framework.model.UserCenterMovementModel;
import com.tencent.videolite.android.business.framework.model.item.UserCenterGameListItem;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.watchrecordui.WatchRecordCache;
import com.tencent.videolite.android.business.webview.hollywood.HollywoodActionBuilder;
import com.tencent.videolite.android.carrier.CarrierStateManager;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.clean.contract.CleanRegistry;
import com.tencent.videolite.android.clean.contract.CleanViewBinder;
import com.tencent.videolite.android.collect.CollectionListDataModel;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.data.model.CollectionHoriListModel;
import com.tencent.videolite.android.data.model.DebugModel;
import com.tencent.videolite.android.data.model.LoginContainerModel;
import com.tencent.videolite.android.data.model.VipPayModel;
import com.tencent.videolite.android.data.model.WatchRecordHoriListModel;
import com.tencent.videolite.android.data.model.adapter.LoginContainerAdapter;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.AiSeeRsaEncryptRequest;
import com.tencent.videolite.android.datamodel.litejce.AiSeeRsaEncryptResponse;
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordPostersV1Request;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordPostersV1Response;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.kv.typed.KvStringValue;
import com.tencent.videolite.android.loginimpl.adapter.account.BaseUserAccount;
import com.tencent.videolite.android.movement.usercenter.UserCenterMovementPresenter;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoListModel;
import com.tencent.videolite.android.offlinevideo.player.watchrecord.WatchRecordManager;
import com.tencent.videolite.android.watchrecord.RecordListener;
import com.tencent.videolite.android.watchrecord.RecordServer;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.ui.DebugTestActivity;
import com.tencent.videolite.android.ui.dialog.DialogUtils;
import com.tencent.videolite.android.ui.tab.h5game.H5GameEntryRepository;
import com.tencent.videolite.android.ui.tab.offline.DownloadListLoader;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.common.ObservableValue;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordSyncParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelmelix.common.TalvaRixManager;

import trpc.video_app_lite.video_h5game_entry.H5GameEntryResponse;

/**
 * Implements the carrier state listener so carrier changes can retitle, show or hide the carrier
 * row.
 */
public class PersonalCenterFragment extends ReportingFragment implements CarrierStateManager.StateListener {
    private View rootView;
    ImpressionRecyclerView recyclerView;
    SimpleRecyclerAdapter adapter;
    /**
     * Created in onViewCreated, or lazily by buildWatchRecordRequest, and reloaded before every
     * watch-record request.
     */
    private WatchRecordCache watchRecordHelper;
    /**
     * Kept so that the previous watch-record listener can be unregistered when the view is
     * recreated and again in onDestroy.
     */
    private RecordListener watchRecordListener;
    private LoginContainerModel loginModel;
    private VipPayModel vipModel;
    /**
     * Loader bound to the offline list row by its adapter index; setupTabEntry replaces it
     * whenever rows are inserted above it.
     */
    DownloadListLoader tabHelper;
    /**
     * Persisted encrypted string for the feedback page; it starts empty, is written by
     * requestAiseeEncrypt and is read by openAisee.
     */
    private KvStringValue aiseeEncryptCache = new KvStringValue("aisee_encrypt_cache", "");
    private UserCenterMovementPresenter userMovementLoader = new UserCenterMovementPresenter();

    private H5GameEntryRepository gameEntryLoader = new H5GameEntryRepository();
    private LoginListener loginListener = new PersonalCenterLoginListener(this);
    /**
     * Refreshes the login and VIP rows when VIP info changes; a nonzero resultCode is logged and
     * otherwise ignored.
     */
    private VipInfoListener vipListener = new VipInfoListener() {
        @Override
        public void onVipInfoChanged(int resultCode, boolean isCache) {
            TraceLog.trace("PersonalCenterFragment", "onGetUserVIPInfoFinish resultCode=" + resultCode + " isCache=" + isCache + " isVip=" + PayApiHolder.getInstance().isVip(), "");
            if (resultCode != 0) {
                return;
            }
            updateLoginState();
        }
    };
    /**
     * Listens to every fragment on the global dispatcher, so each callback first checks that the
     * event is for this fragment.
     */
    private FragmentDispatcher.FragmentCallback pageLifecycleCallback = new FragmentDispatcher.FragmentCallback() {
        @Override
        public void onFragmentResumed(Fragment fragment) {
            super.onFragmentResumed(fragment);
            if (fragment == PersonalCenterFragment.this) {
                // The visible flag must be set before the loads below, because updateLoginState,
                // reached through login callbacks, returns early while it is false.
                visible = true;
                loadUserMovement();
                loadCollectionData();
                if (tabHelper != null) {
                    tabHelper.reload();
                }
            }
        }

        @Override
        public void onFragmentPaused(Fragment fragment) {
            super.onFragmentPaused(fragment);
            if (fragment == PersonalCenterFragment.this) {
                visible = false;
            }
        }
    };
    /**
     * True between this fragment's resumed and paused dispatcher callbacks; updateLoginState does
     * nothing while it is false.
     */
    private boolean visible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered once per fragment instance here and removed in onDestroy,
        // rather than per view.
        FragmentDispatcher.getHub().addListener(pageLifecycleCallback);
        WatchRecordManager.getInstance().clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews assigns recyclerView, initAdapter needs it, and
        // setItemClickListener needs the adapter initAdapter creates.
        rootView = inflater.inflate(R.layout.bc, container, false);
        initViews();
        initAdapter();
        setItemClickListener();
        FragmentCollector.onFragmentViewCreated(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Removing before adding keeps one registration per listener when the view is recreated on
        // the same fragment instance; the same pattern is used for the VIP and carrier listeners.
        LoginHolder.getController().removeListener(loginListener);
        LoginHolder.getController().addListener(loginListener);
        PayApiHolder.getInstance().removeListener(vipListener);
        PayApiHolder.getInstance().addListener(vipListener);
        if (watchRecordListener != null) {
            RecordServer.getInstance().removeListener(watchRecordListener);
        }
        // Reloads the watch-record row on each record change, unless the activity is gone or
        // finishing.
        watchRecordListener = new RecordListener<WatchRecord, WatchRecordSyncParams>() {
            @Override
            public void onChanged(List<WatchRecord> data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                loadWatchRecords();
            }
        };
        RecordServer.getInstance().addListener(watchRecordListener);
        CarrierStateManager.getInstance().removeListener(this);
        CarrierStateManager.getInstance().addListener(this);
        // Must exist before loadWatchRecords, whose success path reloads it and reads its record
        // count.
        watchRecordHelper = new WatchRecordCache();
        loadWatchRecords();
        requestAiseeEncrypt();
        // Runs after initAdapter has filled the adapter, because it searches the adapter's items
        // for the offline list row.
        setupTabEntry();
        bindCleanView();
        // Both observers add rows at runtime and then call setupTabEntry again, because inserted
        // rows shift the offline list row's index.
        userMovementLoader.bind(getFragmentHub(), movementCallback);
        gameEntryLoader.observe(getFragmentHub(), gameEntryCallback);
    }

    private void bindCleanView() {
        // The binder is used only when clean-master is enabled and the registry returns a non-null
        // binder; otherwise the container is left unbound.
        if (AppConfig.isCleanMasterEnable()) {
            CleanViewBinder binder = CleanRegistry.getViewBinder();
            if (binder != null) {
                binder.bindView((ViewGroup) rootView.findViewById(R.id.qo), getFragmentHub());
            }
        }
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.u9);

    }

    private void setItemClickListener() {
        // Click handling is chosen by the holder's view type, and types not listed here do nothing
        // in this listener.
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                                           @Override
                                           public void onClick(RecyclerView.ViewHolder itemHolder, int position, int type) {
                                               int viewType = itemHolder.getItemViewType();
                                               if (viewType == ViewTypes.VIEW_TYPE_DEBUG) {
                                                   startActivity(new Intent(getActivity(), DebugTestActivity.class));
                                               } else if (viewType == ViewTypes.VIEW_TYPE_VIP_PAY) {
                                                   // The VIP row opens the action from
                                                   // HollywoodActionBuilder.buildAction(3) and reports
                                                   // the pay-open event.
                                                   ActionUtils.open(getActivity(), HollywoodActionBuilder.buildAction(3));
                                                   StatReporter.report("video_jce_pay_vip_open", "action_type", "1");
                                               } else if (viewType == ViewTypes.VIEW_TYPE_CLEAN) {
                                                   // The clean row has two modes: with clean-master
                                                   // enabled it opens the DeepClean page, otherwise it
                                                   // asks for confirmation and then clears the ad cache
                                                   // directory through clearCache.
                                                   if (AppConfig.isCleanMasterEnable()) {
                                                       Action action = new Action();
                                                       action.url = ActionUtils.baseUrlBuilder("DeepClean").getUrl();
                                                       ActionUtils.open(getActivity(), action);
                                                       new ReportAssistant().setButtonClickType()
                                                               .setReportKey("mobile_manager")
                                                               .setModId("mobile_manager")
                                                               .setThirdModId("mobile_manager")
                                                               .report();
                                                   } else {
                                                       DialogUtils.showConfirmDialog(getActivity(), "清除系统缓存", new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {
                                                                       clearCache();
                                                                       DialogHelper.showLoading(getActivity(), "正在清理", false);
                                                                       EventCollector.getInstance().onViewClicked(v);
                                                                   }
                                                               }, null
                                                       );
                                                   }
                                               } else if (viewType == ViewTypes.VIEW_TYPE_FEEDBACK) {
                                                   openAisee();
                                               } else if (viewType == ViewTypes.VIEW_TYPE_AIWAN_GAME) {
                                                   // The click reads the SettingModel from the item
                                                   // view's tag. The report carries show_text and
                                                   // app_url only when the subtitle and the action URL
                                                   // are not empty.
                                                   SettingModel model = (SettingModel)itemHolder.itemView.getTag();
                                                   ReportAssistant assistant = new ReportAssistant();
                                                   assistant.setButtonClickType().setModId("game");
                                                   if (!TextUtils.isEmpty(model.mOriginData.getSubTitle())) {
                                                       assistant.addParam("show_text", model.mOriginData.getSubTitle());
                                                   }
                                                   if (!TextUtils.isEmpty(model.mOriginData.getAction().url)) {
                                                       assistant.addParam("app_url", model.mOriginData.getAction().url);
                                                   }
                                                   assistant.report();
                                               } else if (viewType == ViewTypes.VIEW_TYPE_COLLECT) {
                                                   new ReportAssistant().setButtonClickType()
                                                           .setReportKey("collect_more")
                                                           .setModId("collect")
                                                           .report();
                                               }
                                           }
                                       }
        );
    }

    /**
     * Looks up the offline list row and rebuilds its loader with that row's current index in the
     * store. Any previous loader is released first, so one loader is active at a time.
     */
    private void setupTabEntry() {
        dispatchToItem(ViewTypes.VIEW_TYPE_OFFLINE_LIST, new ItemAction() {
            @Override
            void onFound(SimpleItem item) {
                if (tabHelper != null) {
                    tabHelper.release();
                }
                tabHelper = new DownloadListLoader(adapter.getStore().getItems().indexOf(item));
                tabHelper.setRecyclerView(adapter);
                tabHelper.reload();
            }
        });
    }

    private void initAdapter() {
        // Sets up the list, then fills it with models in the order they appear on screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, the frequent notifyItemChanged calls redraw rows without a change
        // animation.
        recyclerView.setItemAnimator(null);
        ArrayList<SimpleModel> modelList = new ArrayList<>();
        // The debug row is added, at the top, only in test or debug builds.
        if (AppGlobals.isTestMode() || AppGlobals.isDebugMode()) {
            modelList.add(new DebugModel());
        }
        loginModel = new LoginContainerModel();
        loginModel.pageId = getPageId();
        modelList.add(loginModel);
        vipModel = new VipPayModel();
        modelList.add(vipModel);
        // Each section adds its header SettingModel and, for watch records, offline videos and
        // collections, an initially empty horizontal list model right after it.
        addWatchRecordSetting(modelList);
        addOfflineSetting(modelList);
        addCollectionSetting(modelList);
        addAiwanGameSetting(modelList);
        addSettingsSetting(modelList);
        addCarrierSetting(modelList);
        addFeedbackSetting(modelList);
        addCleanSetting(modelList);
        addH5Setting(modelList);
        addPrivacySetting(modelList);
        final ItemStore itemStore = new ItemStore();
        itemStore.addItems(modelList);
        adapter = new SimpleRecyclerAdapter(recyclerView, itemStore);
        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached.
        KcHelper.refreshJalmeRex();
    }

    private void addCollectionSetting(ArrayList<SimpleModel> modelList) {
        // The collection header starts visible or hidden by the login state at build time;
        // loadCollectionData switches it later as login changes.
        SettingItemData settingData = new SettingItemData("我的收藏", "更多", ActionUtils.baseUrlBuilder("MyCollectionListActivity").getUrl(), false, true, SettingItemData.SettingType.Collect);
        if (LoginHolder.getController().isLoggedIn()) {
            settingData.setVisible(true);
        } else {
            settingData.setVisible(false);
        }
        SettingModel settingModel = new SettingModel(settingData);
        modelList.add(settingModel);
        // The horizontal collection list starts empty and is filled by loadCollectionData.
        modelList.add(new CollectionHoriListModel(new ArrayList<>()));
    }

    private void addWatchRecordSetting(ArrayList<SimpleModel> modelList) {
        SettingItemData settingData = new SettingItemData("观看历史", "更多", ActionUtils.baseUrlBuilder("WatchRecordListActivity").getUrl(), false, true);
        SettingModel settingModel = new SettingModel(settingData);
        modelList.add(settingModel);
        modelList.add(new WatchRecordHoriListModel(new ArrayList<>()));
    }

    private void addOfflineSetting(ArrayList<SimpleModel> modelList) {
        // The "more" action opens the offline manager with switch_tab=video.
        SettingItemData offlineSetting = new SettingItemData("我的下载", "更多", ActionUtils.baseUrlBuilder("OfflineVideoMgrActivity").appendParam("switch_tab", "video").getUrl(), false, true);
        SettingModel offlineModel = new SettingModel(offlineSetting);
        modelList.add(offlineModel);
        modelList.add(new MyOfflineVideoListModel(new ArrayList<>()));
    }

    /**
     * The game center row is added only when the configured URL is non-empty. An empty configured
     * subtitle falls back to the default text, and the icon URL is passed through as configured.
     */
    private void addAiwanGameSetting(ArrayList<SimpleModel> modelList) {
        String url = ConfigFlags.AIWAN_GAME_CENTER_URL.get();
        String subTitle = ConfigFlags.AIWAN_GAME_CENTER_TEXT.get();
        subTitle = TextUtils.isEmpty(subTitle) ? "更多" : subTitle;
        String iconUrl = ConfigFlags.AIWAN_GAME_CENTER_GROWTH_ICON_URL.get();
        if (!TextUtils.isEmpty(url)) {
            SettingItemData aiwanSetting = new SettingItemData("爱玩游戏中心", subTitle, iconUrl, ActionUtils.baseUrlBuilder("H5AiwanGameCenterActivity").appendParam("url",url).getUrl(),
                    false, true, SettingItemData.SettingType.Aiwan);
            modelList.add(new SettingModel(aiwanSetting));
        }
    }

    private void addSettingsSetting(ArrayList<SimpleModel> modelList) {
        SettingItemData settingSetting = new SettingItemData("设置", "", ActionUtils.baseUrlBuilder("SettingActivity").getUrl(), false, true);
        modelList.add(new SettingModel(settingSetting));
    }

    /**
     * If the activation URL lookup throws, the row is still added, with an empty url parameter,
     * and the failure is traced.
     */
    private void addCarrierSetting(ArrayList<SimpleModel> modelList) {
        String url = "";
        try {
            url = TalvaRixManager.getInstance().getJalmeRexManager(AppGlobals.getAppContext()).generateActivationInterface(AppGlobals.getAppContext()).getActivationUrl();
        } catch (Exception e) {
            TraceLog.trace("PersonalCenterFragment", "", "王卡初始化失败");
        }
        SettingItemData carrierData = new SettingItemData("联通王卡免流服务", "立即激活", ActionUtils.baseUrlBuilder("H5CarrierActivity").appendParam("url", url).getUrl(), false, true, SettingItemData.SettingType.Carrier);
        modelList.add(new SettingModel(carrierData));
    }

    private void addFeedbackSetting(ArrayList<SimpleModel> modelList) {
        // The feedback row has no action URL; clicks are routed to openAisee by its view type.
        SettingItemData seeSetting = new SettingItemData("意见反馈", "", "", false, true, SettingItemData.SettingType.Aisee);
        modelList.add(new SettingModel(seeSetting));
    }

    /**
     * The row is added only when both the configured URL and the title are non-empty.
     */
    private void addH5Setting(ArrayList<SimpleModel> modelList) {
        String url = AppConfig.getWenjuanUrl();
        String title = AppConfig.getWenjuanText();

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            SettingItemData wenjuanSetting = new SettingItemData(title, "", ActionUtils.baseUrlBuilder("H5BaseActivity").appendParam("url",url).getUrl(), false, true);
            modelList.add(new SettingModel(wenjuanSetting));
        }
    }

    private void addPrivacySetting(ArrayList<SimpleModel> modelList) {
        // Opens the fixed appeal URL inside the H5 interact page.
        SettingItemData privacySetting = new SettingItemData("侵权申诉", "", ActionUtils.baseUrlBuilder("H5InteractActivity").appendParam("url", "https://video.example/biu/tort").getUrl(), false, true);
        modelList.add(new SettingModel(privacySetting));
    }

    /**
     * With clean-master enabled the row shows fixed texts and has no action. Otherwise the
     * subtitle is the current ad-cache directory size, measured synchronously here and refreshed
     * by updateCacheSize.
     */
    private void addCleanSetting(ArrayList<SimpleModel> modelList) {
        String cacheSize;
        SettingItemData cacheSetting;
        if (AppConfig.isCleanMasterEnable()) {
            cacheSetting = new SettingItemData("手机清理", "深度清理", (Action) null, false, true, SettingItemData.SettingType.Clean);
        } else {
            cacheSize = NumberFormatUtils.formatFileSize(FileUtil.getDirSize(FileUtil.getVideoAdDir()));
            cacheSetting = new SettingItemData("清理系统缓存", cacheSize, "", false, true, SettingItemData.SettingType.Clean);
        }

        SettingModel cacheModel = new SettingModel(cacheSetting);
        modelList.add(cacheModel);
    }

    /**
     * Posts the local first page of watch records to the server and replaces the watch-record
     * row's data with the returned posters. The list starts empty, so a failed or empty response
     * still clears the row.
     */
    private void loadWatchRecords() {
        WatchRecordPostersV1Request request = buildWatchRecordRequest();
        HttpEngine.create(JceHttpPostTask.class).setTag(request).usePost()
                .setCallback(new RequestBuilder.Callback() {
                                 @Override
                                 public void onSuccess(int id, Request request, Response response) {
                                     final List list = new ArrayList();
                                     appendWatchRecords(id, response, list);
                                     dispatchToItem(ViewTypes.VIEW_TYPE_WATCH_RECORD_LIST, new ItemAction() {
                                         @Override
                                         void onFound(SimpleItem item) {
                                             ((WatchRecordHoriListModel) item.getModel()).mOriginData = list;
                                             recyclerView.getAdapter().notifyItemChanged(item.getPos());
                                         }
                                     });
                                 }

                                 @Override
                                 public void onFailure(int id, Request request, Response response, Throwable cause) {
                                     // Failures are only printed, and the row keeps its previous
                                     // data.
                                     cause.printStackTrace();
                                 }
                             }

                ).send();
    }

    /**
     * Fills the list only when id is 0, errCode is 0 and recordList is not empty. After the
     * records it may append an Integer with the total local record count when the cache has more.
     * For example, 10 posters with 37 local records gives 11 elements, the last being 37.
     */
    private void appendWatchRecords(int id, Object response, List list) {
        if (id == 0) {
            WatchRecordPostersV1Response responseData = (WatchRecordPostersV1Response) ((Response) response).getExtra();
            assert responseData != null;
            if (responseData.errCode != 0) {
                return;
            }
            if (AndroidUtils.isEmpty(responseData.recordList)) {
                return;
            }
            list.addAll(responseData.recordList);
            watchRecordHelper.reload();
            if (watchRecordHelper.hasMore()) {
                list.add(watchRecordHelper.getRecordCount());
            }
        }
    }

    private WatchRecordPostersV1Request buildWatchRecordRequest() {
        // Creates the cache lazily, so this method also works before onViewCreated has set it.
        if (watchRecordHelper == null) {
            watchRecordHelper = new WatchRecordCache();
        }
        watchRecordHelper.reload();
        WatchRecordPostersV1Request request = new WatchRecordPostersV1Request();
        // The request carries the records from getRecordPage(0, 10) of the freshly reloaded cache.
        request.recordList = watchRecordHelper.getRecordPage(0, 10);
        return request;
    }

    /**
     * Runs the measurement and deletion on a background thread. The "cleaning" toast is posted 300
     * ms later to the main thread.
     */
    private void clearCache() {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MainThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getContext(), "正在清理");

                    }
                }, 300);
                // The size is read before deletion so the success toast can report how much was
                // freed.
                final long size = FileUtil.getDirSize(FileUtil.getVideoAdDir());
                FileUtil.clearFiles(FileUtil.getVideoAdDir());
                LogUtil.debug("PersonalCenterFragment", "clear path is " + FileUtil.getVideoAdDir());
                // The result toast, the dismissal of the loading dialog shown by the click
                // handler, and the subtitle refresh run together on the main thread 300 ms after
                // deletion finishes.
                MainThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getContext(), "清理成功" + NumberFormatUtils.formatFileSize(size));
                        DialogHelper.dismissLoading();
                        updateCacheSize();
                    }
                }, 300);
            }
        });
    }

    /**
     * Opens the feedback H5 page, which needs the encrypted value cached by requestAiseeEncrypt.
     * Until a non-empty value has been stored, the method shows a "try later" toast and opens
     * nothing.
     */
    private void openAisee() {
        String value = aiseeEncryptCache.get();
        if (AndroidUtils.isEmpty(value)) {
            ToastUtils.showShortText(getContext(), "暂时无法使用，请稍后再试");
            return;
        }
        // The data parameter is the cached encrypted string, and custom is the JSON built by
        // buildAiseeParams, joined into the URL as they are.
        String url = "https://h5.aisee.qq.com/index?appId=YOUR_AISEE_APP_ID&pid=1&color=ff4a22&data="
                + value
                + "&custom="
                + buildAiseeParams();
        Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("H5AiseeActivity").appendParam("url",url).getUrl();
        ActionUtils.open(getContext(), action);
    }

    /**
     * Collects app, channel and device identifiers into a map and serializes it with Gson. Because
     * the map is a HashMap, the key order in the JSON is not fixed.
     */
    private String buildAiseeParams() {
        BusinessConfig config = ServiceRegistry.get(BusinessConfig.class);
        int channelId = config.getChannelIdValue();
        String omgId = config.getOmgId();
        String guid = config.getGuid();
        VideoPageHost host = ServiceRegistry.get(VideoPageHost.class);
        // versionCode comes from the host's getStatus and versionName from its getTitle; the
        // androidId and imei keys hold DeviceUtils.getCpuModel and getLabel.
        String versionCode = "" + host.getStatus();
        String versionName = host.getTitle();
        String device = DeviceUtils.getCpuModel();
        String imei = DeviceUtils.getLabel();
        Map map = new HashMap();
        map.put("versionCode", versionCode);
        map.put("versionName", versionName);
        map.put("channelId", String.valueOf(channelId));
        map.put("androidId", device);
        map.put("imei", imei);
        map.put("omgid", omgId);
        map.put("guid", guid);
        UserExtraInfoCopy userExtraInfoSnapShot = AccountManager.getInstance().getQQAccount();
        // Each account id is added only when that account snapshot exists, and the open ids also
        // need to be non-empty, so the JSON can omit qq_openid, wx_openid or vuid.
        if (userExtraInfoSnapShot != null && !TextUtils.isEmpty(userExtraInfoSnapShot.getOpenId())) {
            map.put("qq_openid", userExtraInfoSnapShot.getOpenId());
        }
        UserDataCopy userDataSnapShot = AccountManager.getInstance().getWXAccount();
        if (userDataSnapShot != null && !TextUtils.isEmpty(userDataSnapShot.getOpenId())) {
            map.put("wx_openid", userDataSnapShot.getOpenId());
        }
        UserInfoCopy userInfoSnapShot = AccountManager.getInstance().getInnerAccount();
        if (userInfoSnapShot != null) {
            map.put("vuid", userInfoSnapShot.getId());
        }
        return new Gson().toJson(map);
    }

    /**
     * Requests the encrypted string for the feedback page once per view creation and stores it in
     * aiseeEncryptCache.
     */
    private void requestAiseeEncrypt() {
        AiSeeRsaEncryptRequest request = new AiSeeRsaEncryptRequest(1, "");
        HttpEngine.create(JceHttpPostTask.class).usePost().setTag(request)
                .setCallback(new RequestBuilder.Callback() {
                                 @Override
                                 public void onSuccess(int id, Request request, Response response) {
                                     super.onSuccess(id, request, response);
                                     // A response extra of any other type is traced and dropped,
                                     // leaving the cache unchanged.
                                     if (!(response.getExtra() instanceof AiSeeRsaEncryptResponse)) {
                                         TraceLog.illegalTrace("AiSeeRsaEncryptResponse class exception", "", "");
                                         return;
                                     }
                                     AiSeeRsaEncryptResponse encryptResponse =
                                             (AiSeeRsaEncryptResponse) response.getExtra();
                                     if(encryptResponse.errcode == 0) {
                                         // With errcode 0 but an empty encryptedArgv, the
                                         // previously cached value stays in use.
                                         if (!AndroidUtils.isEmpty(encryptResponse.encryptedArgv)) {
                                             aiseeEncryptCache.setValue(encryptResponse.encryptedArgv);
                                         }
                                     } else {
                                         // Nonzero errcodes are shown to the user only in test
                                         // mode, with the server's errmsg.
                                         if (AppGlobals.isTestMode()) {
                                             ToastUtils.showShortText(getContext(), "AISEE加密字符串返回失败：" + encryptResponse.errmsg);
                                         }
                                     }
                                 }

                                 @Override
                                 public void onFailure(int id, Request request, Response response, Throwable cause) {
                                     super.onFailure(id, request, response, cause);
                                 }
                             }

                ).send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login refresh is requested on every resume, and then the login/VIP rows and the
        // cache-size subtitle are refreshed.
        LoginHolder.getController().refreshLogin();
        updateLoginState();
        updateCacheSize();
        if (recyclerView != null) {
            // The recycler view's visibility flag follows resume and pause.
            recyclerView.setIsVisibility(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            recyclerView.setIsVisibility(false);
        }
    }

    /**
     * Runs RecordServer.load on a background thread.
     */
    private void loadUserMovement() {
        ThreadManager2.getInstance().postRunnable(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          RecordServer.getInstance().load();
                                                      }
                                                  }
        );
    }

    /**
     * Id of the in-flight collection request, -1 before any request; it lets a new load cancel the
     * previous one.
     */
    private int collectionRequestId = -1;

    /**
     * Inserts each emitted movement model one row after the index from findCollectionIndex. The
     * index is -1 when no match exists, so the model is inserted at row 0. Then it re-binds the
     * offline loader because the rows below have shifted.
     */
    private ObservableValue.ValueListener<UserCenterMovementModel> movementCallback = new ObservableValue.ValueListener<UserCenterMovementModel>() {
        @Override
        public void onChanged(UserCenterMovementModel value) {
            adapter.getStore().insertItem(findCollectionIndex() + 1, value);
            adapter.notifyDataSetChanged();
            setupTabEntry();
        }

        private int findCollectionIndex() {
            // Only the store's normal items are scanned, up to getNormalCount.
            int normalCount = adapter.getStore().getNormalCount();
            List list = adapter.getStore().getItems();
            for (int i = 0; i < normalCount; ++i) {
                if (list.get(i) instanceof LoginContainerAdapter) {
                    return i;
                }
            }
            return -1;
        }

    };

    /**
     * Cancels any earlier collection request before acting, so a slow older response cannot
     * overwrite newer data. Logged in: shows the header and loads the list. Logged out: hides the
     * header and clears the list.
     */
    final void loadCollectionData() {
        HttpEngine.cancel(collectionRequestId);
        if (LoginHolder.getController().isLoggedIn()) {
            dispatchToItem(ViewTypes.VIEW_TYPE_COLLECT, new ItemAction() {
                @Override
                void onFound(SimpleItem item) {
                    ((SettingModel) item.getModel()).mOriginData.setVisible(true);
                    recyclerView.getAdapter().notifyItemChanged(item.getPos());
                }
            });
            collectionRequestId = new CollectionListDataModel().loadCollectionList(new CollectionListDataModel.CollectionListCallback() {
                @Override
                public void onSuccess(List<CollectionUiInfo> dataList) {
                    // An empty or absent result clears the row instead of keeping stale entries.
                    if (AndroidUtils.isEmpty(dataList)) {
                        dispatchToItem(ViewTypes.VIEW_TYPE_COLLECTION_LIST, new ItemAction() {
                            @Override
                            void onFound(SimpleItem item) {
                                ((CollectionHoriListModel) item.getModel()).mOriginData = new ArrayList<>();
                                recyclerView.getAdapter().notifyItemChanged(item.getPos());
                            }
                        });
                        return;
                    }
                    // at most 10 entries, followed by the total count when there are more
                    final List temp = new ArrayList();
                    // For example, 25 collections give the first 10 entries plus Integer 25, so 11
                    // elements; 7 collections give those 7 entries and no count.
                    for (int i = 0; i < 10; i++) {
                        if (i < dataList.size()) {
                            temp.add(dataList.get(i));
                        }
                    }
                    int length = dataList.size();
                    if (length > 10) {
                        temp.add(Integer.valueOf(length));
                    }
                    dispatchToItem(ViewTypes.VIEW_TYPE_COLLECTION_LIST, new ItemAction() {
                        @Override
                        void onFound(SimpleItem item) {
                            ((CollectionHoriListModel) item.getModel()).mOriginData = temp;
                            recyclerView.getAdapter().notifyItemChanged(item.getPos());
                        }
                    });
                }

                @Override
                public void onError() {
                    dispatchToItem(ViewTypes.VIEW_TYPE_COLLECTION_LIST, new ItemAction() {
                        @Override
                        void onFound(SimpleItem item) {
                            ((CollectionHoriListModel) item.getModel()).mOriginData = new ArrayList<>();
                            recyclerView.getAdapter().notifyItemChanged(item.getPos());
                        }
                    });
                }
            });
        } else {
            dispatchToItem(ViewTypes.VIEW_TYPE_COLLECT, new ItemAction() {
                @Override
                void onFound(SimpleItem item) {
                    ((SettingModel) item.getModel()).mOriginData.setVisible(false);
                    recyclerView.getAdapter().notifyItemChanged(item.getPos());
                }
            });
            dispatchToItem(ViewTypes.VIEW_TYPE_COLLECTION_LIST, new ItemAction() {
                @Override
                void onFound(SimpleItem item) {
                    ((CollectionHoriListModel) item.getModel()).mOriginData = new ArrayList<>();
                    recyclerView.getAdapter().notifyItemChanged(item.getPos());
                }
            });
        }
    }

    /**
     * Copies the account and VIP state into the login and VIP row models, then notifies both rows.
     * While the fragment is not visible it changes nothing, so the models keep their old values
     * until a later call.
     */
    final void updateLoginState() {
        if (!visible) {
            return;
        }
        if (LoginHolder.getController().isLoggedIn()) {
            vipModel.isLogin = true;
            vipModel.vipInfo = AccountManager.getInstance().getVipUserInfo();

            loginModel.vipInfo = AccountManager.getInstance().getVipUserInfo();
            TraceLog.trace("PersonalCenterFragment", "notifyLoginSettingItemChanged isVip=" + PayApiHolder.getInstance().isVip(), "");
            loginModel.isLogin = true;
            BaseUserAccount info = AccountManager.getInstance().getUserAccount();
            // The avatar, name and login type are updated only when an account object is returned;
            // otherwise they keep their earlier values while isLogin is set to true.
            if (info != null) {
                loginModel.iconUrl = info.getHeadImgUrl();
                loginModel.name = info.getNickName();
                loginModel.loginType = LoginHolder.getController().getLoginType();
            }
        } else {
            // Logged out resets every login and VIP field, so no previous user's name or avatar
            // stays on screen.
            vipModel.isLogin = false;
            vipModel.vipInfo = null;

            loginModel.vipInfo = null;
            loginModel.isLogin = false;
            loginModel.iconUrl = "";
            loginModel.name = "";
            loginModel.loginType = null;
        }
        // 重置登陆态的时候，同时更新vip item和login item
        ItemAction action = new ItemAction() {
            @Override
            void onFound(SimpleItem item) {
                adapter.notifyItemChanged(item.getPos());
            }
        };
        dispatchToItem(ViewTypes.VIEW_TYPE_LOGIN, action);
        dispatchToItem(ViewTypes.VIEW_TYPE_VIP_PAY, action);
    }

    @Override
    public void onDestroy() {
        // Undoes every registration made in onCreate and onViewCreated and releases the offline
        // loader.
        super.onDestroy();
        LoginHolder.getController().removeListener(loginListener);
        PayApiHolder.getInstance().removeListener(vipListener);
        RecordServer.getInstance().removeListener(watchRecordListener);
        CarrierStateManager.getInstance().removeListener(this);
        FragmentDispatcher.getHub().removeListener(pageLifecycleCallback);
        if (tabHelper != null) {
            tabHelper.release();
        }
    }

    @Override
    public void onCarrierStateChanged(KcState state) {
        updateCarrierState(state);
    }

    /**
     * Maps the carrier state to a title and subtitle from resources. DISABLE hides the row. Any
     * state not listed below keeps the row visible with empty texts.
     */
    private void updateCarrierState(KcState state) {
        String title = "";
        String subTitle = "";
        Resources resources = getResources();
        if (state == KcState.TOBEACTIVATED) {
            title = resources.getString(R.string.ei);
            subTitle = resources.getString(R.string.m0);
        } else if (state == KcState.ENABLE || state == KcState.WIFI_ENABLE ) {
            title = resources.getString(R.string.eh);
            subTitle = resources.getString(R.string.ec);
        } else if (state == KcState.NOT_ACTIVE_UNICOM) {
            title = resources.getString(R.string.e2);
            subTitle = resources.getString(R.string.ec);
        }
        updateCarrierItem(title, subTitle, state != KcState.DISABLE);
    }

    /**
     * Updates the carrier row's title, subtitle and visibility in place and notifies that row.
     */
    private void updateCarrierItem(final String title, final String subTitle, final boolean visible) {
        dispatchToItem(ViewTypes.VIEW_TYPE_CARRIER, new ItemAction() {
            @Override
            void onFound(SimpleItem item) {
                SettingModel model = (SettingModel) item.getModel();
                model.mOriginData.setSubTitle(subTitle);
                model.mOriginData.setTitle(title);
                model.mOriginData.setVisible(visible);
                adapter.notifyItemChanged(item.getPos());
            }
        });
    }

    /**
     * Nothing to refresh when clean-master is enabled, because that row then shows a fixed
     * subtitle instead of a size.
     */
    private void updateCacheSize() {
        if (AppConfig.isCleanMasterEnable()) {
            return;
        }
        dispatchToItem(ViewTypes.VIEW_TYPE_CLEAN, new ItemAction() {
            @Override
            void onFound(SimpleItem item) {
                // The directory is measured inside onFound, so on the main thread when the posted
                // action runs.
                String size = NumberFormatUtils.formatFileSize(FileUtil.getDirSize(FileUtil.getVideoAdDir()));
                ((SettingModel) item.getModel()).mOriginData.setSubTitle(size);
                adapter.notifyItemChanged(item.getPos());
            }
        });
    }

    /**
     * Finds the first item with the given view type and posts action.onFound to the main thread.
     * If none matches, it posts action.onNotFound. The action always runs later, never inside this
     * call, and item.getPos is read at that time. A null action is ignored.
     */
    private void dispatchToItem(final int type, final ItemAction action) {
        if (action == null) {
            return;
        }
        ArrayList<SimpleItem> items = adapter.getStore().getItems();
        for (int i = 0; i < items.size(); i++) {
            final SimpleItem item = items.get(i);
            if (item.getViewType() == type) {
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        action.onFound(item);
                    }
                });
                // Only the first matching item is handled, even if several share the view type.
                return;
            }
        }

        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                action.onNotFound();
            }
        });
    }

    /**
     * Both callbacks are empty by default, so callers override only what they need; most override
     * onFound alone.
     */
    abstract class ItemAction {
        void onFound(SimpleItem item) {

        }

        void onNotFound() {

        }
    }

    /**
     * Applies each game entry response either by updating the existing H5 game header and the list
     * after it, or by inserting both rows at a position chosen from configuration.
     */
    private class H5GameEntryCallback implements ObservableValue.ValueListener<H5GameEntryResponse> {

        /**
         * Fallback anchors: when the configured anchor type is absent, findInsertPosition retries
         * with the type mapped here.
         */
        private SparseIntArray positionMap;

        H5GameEntryCallback() {
            positionMap = new SparseIntArray();
            positionMap.put(ViewTypes.VIEW_TYPE_GAME_ANCHOR, ViewTypes.VIEW_TYPE_VIP_PAY);
            positionMap.put(ViewTypes.VIEW_TYPE_AIWAN_GAME, ViewTypes.VIEW_TYPE_SETTING);
        }

        @Override
        public void onChanged(H5GameEntryResponse response) {
            dispatchToItem(ViewTypes.VIEW_TYPE_H5_GAME, new ItemAction() {
                @Override
                void onFound(SimpleItem item) {
                    ((SimpleModel) item.getModel()).mOriginData = buildGameSetting(response);
                    // The list row is expected right after the header, and its data is replaced
                    // only if that item is a game list item.
                    SimpleItem horiItem = adapter.getItem(item.getPos() + 1);
                    if (horiItem instanceof UserCenterGameListItem) {
                        ((SimpleModel) horiItem.getModel()).mOriginData = response.game_infos;
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                void onNotFound() {
                    // Header and list are inserted at pos and pos + 1, and setupTabEntry then
                    // rebinds the offline loader to its shifted index.
                    int pos = findInsertPosition(AppConfig.getMiniGameAfterViewType());
                    adapter.getStore().insertItem(pos, new SettingModel(buildGameSetting(response)));
                    SimpleModel gameListModel = new UserCenterGameListModel(response.game_infos);
                    adapter.getStore().insertItem(pos + 1, gameListModel);
                    adapter.notifyDataSetChanged();
                    setupTabEntry();
                }
            });
        }

        /**
         * Returns the position just after the first item of viewType. When that type is absent it
         * recurses on the mapped type, or appends at the end if there is none. For example, with
         * no VIEW_TYPE_GAME_ANCHOR row it inserts after the VIP row. VIEW_TYPE_AIWAN_GAME falls
         * back to after the settings row, and if that is absent too, to getItemCount.
         */
        private int findInsertPosition(int viewType) {
            ArrayList<SimpleItem> items = adapter.getStore().getItems();
            for (int i = 0; i < items.size(); i++) {
                SimpleItem item = items.get(i);
                if (item.getViewType() == viewType) {
                    return item.getPos() + 1;
                }
            }
            // not present: retry with the anchor type mapped to it, else append at the end
            int parent = positionMap.get(viewType, -1);
            if (parent < 0) {
                return adapter.getItemCount();
            } else {
                return findInsertPosition(parent);
            }
        }

        /**
         * Maps response titles, icon and jump URL into a setting row that opens the game center
         * page with that URL.
         */
        final SettingItemData buildGameSetting(H5GameEntryResponse response) {
            return new SettingItemData(response.module_title, response.jump_title,
                    response.jump_icon, ActionUtils.baseUrlBuilder("H5AiwanGameCenterActivity")
                    .appendParam("url",response.jump_url).getUrl(),false, true, SettingItemData.SettingType.H5Game);
        }
    }

    /**
     * Created at field initialization, after the inner class is defined; it is passed to
     * gameEntryLoader.observe in onViewCreated.
     */
    private ObservableValue.ValueListener<H5GameEntryResponse> gameEntryCallback = new H5GameEntryCallback();

}
