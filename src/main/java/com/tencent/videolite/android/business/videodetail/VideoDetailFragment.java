/*
 * Runs a video detail page: it reads a VideoDetailBundleBean from the arguments into a
 * VideoDetailDataCenter, builds a HostPlaySchedule player over part of the layout, and fills a
 * RecyclerView through a DataRefreshPresenter. Each load fills the shared VideoDetailsRequest in
 * fillRequestParams, and loadDetailData turns the response's TemplateItems into models and stores
 * the episode, left-picture and cover lists in the data center. When a load finishes, onDataLoaded
 * hands the data to the player, finds the playing cell and binds the episode, share, collection,
 * download and ad helpers. Taps, play-state callbacks and paged syncs all read and write one
 * selection, kept as a row (selectedRow) and a column (selectedCol). The order of calls matters:
 * onCreate's parseArguments creates dataManager and detailAdapter, then onActivityCreated creates
 * the player, initHistory needs it, and setupRefresh must create refreshController before anything
 * is attached to it.
 */
package com.tencent.videolite.android.business.videodetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.SwitchState;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.account.VipManager;
import com.tencent.videolite.android.watchrecord.RecordServer;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.framework.model.LoadingMoreModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.videodetail.callback.VideoDetailListener;
import com.tencent.videolite.android.business.videodetail.data.CoverListData;
import com.tencent.videolite.android.business.videodetail.data.DataPlaceholder;
import com.tencent.videolite.android.business.videodetail.data.DetailBusHolder;
import com.tencent.videolite.android.business.videodetail.data.EpisodeDataSource;
import com.tencent.videolite.android.business.videodetail.data.EpisodeFilterHelper;
import com.tencent.videolite.android.business.videodetail.data.LeftPicListData;
import com.tencent.videolite.android.business.videodetail.data.SquareListData;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsCoverListItem;
import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsVideoLeftPicListItem;
import com.tencent.videolite.android.business.videodetail.feed.cards.VideoEpisodeListItem;
import com.tencent.videolite.android.business.videodetail.feed.logic.AdItemLogic;
import com.tencent.videolite.android.business.videodetail.feed.logic.CollectionItemLogic;
import com.tencent.videolite.android.business.videodetail.feed.logic.DetailsSharePresenter;
import com.tencent.videolite.android.business.videodetail.feed.logic.GameDownloadItemLogic;
import com.tencent.videolite.android.business.videodetail.feed.logic.IntroductionItemLogic;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverModel;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsVideoLeftPicListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeListModel;
import com.tencent.videolite.android.business.videodetail.play.HostPlaySchedule;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleManager;
import com.tencent.videolite.android.component.mvvm.report.RefReportInfo;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemFilter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemProvider;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.ModelConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.datamodel.litejce.DetailCoverListRequest;
import com.tencent.videolite.android.datamodel.litejce.DetailVideoListRequest;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsCoverList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoLeftPicList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.ONARichTitleItem;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.litejce.VideoDetailsRequest;
import com.tencent.videolite.android.datamodel.litejce.VideoDetailsResponse;
import com.tencent.videolite.android.datamodel.model.VideoDetailBundleBean;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategyChain;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.ObservableValue;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页
 */
public class VideoDetailFragment extends ReportingFragment implements VideoDetailListener, EpisodeDataSource, DetailBusHolder.PlaySyncListener{

    /**
     * Tag passed to the LogUtil debug and info calls in this class.
     */
    private static final String TAG = "c";
    /**
     * Stays null until setupRefresh runs, so VIP reloads, reach-end loads and onDetailUpdated
     * check it first. setupRefresh replaces it with a new presenter on every call.
     */
    protected DataRefreshPresenter refreshController;
    /**
     * A single request object is reused for every load; fillRequestParams overwrites its vid, cid,
     * lid, historyVid and sessionId before each one is sent.
     */
    private VideoDetailsRequest detailsRequest = new VideoDetailsRequest();
    private View rootView;
    /**
     * The four section helpers get the current refresh manager in the bind*Section methods after
     * each successful load, and releaseResources detaches all four.
     */
    private IntroductionItemLogic episodeSectionHelper = new IntroductionItemLogic();
    private DetailsSharePresenter coverSectionHelper = new DetailsSharePresenter();
    private CollectionItemLogic collectionHelper = new CollectionItemLogic();
    private GameDownloadItemLogic gameDownloadHelper = new GameDownloadItemLogic();
    /**
     * Created in onActivityCreated. Any earlier instance is released first, so only one player is
     * held at a time.
     */
    private HostPlaySchedule presenter;
    private SwipeToLoadLayout swipeLayout;
    private ImpressionRecyclerView recyclerView;
    private CommonEmptyView emptyView;
    private LoadingFlashView loadingView;
    private Context context;
    private VideoDetailBundleBean bundleBean;
    /**
     * Created only when the arguments carry a bundle bean. Otherwise it stays null, which is why
     * refreshVideo checks it before using it.
     */
    private VideoDetailDataCenter dataManager;
    /**
     * Created in parseArguments, given the refresh manager in onActivityCreated, and asked to load
     * ads at the end of every onDataLoaded.
     */
    private AdItemLogic detailAdapter;

    /**
     * Switches the impression state of the recycler view off when the hosting activity stops and
     * back on when it starts. onCreateView registers it and releaseResources removes it.
     */
    private ActivityLifecycleManager.ActivityCallback activityListener = new ActivityLifecycleManager.ActivityCallback() {
        @Override
        public void onActivityStopped(Activity activity) {
            if (recyclerView != null) {
                recyclerView.setIsVisibility(false);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (recyclerView != null) {
                recyclerView.setIsVisibility(true);
            }
        }
    };

    /**
     * Registered in onCreate and removed in releaseResources. Every VIP change triggers a reload
     * with refresh type 1004.
     */
    VipManager.VipChangeListener vipListener = new VipManager.VipChangeListener() {
        @Override
        public void onVipChange() {
            refreshOnVipChange();
        }
    };
    /**
     * Holds the model list from the last successful loadDetailData. A title click (view type 12)
     * reads the entry after the tapped position here to choose which dialog to open.
     */
    private ArrayList models = new ArrayList();
    /**
     * 用于记录当前选中的位置
     */
    private int selectedRow = -1;
    /**
     * Column inside the row's horizontal list. When either this or selectedRow is -1, nothing
     * counts as selected. For example, row 3 and column 2 mean the third video of the list shown
     * at adapter position 3.
     */
    private int selectedCol = -1;

    /**
     * Needs presenter to exist already. If DlnaController already holds cast info for this page
     * (type 1, this activity class, this bundle bean), the player is asked to pause. The listener
     * it installs then keeps the cast info in step with the player's cast state.
     */
    private void initHistory() {
        if (getActivity() != null) {
            DlnaController.DlnaCallbackInfo dlnaCallbackInfo = new DlnaController.DlnaCallbackInfo(1,
                    getActivity().getClass(), bundleBean);
            if (ServiceRegistry.get(DlnaController.class).isSameCastInfo(dlnaCallbackInfo)) {
                presenter.requestPause();
            }
        }

        // Casting stores a new info object built from the current activity class and bundle bean.
        // When casting stops, the stored info is cleared with null.
        presenter.setCastListener(new HostPlaySchedule.CastStateListener() {
            @Override
            public void onCastStateChanged(boolean isCasting) {
                if (isCasting) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        DlnaController.DlnaCallbackInfo callbackInfo = new DlnaController.DlnaCallbackInfo(
                                1, activity.getClass(), bundleBean);
                        ServiceRegistry.get(DlnaController.class).setCastInfo(callbackInfo);
                    }
                } else {
                    ServiceRegistry.get(DlnaController.class).setCastInfo((DlnaController.DlnaCallbackInfo) null);
                }
            }
        });
    }

    /**
     * parseArguments runs before the listeners are added, so by the time a VIP or play-sync event
     * can arrive, dataManager is already set up (if the arguments allow it).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PlayerTracer.info("PlayerTrace_Main_HostPageRender");
        super.onCreate(savedInstanceState);

        parseArguments();

        VipManager.getInstance().addListener(vipListener);
        // This fragment joins the play-sync bus and receives syncVideoData calls through it.
        // releaseResources leaves the bus again.
        DetailBusHolder.getPlaySyncBus().addListener(this);
    }


    /**
     * The root view is inflated only once and kept in rootView. Later calls reuse it, so bindViews
     * and initLayoutManager run only the first time, while the activity callback is added again on
     * every call.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // inflate UI
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ir, container, false);
            bindViews();
            initLayoutManager();
        }
        PlayerTracer.debug("PlayerTrace_Main_HostPageRender");
        ActivityLifecycleManager.getInstance().addCallback(activityListener);
        View view = rootView;
        // Reports the created view to the report framework's fragment collector before returning
        // it.
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    /**
     * Runs after onCreate has parsed the arguments. A missing bundle bean, or a player manager
     * that is not prepared, shows a toast and finishes the activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bundleBean == null) {
            ToastUtils.showShortText(AppGlobals.getAppContext(),
                    AppGlobals.getAppContext().getResources().getString(R.string.im));
            if (getActivity() != null) {
                getActivity().finish();
                return;
            }
        }
        // Releasing the old player before building a new one keeps two players from sharing the
        // same container when this method runs again on the cached rootView.
        if (presenter != null) {
            presenter.release();
        }
        // The player is built over a container inside rootView, with this fragment as its listener
        // and dataManager as the source of the current video.
        presenter = new HostPlaySchedule((ViewGroup) rootView.findViewById(R.id.p1), this, dataManager);
        // A host play manager that is not prepared means playback can't start. The user gets a
        // toast and the page closes instead of showing a detail feed with no player.
        if (!presenter.getHostPlayMgr().isPrepared()) {
            ToastUtils.showShortText(AppGlobals.getAppContext(),
                    AppGlobals.getAppContext().getResources().getString(R.string.hr));
            if (getActivity() != null) {
                getActivity().finish();
                return;
            }
        }

        // When the quick-play flag is on and the bean asks for history, playback starts from the
        // bundle data in dataManager before the detail response arrives.
        if (ConfigFlags.OPEN_QUICK_PLAY.isEnabled() && bundleBean.isUseHistory()) {
            presenter.startQuick(dataManager);
        }

        // initHistory uses presenter, and setupRefresh creates the refreshController that
        // detailAdapter is then attached to, so these three lines must stay in this order.
        initHistory();
        setupRefresh();
        detailAdapter.attachRefreshManager(refreshController);
    }

    /**
     * Returns early, leaving bundleBean, dataManager and detailAdapter null, when the arguments or
     * their "VideoDetailBundleBean" entry are missing; onActivityCreated then closes the page.
     */
    private void parseArguments() {
        context = getActivity();
        Bundle params = getArguments();
        if (params == null || params.getSerializable("VideoDetailBundleBean") == null) {
            return;
        }
        bundleBean = (VideoDetailBundleBean) params.getSerializable("VideoDetailBundleBean");
        // The optional "refParams" entry is only used when it is a RefReportInfo. Any other value
        // falls back to a plain loadFromBundle.
        Serializable serializable = params.getSerializable("refParams");
        dataManager = new VideoDetailDataCenter(this);
        // This trace runs right after the data center is created and before it loads the bundle,
        // so it logs whatever vid the new data center reports at that point.
        PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailFragment", dataManager.getCurrentVid(), "call setCurrentVideo onCreate");
        if (serializable instanceof RefReportInfo) {
            RefReportInfo refReportInfo = (RefReportInfo) serializable;
            dataManager.loadFromBundleWithParams(bundleBean, refReportInfo.getRefParams());
        } else {
            dataManager.loadFromBundle(bundleBean);
        }

        detailAdapter = new AdItemLogic();
    }

    /**
     * Gives the download helper the current refresh manager and then queries its stored package
     * records.
     */
    private void bindDetailSection() {
        gameDownloadHelper.attachRefreshManager(refreshController);
        gameDownloadHelper.queryApkRecord();
    }

    private void bindEpisodeSection() {
        episodeSectionHelper.attachRefreshManager(refreshController);
        // The index passed here is the one loadDetailData stored from the response's
        // downloadCopyRight just before onDataLoaded runs.
        episodeSectionHelper.updateDownloadable(dataManager.getCurrentIndex());
    }

    private void bindCoverSection() {
        coverSectionHelper.attachRefreshManager(refreshController);
        coverSectionHelper.setVideoData(dataManager);
        coverSectionHelper.setActivity(getActivity());
        // Share info must be refreshed for the current vid before getShareItem is read on the next
        // line; otherwise the helper would get the share item of the previous video.
        dataManager.updateShareInfoByVid((dataManager.getCurrentVid()));
        coverSectionHelper.updateShareItem(dataManager.getShareItem());
    }


    private void bindCollectionSection() {
        collectionHelper.attachRefreshManager(refreshController);
        // The collection callback was set in loadDetailData. It holds null when the response has
        // no collection key.
        collectionHelper.bindCollection(dataManager.getCollectionCallback());
    }


    /**
     * Does nothing before setupRefresh has created the controller. After that, every call starts a
     * load with refresh type 1004.
     */
    public void refreshOnVipChange() {
        if (refreshController != null) {
            refreshController.requestLoad(1004);
        }
    }


    /**
     * Handles a new bundle for a page that is already open, in three cases. Example with the
     * current video at cid A, vid 1: a bean with A and 1 is ignored; a bean with A and 2 reloads
     * the bundle, updates the selection and starts playback without a network request; a bean with
     * cid B, or with cid A and an empty vid, reloads the bundle and requests the whole page again.
     */
    public void refreshVideo(VideoDetailBundleBean videoDetailBean) {
        if (dataManager==null||videoDetailBean == null || !videoDetailBean.isValid()) {
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailFragment","", "refreshCurrentVideo error : " + videoDetailBean);
            return;
        }
        boolean vidNull = TextUtils.isEmpty(videoDetailBean.vid);
        boolean isSameCid = StringUtils.isEqual(videoDetailBean.cid, dataManager.getCurrentCid());
        boolean isSameVid = StringUtils.isEqual(videoDetailBean.vid, dataManager.getCurrentVid());

        if (isSameCid && isSameVid && !vidNull) {
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailFragment", dataManager.getCurrentVid(), "cid vid is same " + videoDetailBean);
            return;
        }
        // bundleBean is replaced before the branches run, so the next fillRequestParams reads
        // isUseHistory from the new bean.
        bundleBean = videoDetailBean;
        if (!vidNull && isSameCid) {
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailFragment", dataManager.getCurrentVid(), "call setCurrentVideo onNewIntent");
            dataManager.loadFromBundle(videoDetailBean);
            // Moves the selection highlight to the new vid in the lists already shown, then starts
            // playback of it.
            refreshPlayingState();
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailFragment", dataManager.getCurrentVid(), "call start onNewIntent");
            presenter.startPlay(dataManager);
            return;
        }
        dataManager.loadFromBundle(videoDetailBean);
        PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailFragment","", "refreshCurrentVideo changeCid : " + videoDetailBean);

        // A cid change needs a new detail response, so the same refresh type 1003 used for the
        // first load is requested.
        refreshController.requestLoad(1003);
    }

    /**
     * Looks up the swipe container, the recycler view, the empty view and the loading view in
     * rootView; setupRefresh hands all four to the refresh presenter.
     */
    private void bindViews() {
        swipeLayout = rootView.findViewById(R.id.u_);
        recyclerView = rootView.findViewById(R.id.u9);
        emptyView = rootView.findViewById(R.id.fx);
        loadingView = rootView.findViewById(R.id.ld);
    }

    /**
     * Installs a vertical LinearLayoutManager with three overrides: it catches
     * IndexOutOfBoundsException thrown during layout, it refuses child requests to scroll a
     * rectangle into view, and it turns auto-measure off.
     */
    public void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // An IndexOutOfBoundsException from the base layout is printed and dropped, so the
                // layout pass ends early instead of crashing the page.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent
                    , @NonNull View child, @NonNull Rect rect, boolean immediate) {
                // Returning false for both overloads means a child that gains focus does not
                // scroll the list to show itself.
                return false;
            }

            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }

            // With auto-measure off, the recycler view uses its own measured size rather than
            // measuring its children.
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }

        };
        recyclerView.setLayoutManager(layoutManager);


    }

    /**
     * Wires the recycler view, swipe layout, header, loading view and empty view into a new
     * DataRefreshPresenter, installs the request and parse callbacks and the click handlers, then
     * starts the first load.
     */
    private void setupRefresh() {

        // The scroll listener is added only on the first call. It reads the refreshController
        // field each time, so it always talks to the newest presenter.
        if (refreshController == null) {
            recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
                @Override
                public void onReachEnd() {
                    // More pages are requested only while the presenter reports more data.
                    // loadDetailData clears that flag on every successful parse.
                    if (refreshController != null && refreshController.getHasMore()) {
                        refreshController.requestLoad(1002);
                    }
                }
            });
        }

        // The linear refresh header is built here and passed to setErrorView.
        LinearRefreshHeader headerView = new LinearRefreshHeader(getActivity());
        refreshController = new DataRefreshPresenter();
        refreshController
                .setContentView(recyclerView)

                .setRefreshView(swipeLayout)
                .setErrorView(headerView)
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setModel(new LoadingMoreModel(context.getString(R.string.j7),
                        context.getString(R.string.j5),
                        context.getString(R.string.j8),
                        2))
                .setStartPosition(5)
                .setEnableLoading(true)
                .setRefreshable(true)
                .setCallback(new RefreshDataCallback() {
                    // Called before each request. It refills the shared detailsRequest from
                    // dataManager and then sets it as the request payload.
                    @Override
                    public void onDataRequest(RequestBuilder rb, int refreshType) {
                        //组织head
                        fillRequestParams();

                        //组织body
                        rb.setPayload(detailsRequest);
                    }

                    // Parsing is handed to loadDetailData. Its return value and the fields it sets
                    // on result decide whether the load counts as a success and which error or
                    // empty state is shown.
                    @Override
                    public boolean interceptLoadWithRequest(int pageType, Object data, ArrayList list, LoadResult result, RequestBuilder rb, int refreshType) {
                        return loadDetailData(pageType, data, list, result, rb, refreshType);
                    }
                })
                .setRetryProxy(new RefreshCallbacks() {
                    // Runs after a successful load. The player gets the new data first, then every
                    // item is scanned for the playing video, then each section is bound, and the
                    // ads load last.
                    @Override
                    public void onDataLoaded(ArrayList cardListDesserts) {
                        presenter.onVideoDetailResponse(dataManager);
                        // position follows the index in the item store, which findPlayingPosition
                        // stores as the selected row.
                        int position = 0;
                        for (SimpleItem item : refreshController.getItemStore().getItems()) {
                            findPlayingPosition(position++, item);
                        }
                        //选集绑定
                        bindEpisodeSection();
                        //专辑分享
                        bindCoverSection();
                        //收藏绑定
                        bindCollectionSection();
                        //应用模块
                        bindDetailSection();
                        //加载广告
                        detailAdapter.loadAds();
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    // Ignores taps while the activity is missing or finishing, or while the
                    // fragment state is saved. It then routes each tap by the view type of the
                    // tapped holder and the id of the clicked view.
                    @Override
                    public void onClick(@NonNull RecyclerView.ViewHolder viewHolder, int pos, int id) {
                        if (getActivity() == null || getActivity().isFinishing() || isStateSaved()) {
                            return;
                        }
                        SimpleRecyclerAdapter adapter =
                                (SimpleRecyclerAdapter) refreshController.getListProxy().getRecyclerAdapter();
                        if (adapter == null) {
                            return;
                        }
                        SimpleItem item = adapter.getItem(pos);
                        if (item == null) {
                            return;
                        }
                        LogUtil.debug(TAG, "OnItemListener :: onClick - position: " + pos + ", id:" + id);

                        // Clicks on view type 13, whose tag is a DetailsCoverListModel, go to
                        // handleItemClick.
                        if (viewHolder.getItemViewType() == 13) {
                            handleItemClick(viewHolder, id, item);
                        }
                        // In view type 11, both clicked-view ids lead to the same episode
                        // selection.
                        if (viewHolder.getItemViewType() == 11) {
                            if (id == R.id.u9) {
                                handleEpisodeItem(viewHolder, item);
                            }
                            if (id == R.id.i8) {
                                handleEpisodeItem(viewHolder, item);
                            }
                        }
                        if (viewHolder.getItemViewType() == 14) {
                            // The tag of a view type 14 holder is its
                            // DetailsVideoLeftPicListModel. It is cast here for the "show more"
                            // dialog.
                            DetailsVideoLeftPicListModel detailsCoverListModel = (DetailsVideoLeftPicListModel) viewHolder.itemView.getTag();
                            if (id == R.id.gk) {
                                //显示更多
                                showLeftPicDialog(detailsCoverListModel);
                            }
                            if (id == R.id.js) {
                                handleLeftPicItem(viewHolder, item);
                            }
                        }

                        // A title row (view type 12) with no action, or an empty action url, does
                        // nothing. Otherwise the model right after it chooses the result. For
                        // example, a title at position 3 with a VideoEpisodeListModel at position
                        // 4 opens the episode dialog. If no list model follows, the title's own
                        // action is opened.
                        if (viewHolder.getItemViewType() == 12) {
                            if (((ONARichTitleItem) viewHolder.itemView.getTag()).action == null
                                    || ((ONARichTitleItem) viewHolder.itemView.getTag()).action.url.isEmpty()) {
                                return;
                            }
                            int nextModelPos = pos + 1;

                            if (nextModelPos < models.size() && models.get(nextModelPos) instanceof VideoEpisodeListModel) {

                                VideoEpisodeListModel videoEpisodeListModel = (VideoEpisodeListModel) models.get(nextModelPos);
                                showEpisodeDialog(videoEpisodeListModel);
                            } else if (nextModelPos < models.size() && models.get(nextModelPos) instanceof DetailsVideoLeftPicListModel) {
                                DetailsVideoLeftPicListModel detailsVideoLeftPicListModel = (DetailsVideoLeftPicListModel) models.get(nextModelPos);
                                showLeftPicDialog(detailsVideoLeftPicListModel);
                            } else if (nextModelPos < models.size() && models.get(nextModelPos) instanceof DetailsCoverListModel) {
                                DetailsCoverListModel detailsCoverListModel = (DetailsCoverListModel) models.get(nextModelPos);
                                showCoverDialog(detailsCoverListModel);
                            } else {
                                ONARichTitleItem tag = (ONARichTitleItem) viewHolder.itemView.getTag();
                                ActionUtils.open(viewHolder.itemView.getContext(), tag.action);
                            }
                        }
                        // View type 10 holds the offline, share and collect buttons. The offline
                        // click returns straight away; the other two ids are each checked on their
                        // own.
                        if (viewHolder.getItemViewType() == 10) {
                            if (id == R.id.fa) {
                                episodeSectionHelper.onOfflineClick(getActivity());
                                return;
                            }
                            if (id == R.id.sh) {
                                coverSectionHelper.onActionClick(id);
                            }
                            if (id == R.id.ds) {
                                collectionHelper.onCollectClick();
                            }
                        }
                        // View type 27 only reacts to its download button, which goes to the
                        // download helper.
                        if (viewHolder.getItemViewType() == 27) {
                            if (id == R.id.qc) {
                                gameDownloadHelper.onDownloadClick(getActivity());
                            }
                        }
                    }
                })
                .setItemDecorator((holder, position, eventId, data) -> {
                    // Items whose data is a DataPlaceholder are removed from the store and the
                    // adapter. This is posted to the main thread rather than done inline, so the
                    // list is not changed in the middle of the call that passed in this holder.
                    if (data instanceof DataPlaceholder) {
                        MainThreadHandler.post(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       LogUtil.debug(TAG, "removed ad item.");
                                                       // The position captured when the item was decorated
                                                       // is used both to remove it from the store and to
                                                       // notify the adapter, so the two stay in step.
                                                       refreshController.getItemStore().removeItemAt(position);
                                                       refreshController.getListProxy().getRecyclerAdapter().notifyItemRemoved(position);
                                                   }
                                               }
                        );
                    }
                });

        // The presenter is set up first, and only then is the first load requested, with the same
        // type 1003 that refreshVideo uses for a cid change.
        refreshController.init(false);
        refreshController.requestLoad(1003);
    }

    /**
     * Handles view type 13. The "show more" id opens the cover dialog. A cover tap opens the
     * action of the poster at the item's sub-position, but only when the cover list is non-empty
     * and that index is within range.
     */
    private void handleItemClick(@NonNull RecyclerView.ViewHolder holder, int id, SimpleItem item) {
        DetailsCoverListModel detailsCoverListModel = (DetailsCoverListModel) holder.itemView.getTag();
        if (id == R.id.gk) {
            //显示更多
            showCoverDialog(detailsCoverListModel);
        }
        if (id == R.id.js) {
            //封面点击
            int pos = ((DetailsCoverListItem) item).getSubPos();
            if (AndroidUtils.isEmpty(detailsCoverListModel.mOriginData.coverList)) {
                return;
            }
            // A sub-position of -1 or one past the list end is ignored. With three covers, only 0,
            // 1 and 2 open an action.
            if (pos > -1 && pos < detailsCoverListModel.mOriginData.coverList.size()) {
                Action action = detailsCoverListModel.mOriginData.coverList.get(pos).poster.poster.action;
                ActionUtils.open(getActivity(), action);
            }
        }
    }

    /**
     * Episode cells and left-picture cells both go through selectPlayingItem.
     */
    private void handleEpisodeItem(RecyclerView.ViewHolder holder, SimpleItem item) {
        selectPlayingItem(holder, item);
    }

    private void handleLeftPicItem(RecyclerView.ViewHolder holder, SimpleItem item) {
        selectPlayingItem(holder, item);
    }

    /**
     * 查找需要播放的位置
     */
    private void findPlayingPosition(int pos, SimpleItem item) {
        if (selectedRow == -1 || selectedCol == -1) {

            if (item.getViewType() == 11) {
                //需要对所有剧集进行遍历查看
                int count = 0;
                for (VideoData data : ((VideoEpisodeListModel) item.getModel()).mOriginData.videoList) {
                    if (data.vid.equals(dataManager.getCurrentVid())) {
                        selectedRow = pos;
                        selectedCol = count;
                        break;
                    }
                    count++;
                }
            }

            if (item.getViewType() == 14) {
                //需要对所有剧集进行遍历查看
                int count = 0;
                for (VideoData data : ((DetailsVideoLeftPicListModel) item.getModel()).mOriginData.videoList) {
                    if (data.vid.equals(dataManager.getCurrentVid())) {
                        selectedRow = pos;
                        selectedCol = count;
                        break;
                    }
                    count++;
                }
            }
        }

    }

    /**
     * 选中要播放的位置
     */
    private void selectPlayingItem(RecyclerView.ViewHolder viewHolder, SimpleItem item) {
        if (item == null) {
            return;
        }

        ItemProvider provider = null;

        if (item.getViewType() == 14) {
            dataManager.getCurrentVideo().setPlayKey(((DetailsVideoLeftPicListModel) item.getModel()).mOriginData.dataKey);
            provider = (DetailsVideoLeftPicListItem) item;
        }

        if (item.getViewType() == 11) {
            dataManager.getCurrentVideo().setPlayKey(((VideoEpisodeListModel) item.getModel()).mOriginData.dataKey);
            provider = (VideoEpisodeListItem) item;
        }


        // The layout position of the holder is used as the row, matching what selectedRow stores.
        int pos = viewHolder.getLayoutPosition();
        int subPos = item.getSubPos();

        // Same row: with row 4 and column 2 selected, tapping column 5 of row 4 plays it,
        // highlights (4, 5) and then clears (4, 2) through the same provider.
        if (pos == selectedRow) {
            if (subPos == selectedCol) {
                return;
            }
            if (!playVideoAt(viewHolder, subPos)) {
                return;
            }
            setItemSelected(provider, pos, subPos, true);
            setItemSelected(provider, selectedRow, selectedCol, false);
        } else {
            if (!playVideoAt(viewHolder, subPos)) {
                return;
            }
            setItemSelected(provider, pos, subPos, true);

            // 上一个选择的
            if (selectedRow != -1 && selectedRow < recyclerView.getAdapter().getItemCount()) {
                SimpleItem simpleItem = ((SimpleRecyclerAdapter) recyclerView.getAdapter()).getItem(selectedRow);
                if (simpleItem == null) {
                    return;
                }
                ItemProvider itemProvider = null;

                if (simpleItem.getViewType() == 11)
                    itemProvider = (VideoEpisodeListItem) simpleItem;

                if (simpleItem.getViewType() == 14) {
                    itemProvider = (DetailsVideoLeftPicListItem) simpleItem;
                }
                setItemSelected(itemProvider, selectedRow, selectedCol, false);
            }
        }

        // Stored last, so that the cells selected and cleared above were based on the previous
        // selection.
        selectedRow = viewHolder.getLayoutPosition();
        selectedCol = subPos;
    }

    /**
     * 选中剧集
     */
    private boolean playVideoAt(RecyclerView.ViewHolder holder, int i) {
        if (i == -1) {
            return false;
        }
        Action action = null;
        if (holder.itemView.getTag() instanceof DetailsVideoLeftPicListModel) {
            DetailsVideoLeftPicListModel tag = (DetailsVideoLeftPicListModel) holder.itemView.getTag();
            if (AndroidUtils.isEmpty(tag.mOriginData.videoList)) {
                return false;
            }
            if (i < tag.mOriginData.videoList.size()) {
                action = ActionUrlHelper.addPlayKey(tag.mOriginData.videoList.get(i).poster.poster.action, tag.mOriginData.dataKey);
            } else {
                return false;
            }
        }

        if (holder.itemView.getTag() instanceof VideoEpisodeListModel) {
            VideoEpisodeListModel tag = (VideoEpisodeListModel) holder.itemView.getTag();
            if (AndroidUtils.isEmpty(tag.mOriginData.videoList)) {
                return false;
            }
            if (i < tag.mOriginData.videoList.size()) {
                action = ActionUrlHelper.addPlayKey(tag.mOriginData.videoList.get(i).poster.poster.action, tag.mOriginData.dataKey);
            } else {
                return false;
            }
        }
        if (SwitchState.isEnabled()) {
            ActionUtils.open(getActivity(), action);
            return true;
        } else {
            if (action == null || AndroidUtils.isEmpty(action.url)) {
                return false;
            }
            ActionUtils.open(getActivity(), action);
            return true;
        }
    }

    /**
     * 设置选中状态
     */
    private <T extends ItemProvider> void setItemSelected(T provider, int pos, int subPos, boolean flag) {
        if (subPos == -1) {
            return;
        }
        if (provider == null) {
            return;
        }
        ArrayList<SimpleItem> simpleItems = provider.getItems();
        if (!AndroidUtils.isEmpty(simpleItems)) {
            if (subPos < simpleItems.size()) {
                SimpleItem item = simpleItems.get(subPos);
                if (item.isSelected() != flag) {
                    item.setSelected(flag);
                    ItemPayload itemPayload = ItemPayload.create(pos, 0, Integer.valueOf(subPos));
                    recyclerView.getAdapter().notifyItemChanged(pos, itemPayload);
                }
            }
        }
    }

    /**
     * Turns impression tracking back on for the list and lets the episode helper run its resume
     * work.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            recyclerView.setIsVisibility(true);
        }

        if (episodeSectionHelper != null) {
            episodeSectionHelper.onResume();
        }
    }


    /**
     * Turns impression tracking off while the fragment is paused, in step with the activity
     * callback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            recyclerView.setIsVisibility(false);
        }
    }

    /**
     * The player is told to dispatch its playlist each time the fragment stops, if it exists.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (presenter != null) {
            presenter.dispatchPlaylist();
        }
    }

    /**
     * All cleanup happens in releaseResources after the base onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Undoes the registrations from onCreate and onCreateView, releases the player, cancels any
     * load in progress and detaches the four section helpers. The helpers are created when their
     * fields are declared, so they need no null check.
     */
    private void releaseResources() {

        VipManager.getInstance().removeListener(vipListener);
        DetailBusHolder.getPlaySyncBus().removeListener(this);

        if (presenter != null) {
            presenter.release();
        }

        ActivityLifecycleManager.getInstance().removeCallback(activityListener);

        if (refreshController != null) {
            refreshController.cancelLoading();
        }

        episodeSectionHelper.onDetached();
        coverSectionHelper.onDetached();
        collectionHelper.onDetached();
        gameDownloadHelper.onDetached();

    }

    /**
     * 当数据更新后，接受这个消息
     */
    @Override
    public void onDetailUpdated() {
        // Calls are dropped once the activity is gone or finishing, or before setupRefresh has
        // run.
        if (getActivity() == null || getActivity().isFinishing() || refreshController == null) {
            return;
        }
        // Calls from other threads are posted to the main thread and run through the same checks
        // there, because the presenter's item store feeds the adapter.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    onDetailUpdated();
                }
            });
            return;
        }
        // Sets the current item store on the presenter again, without changing its contents, so
        // the shown list is rebuilt from the data already held.
        refreshController.setItemStore(refreshController.getItemStore());
    }

    /**
     * 刷新正在播放的视频状态
     */
    @Override
    public void onCurrentPlayDataChanged() {
        refreshPlayingState();
    }

    /**
     * 数据同步
     */
    @Override
    public void syncVideoData(String dataKey, int type, List<VideoData> video, Paging pageInfo) {
        Object listData = dataManager.getListDataByKey(dataKey);
        if (listData instanceof SquareListData) {
            // For square lists, the first square list stored in dataManager is updated, and only
            // when its own dataKey equals the synced key.
            SquareListData headerData = dataManager.getFirstSquareListData();
            if (headerData == null || headerData.squareModel == null || headerData.squareModel.mOriginData == null) {
                return;
            }
            //拼接剧集
            ONADetailsVideoSquareList originData = headerData.squareModel.mOriginData;
            if (originData.dataKey.equals(dataKey)) {
                if (type == 1002) {
                    originData.videoList.addAll(video);

                    originData.paging.pageContext = pageInfo.pageContext;
                    originData.paging.hasNextPage = pageInfo.hasNextPage;
                } else {
                    originData.videoList.addAll(0, video);

                    originData.paging.refreshContext = pageInfo.refreshContext;
                    originData.paging.hasPrePage = pageInfo.hasPrePage;
                }

                // Every type 11 item with a known position is refreshed so that the appended or
                // prepended videos are drawn.
                refreshController.getItemStore().filter(new ItemFilter() {
                    @Override
                    public boolean matches(@NonNull SimpleItem item) {
                        if (item.getViewType() == 11) {
                            if (item.getPos() != -1) {
                                recyclerView.getAdapter().notifyItemChanged(item.getPos());
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
        // Left-picture lists only get their data and paging merged here. No adapter notice is sent
        // for them.
        if (listData instanceof LeftPicListData) {
            LeftPicListData data = (LeftPicListData) listData;
            if (data.leftPicModel == null || data.leftPicModel.mOriginData == null) {
                return;
            }
            //拼接剧集
            ONADetailsVideoLeftPicList originData = data.leftPicModel.mOriginData;
            if (originData.dataKey.equals(dataKey)) {
                if (type == 1002) {
                    originData.videoList.addAll(video);

                    originData.paging.pageContext = pageInfo.pageContext;
                    originData.paging.hasNextPage = pageInfo.hasNextPage;
                } else {
                    originData.videoList.addAll(0, video);

                    originData.paging.refreshContext = pageInfo.refreshContext;
                    originData.paging.hasPrePage = pageInfo.hasPrePage;
                }
            }
        }
    }

    /**
     * Clears the old highlight, then walks every type 11 and type 14 row and compares each video
     * with the current vid. Matching cells are selected and stored as the selection, and all other
     * cells are cleared. If the vid appears in more than one row, the last match is the one
     * stored.
     */
    public void refreshPlayingState() {
        clearPreviousSelection();
        int position = 0;
        for (SimpleItem item : refreshController.getItemStore().getItems()) {
            if (item.getViewType() == 11) {
                // A one-element array serves as the running index of the video inside the row's
                // list.
                final int[] subPos = {0};
                for (VideoData data : ((VideoEpisodeListModel) item.getModel()).mOriginData.videoList) {
                    updatePlayingItem((ItemProvider) item, position, subPos[0], data);
                    subPos[0]++;
                }
            }

            if (item.getViewType() == 14) {
                final int[] subPos = {0};
                for (VideoData data : ((DetailsVideoLeftPicListModel) item.getModel()).mOriginData.videoList) {
                    updatePlayingItem((ItemProvider) item, position, subPos[0], data);
                    subPos[0]++;
                }
            }
            position++;
        }
    }

    /**
     * 刷新选中的视频状态
     */
    private boolean updatePlayingItem(ItemProvider item, int pos, int subPos, VideoData data) {
        if (data.vid.equals(dataManager.getCurrentVid())) {
            if (item instanceof VideoEpisodeListItem) {
                ((VideoEpisodeListItem) item).setSubPos(subPos);
            }
            setItemSelected(item, pos, subPos, true);
            selectedRow = pos;
            selectedCol = subPos;
            return true;
        } else {
            setItemSelected(item, pos, subPos, false);
            return false;
        }
    }

    /**
     * 清空已经选中的
     */
    private void clearPreviousSelection() {
        if (selectedRow != -1 && selectedRow < refreshController.getItemStore().getItems().size()) {
            // 清空上一集的选中
            SimpleItem selected = refreshController.getItemStore().getItems().get(selectedRow);
            if (selected.getViewType() == 11 || selected.getViewType() == 14) {
                setItemSelected((ItemProvider) selected, selectedRow, selectedCol, false);
            }
        }
    }

    /**
     * Copies vid, cid and lid from dataManager into the shared request. historyVid is reset to
     * empty each time, so a value from an earlier load is not sent again. The session id is the
     * current time in milliseconds, followed by "_" and the CPU model when one is known.
     */
    private void fillRequestParams() {
        detailsRequest.vid = dataManager.getCurrentVid();
        detailsRequest.cid = dataManager.getCurrentCid();
        detailsRequest.lid = dataManager.getCurrentLid();

        //如果使用历史记录，需要查询本地存储，并将历史推送到服务端
        detailsRequest.historyVid = "";
        // With history enabled, the watch record is looked up under a key built from lid, cid, vid
        // and an empty string, and its recorded vid is sent as historyVid.
        if (bundleBean.isUseHistory()) {
            WatchRecord watchRecord = (WatchRecord) RecordServer.getInstance()
                    .getRecord(WatchRecordUtils.buildRecordKey(dataManager.getCurrentLid(), dataManager.getCurrentCid(), dataManager.getCurrentVid(), ""));
            if (watchRecord != null) {
                detailsRequest.historyVid = watchRecord.getWatchRecordV1().vid;
            }
        }

        //请求的会话标识
        String sessionId = "" + System.currentTimeMillis();
        if (!TextUtils.isEmpty(DeviceUtils.getCpuModel()))
            sessionId = sessionId + "_" + DeviceUtils.getCpuModel();
        detailsRequest.sessionId = sessionId;
    }

    /**
     * 点击查看封面列表的弹框
     */
    private void showCoverDialog(DetailsCoverListModel detailsCoverListModel) {
        if (detailsCoverListModel == null || detailsCoverListModel.mOriginData == null
                || detailsCoverListModel.mOriginData.paging == null || getActivity() == null) {
            return;
        }
        DetailCoverListRequest request = new DetailCoverListRequest();
        request.pageContext = detailsCoverListModel.mOriginData.paging.pageContext;
        request.dataKey = detailsCoverListModel.mOriginData.dataKey;
        List<DetailsCoverModel> coverModels = dataManager.getCoverModels(detailsCoverListModel.mOriginData.dataKey);
        if (CollectionUtils.size(coverModels) == 0) {
            return;
        }

        Rect rect = new Rect();
        recyclerView.getGlobalVisibleRect(rect);
        int height = rect.height();

        DetailCoverDialog.newInstance(height, dataManager, detailsCoverListModel.mOriginData.dataKey)
                .show(getChildFragmentManager(), "dialog");


    }

    /**
     * 点击查看剧集选取列表的弹框
     */
    private void showEpisodeDialog(VideoEpisodeListModel videoEpisodeListModel) {
        if (videoEpisodeListModel == null || videoEpisodeListModel.mOriginData == null
                || videoEpisodeListModel.mOriginData.paging == null || getActivity() == null) {
            return;
        }
        DetailVideoListRequest request = new DetailVideoListRequest();
        request.pageContext = videoEpisodeListModel.mOriginData.paging.pageContext;
        request.dataKey = videoEpisodeListModel.mOriginData.dataKey;
        Rect rect = new Rect();
        recyclerView.getGlobalVisibleRect(rect);
        int height = rect.height();
        new DetailVideoEpisodeListDialog(getActivity()
                , videoEpisodeListModel.mOriginData.paging
                , height
                , dataManager
                , videoEpisodeListModel.mOriginData.dataKey
                , videoEpisodeListModel.mOriginData.uiType).show();
    }

    /**
     * Same guard as the episode dialog; opens the left-picture list dialog with the list's paging,
     * dataKey and the visible height of the recycler view.
     */
    private void showLeftPicDialog(DetailsVideoLeftPicListModel detailsVideoLeftPicListModel) {
        if (detailsVideoLeftPicListModel == null || detailsVideoLeftPicListModel.mOriginData == null
                || detailsVideoLeftPicListModel.mOriginData.paging == null || getActivity() == null) {
            return;
        }
        DetailVideoListRequest request = new DetailVideoListRequest();
        request.pageContext = detailsVideoLeftPicListModel.mOriginData.paging.pageContext;
        request.dataKey = detailsVideoLeftPicListModel.mOriginData.dataKey;
        Rect rect = new Rect();
        recyclerView.getGlobalVisibleRect(rect);
        int height = rect.height();
        new DetailVideoLeftPicListDialog(getActivity()
                , detailsVideoLeftPicListModel.mOriginData.paging
                , height
                , dataManager
                , detailsVideoLeftPicListModel.mOriginData.dataKey)
                .show();

    }

    /**
     * 加载更多详情数据回调
     */
    private boolean loadDetailData(int pageType, Object data, ArrayList modelList, RefreshDataCallback.LoadResult result, RequestBuilder rb, int refreshType) {
        // Only page type 0 is parsed. Any other page type is reported as a failure without reading
        // data.
        if (pageType != 0) {
            result.success = false;
            return false;
        }
        VideoDetailsResponse rsp = (VideoDetailsResponse) ((Response) data).getExtra();

        //异常逻辑处理
        if (rsp.errCode != 0) {
            result.success = false;
            result.errorCode = rsp.errCode;
            result.errorMessage = rsp.errMsg + " errorcode=" + result.errorCode;
            result.emptyType = 2;
            return false;
        }


        // An empty item list fails with code -2000 and emptyType 1, which shows the no-data view.
        if (AndroidUtils.isEmpty(rsp.data)) {
            // 没有数据时设置提示并返回
            result.success = false;
            result.errorCode = -2000;
            result.errorMessage = "暂无数据";
            result.emptyType = 1; //展示无数据界面
            return false;
        }
        //数据解析
        for (int i = 0; i < rsp.data.size(); i++) {
            TemplateItem item = rsp.data.get(i);
            ValueResolver vr = refreshController.getPullProxy();
            ModelConfig card = null;
            try {
                card = (ModelConfig) vr.resolve(item, String.valueOf(item.itemType));
            } catch (Throwable e) {
                LogUtil.info(TAG, "parse error  itemType = " + item.itemType);
            }
            if (card == null) {
                continue;
            }
            modelList.add(card);
            ONARichTitleItem title = null;
            // For cover, left-picture and episode lists, the card added just before this one
            // counts as the list's title if its data is an ONARichTitleItem. For example, [title,
            // episode list] pairs the two, while [cover list, episode list] gives no title.
            // Skipped items never enter modelList, so the check always looks at the last card
            // actually kept.
            if ((item.itemType == 13 || item.itemType == 14 || item.itemType == 11)
                    && modelList.size() >= 2) {
                //处理title数据
                SimpleModel model = (SimpleModel) modelList.get(modelList.size() - 2);
                title = model.mOriginData instanceof ONARichTitleItem ? (ONARichTitleItem) model.mOriginData : null;
            }

            if (item.itemType == 13) {
                // 解析封面
                DetailsCoverListModel coverListModel = (DetailsCoverListModel) card;
                CoverListData listData = new CoverListData(title, coverListModel);
                // 存储head数据
                dataManager.putCoverListData(coverListModel.mOriginData.dataKey, listData, false);
            }

            if (item.itemType == 14) {
                // 解析左图列表
                DetailsVideoLeftPicListModel coverListModel = (DetailsVideoLeftPicListModel) card;
                // The list uses this fragment as its highlight source, and getDataKey returns the
                // current vid.
                coverListModel.setHighlightVidProvider(this);
                //进行一次过滤
                EpisodeFilterHelper.filterLeftPicVideos(coverListModel.mOriginData);

                LeftPicListData listData = new LeftPicListData(title, coverListModel);
                // 存储head数据
                dataManager.putLeftPicListData(coverListModel.mOriginData.dataKey, listData, false);
            }
            if (item.itemType == 11) {
                // 解析剧集列表

                VideoEpisodeListModel videoListModel = (VideoEpisodeListModel) card;
                videoListModel.setHighlightVidProvider(this);
                //进行一次过滤
                EpisodeFilterHelper.filterSquareVideos(videoListModel.mOriginData);

                // 存储head数据
                String dataKey = videoListModel.mOriginData.dataKey;
                SquareListData listData = new SquareListData(title, videoListModel);
                // The list's uiType is saved as the position of the stored square list data.
                final int position = videoListModel.mOriginData.uiType;
                listData.setPosition(position);
                dataManager.putSquareListData(dataKey, listData, false);
            }

        }

        // If every item failed to resolve, the load counts as empty with code -2001 rather than as
        // a success with nothing to show.
        if (modelList.size() == 0) {
            // 没有合法的数据, 视为错误
            result.success = false;
            result.errorCode = -2001;
            result.errorMessage = "暂无数据";
            result.emptyType = 1; //展示无数据界面
            return false;
        }
        // 存一些下次请求需要的数据
        dataManager.setPlayKeyList(rsp.sequentPlayKeys);
        dataManager.setChannelKey(rsp.pastCoverDataKey);

        dataManager.loadFromResponse(rsp);
        // The current index comes from the response's downloadCopyRight, and bindEpisodeSection
        // later passes it to updateDownloadable.
        dataManager.setCurrentIndex(rsp.downloadCopyRight);
        ObservableValue<CollectionInfo> observableValue = new ObservableValue<>();
        // A missing collection key stores an observable holding null. Otherwise it holds a
        // CollectionInfo with just that key, which bindCollectionSection hands to the collection
        // helper.
        if (AndroidUtils.isEmpty(rsp.collectionKey)) {
            observableValue.setValue(null);
            dataManager.setCollectionCallback(observableValue);
        } else {
            CollectionInfo collectionInfo = new CollectionInfo();
            collectionInfo.collectionKey = rsp.collectionKey;
            observableValue.setValue(collectionInfo);
            dataManager.setCollectionCallback(observableValue);
        }
        models = modelList;
        // hasMore is cleared after every successful load, so the reach-end listener requests no
        // further pages after this.
        refreshController.setHasMore(false);
        result.success = true;
        // The response's business map is added to the shared layer strategy chain.
        LayerStrategyChain.getInstance().addFromMap(rsp.businessMap);
        return true;
    }

    /**
     * Returns the current vid as the data key, and the list models use it to pick which video to
     * highlight.
     */
    @Override
    public String getDataKey() {
        return dataManager.getCurrentVid();
    }

    /**
     * The key is not consulted. The result is the video list of the first stored square list, or a
     * new empty list when none is stored.
     */
    @Override
    public List<VideoData> getVideoListByKey(String key) {
        if (dataManager.getFirstSquareListData()!=null){
            return dataManager.getFirstSquareListData().squareModel.mOriginData.videoList;
        }
        return new ArrayList<>();
    }
}
