/*
 * Builds a full-screen video page as a two-page horizontal ViewPager: the first page holds a
 * vertically snapping RecyclerView of videos, and the second is a focus float layer created when
 * that page is instantiated. Data flows from a local request object, seeded from the route
 * arguments, through a RefreshController that parses item holders into cells and asks for more
 * when the list reaches either end. A shared FSViewModel carries the current item and the pending
 * playlist. Its observers scroll the list or merge new cells into the adapter, and snap page
 * changes write the current item back and commit pending changes. A PlayManager attaches players
 * to list items, and page switches in both axes are reported with slide keys.
 */
package com.tencent.videolite.android.business.fullscreenplayer.ui.base;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.modules.adapter_architecture.BaseItem;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingPlaceHolderView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.FullScreenPlayerConfig;
import com.tencent.videolite.android.business.fullscreenplayer.adapter.FullScreenVideoItemModel;
import com.tencent.videolite.android.business.fullscreenplayer.adapter2.FullScreenItemFactory;
import com.tencent.videolite.android.business.fullscreenplayer.data.FSViewModel;
import com.tencent.videolite.android.business.fullscreenplayer.data.FullScreenDataModel;
import com.tencent.videolite.android.business.fullscreenplayer.data.FullScreenLocalRequest;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.RevisionFocusFloatLayerMgr;
import com.tencent.videolite.android.business.fullscreenplayer.history.HistoryRecorder;
import com.tencent.videolite.android.business.fullscreenplayer.snapscroll.FSLayoutManager;
import com.tencent.videolite.android.business.fullscreenplayer.snapscroll.RVPagerSnapHelper;
import com.tencent.videolite.android.business.fullscreenplayer.ui.view.AdjustableScroller;
import com.tencent.videolite.android.business.fullscreenplayer.ui.view.ThroughEventRecyclerView;
import com.tencent.videolite.android.business.fullscreenplayer.vm.FullScreenVideoVM;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshController;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.datamodel.model.FullScreenVideoBean;
import com.tencent.videolite.android.datamodel.model.LocalResponse;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;
import com.tencent.videolite.android.player.manager.PlayManager;
import com.tencent.videolite.android.preload2.PreloadListHelper;
import com.tencent.videolite.android.preload2.SingletonPreloadImpl;
import com.tencent.videolite.android.player.supplier.RecyclerPlayerSupplier;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.viewmodel.ViewModelHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts a two-page horizontal ViewPager. Page 0 is a vertically snapping video list and page 1 is
 * the focus float layer. Subclasses supply the root layout through getLayoutId().
 */
public abstract class BaseFullScreenPlayerFragment<V> extends ReportingFragment {

    /**
     * Drives loading for the video list; it is built in initRefresh, so the scroll listeners,
     * observers and click handling below only work once that step has run.
     */
    protected RefreshController refreshManager;
    //视图
    protected ViewGroup contentView;
    /**
     * Root of pager page 0, inflated separately from contentView so the PagerAdapter can add it to
     * the pager container itself.
     */
    protected ViewGroup listContainer;
    protected SwipeToLoadLayout swipeLayout;
    protected ThroughEventRecyclerView recyclerView;
    protected CommonEmptyView emptyView;
    protected LoadingPlaceHolderView loadingView;
    protected ViewPager viewPager;

    /**
     * Snaps the list one item at a time and reports the source and target positions of each
     * settled page change.
     */
    protected RVPagerSnapHelper snapScrollHelper;
    /**
     * Cleared on every snap page change; subclasses may read it.
     */
    protected boolean scrolling = false;
    /**
     * False until the first snap page change, which only sets this flag so the initial settle is
     * neither reported nor counted as a user swipe.
     */
    private boolean hasScrolled = false;
    /**
     * Shared by every parse of item holders into cells, so local items, loaded pages and pending
     * playlists are built the same way.
     */
    private FullScreenItemFactory itemFactory = new FullScreenItemFactory();

    //播放控制器
    protected PlayManager playManager;
    //播放记录器
    private HistoryRecorder historyRecorder = new HistoryRecorder();
    /**
     * Created lazily in registerBackListener and set back to null on unregister, so each
     * registration binds a fresh interceptor to the current activity.
     */
    private CommonActivity.BackInterceptor backPressListener;

    // ViewModel
    protected FSViewModel viewModel;
    //数据模型
    private FullScreenDataModel dataModel;
    /**
     * Holds the loaded item holders and the paging state behind hasPrevious and hasNext; it is
     * also the payload of every refresh request.
     */
    private FullScreenLocalRequest localRequest;
    /**
     * Parsed from the fragment arguments in initData; the float layer, the report page params and
     * the local request all read its parameter map.
     */
    protected FullScreenVideoBean videoBean;

    // 专注浮层
    protected RevisionFocusFloatLayerMgr floatLayerMgr;

    /**
     * The order of the init calls matters: initViews finds views inside listContainer,
     * initListeners casts the layout manager set by initRecyclerView, initRefresh needs dataModel,
     * localRequest and viewModel from initData, and initAttachHelper reads the adapter that
     * initRefresh creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
        // Page 0 of the pager: the swipe layout, list, empty view and loading view are all looked
        // up inside this view, not inside contentView.
        listContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.ea, container, false);
        initViewPager();
        initViews();
        initRecyclerView();
        initListeners();
        initData();
        initRefresh();
        initAttachHelper();

        // Hands the created root view to the report module's fragment collector before it is
        // returned to the framework.
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, contentView);
        return contentView;
    }

    /**
     * Sets up the two pages, a 300 ms page-flip scroller, a transformer for the slide effect, and
     * left and right switch reporting.
     */
    protected void initViewPager() {
        viewPager = contentView.findViewById(R.id.xg);
        // 修改滚动速度
        try {
            // ViewPager keeps its scroller in a private field, so it is swapped by reflection; if
            // the field cannot be found or set, the failure is logged and the default scroll speed
            // stays in place.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            AdjustableScroller mScroller = new AdjustableScroller(getContext(), new AccelerateInterpolator());
            // Fixes the length of a page flip at 300 ms with an accelerating curve.
            mScroller.setDuration(300);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            TraceLog.trace("TAG", "mViewPager", "getDeclaredField(mScroller) refact failed");
        }

        viewPager.setAdapter(
                new PagerAdapter() {

                    @Override
                    public int getCount() {
                        // Exactly two pages: the video list and the focus float layer.
                        return 2;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // Each page object is its own root view, so the identity check is enough.
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // Page 0 reuses the one listContainer view, so the list and its state
                        // persist across page switches.
                        if (position == 0) {
                            container.addView(listContainer);
                            return listContainer;
                        }
                        if (position == 1) {
                            // Created only once; later instantiations of page 1 reuse the same
                            // manager and call init again with the current video parameters.
                            if (null == floatLayerMgr) {
                                floatLayerMgr = new RevisionFocusFloatLayerMgr();
                            }
                            floatLayerMgr.init(viewPager, container, getActivity(), videoBean.toParamsMap());
                            return floatLayerMgr.getView();
                        }
                        // Unreachable while getCount returns 2; kept for positions outside 0 and
                        // 1.
                        return super.instantiateItem(container, position);
                    }

                }
        );
        // Only the page being scrolled out (position in [-1, 0)) is changed; every other page has
        // its alpha, translation and rotation reset so no earlier transform lingers.
        viewPager.setPageTransformer(
                false,
                new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        if (position < -1 || position > 1) {
                            page.setAlpha(1);
                            page.setTranslationX(0);
                            page.setRotationY(0);

                        } else if (-1 <= position && position < 0) {
                            // Cancels the pager's own slide so the outgoing page stays in place
                            // while the next page moves over it; for example, at position -0.5 on
                            // a 1080 px page the translation is 540 px, which offsets the 540 px
                            // the pager has already moved it.
                            page.setTranslationX(-position * page.getWidth());
                        } else {
                            page.setAlpha(1);
                            page.setTranslationX(0);
                            page.setRotationY(0);
                        }
                    }
                }
        );

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    // Remembers the previously selected page so each selection can be reported as
                    // a move from one index to another.
                    int lastPosition = 0;

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With isUpAndDown false, a move from 0 to 1 is reported as slide_left and
                        // a move from 1 to 0 as slide_right.
                        reportPageSwitch(lastPosition, position, false);
                        lastPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                }
        );
    }

    /**
     * Looks up the list, the refresh layout and the state views inside page 0 and resets the swipe
     * layout before the refresh controller takes it over.
     */
    protected void initViews() {
        swipeLayout = listContainer.findViewById(R.id.u_);
        swipeLayout.reset();

        recyclerView = listContainer.findViewById(R.id.u9);

        //主内容区无内容时的提示View
        emptyView = listContainer.findViewById(R.id.fx);
        //内容区加载过程中占位View
        loadingView = listContainer.findViewById(R.id.ld);
        loadingView.setImageResource(R.drawable.cv);
    }

    /**
     * The list shows one full-screen item per page, with itemSpacing above and below and no
     * clipping, so item content may draw into that padding.
     */
    protected void initRecyclerView() {
        recyclerView.setItemAnimator(null);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, FullScreenPlayerConfig.itemSpacing, 0, FullScreenPlayerConfig.itemSpacing);
        recyclerView.setLayoutManager(new FSLayoutManager(getContext()));
        // Descendants cannot take focus and the view cache is zero, so holders scrolled off screen
        // go straight back to the pool instead of being kept bound.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * The scroll listener asks for the previous or next page when the list reaches an edge, and
     * the snap helper turns each settled snap into reporting, lifecycle work and a view model
     * update.
     */
    protected void initListeners() {
        recyclerView.addOnScrollListener(
                new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {

                    @Override
                    public void onReachStart() {
                        // refreshManager is null until initRefresh runs, so edge events before
                        // then are ignored; a request is sent only when the local request says
                        // more data exists in that direction.
                        if (refreshManager != null) {
                            if (localRequest.hasPrevious()) {
                                // 1001 marks a load toward the start; onBindProxy turns it into
                                // request type 1 on localRequest.
                                refreshManager.requestRefresh(1001);
                            }
                        }
                    }

                    @Override
                    public void onReachEnd() {
                        if (refreshManager != null) {
                            if (localRequest.hasNext()) {
                                // 1002 marks a load toward the end; onBindProxy turns it into
                                // request type 2.
                                refreshManager.requestRefresh(1002);
                            }
                        }
                    }
                }
        );

        snapScrollHelper = new RVPagerSnapHelper();
        snapScrollHelper.attachToRecyclerView(recyclerView);
        snapScrollHelper.setPageChangeListener(
                new RVPagerSnapHelper.PageChangeListener() {

                    // Steps, in order: clear scrolling; on every change after the first, set the
                    // shown-flag when the two positions are at most one apart and report the
                    // switch; stop if nothing moved; otherwise run dispatchLifecycle and update
                    // the view model.
                    @Override
                    public void onPageChanged(int fromPosition, int toPosition) {
                        scrolling = false;
                        if (hasScrolled) {
                            if (Math.abs(fromPosition - toPosition) <= 1) {
                                // A jump of more than one item, such as after a programmatic
                                // scrollToPosition, leaves this flag untouched.
                                ConfigKeys.hasShowFsVerticalShow.setValue(true);
                            }
                            reportPageSwitch(toPosition, fromPosition, true);
                        } else {
                            hasScrolled = true;
                        }
                        if (fromPosition == toPosition) return;
                        dispatchLifecycle(fromPosition);
                        // Only video cells have a matching holder; the holder is read from
                        // localRequest's items at the same index as the adapter cell.
                        if (refreshManager.getAdapter().getItem(fromPosition) instanceof FullScreenVideoItemModel) {
                            viewModel.setCurrentItem(localRequest.getItems().get(fromPosition));
                        }
                        // Runs even when the item at that index is not a video cell, so pending
                        // view model changes are applied after every real page move.
                        viewModel.commitPending();
                    }
                }
        );
    }

    /**
     * Does nothing when the two indexes match or the target cell is not a video cell. Otherwise it
     * picks a key from the axis and the direction: in the vertical list, 3 to 4 gives slide_up and
     * 4 to 3 gives slide_down; in the pager, 0 to 1 gives slide_left. It reports the key with the
     * target video's action report params, or an empty string when the short video or its action
     * is missing.
     */
    private void reportPageSwitch(int lastPosition, int toPosition, boolean isUpAndDown) {
        if (lastPosition == toPosition) {
            return;
        }
        BaseItem baseItem = refreshManager.getAdapter().getItem(toPosition);
        if (!(baseItem instanceof FullScreenVideoItemModel)) {
            return;
        }
        String reportParams = "";
        FullScreenVideoItemModel fullScreenVideoModel = (FullScreenVideoItemModel) baseItem;
        if (fullScreenVideoModel.initObservers().getData().shortVideo != null
                && fullScreenVideoModel.initObservers().getData().shortVideo.action != null) {
            reportParams = fullScreenVideoModel.initObservers().getData().shortVideo.action.reportParams;
        }
        String reportKey;
        if (isUpAndDown) {
            if (lastPosition < toPosition) {
                reportKey = "slide_up";
            } else {
                reportKey = "slide_down";
            }
        } else {
            if (lastPosition < toPosition) {
                reportKey = "slide_left";
            } else {
                reportKey = "slide_right";
            }
        }
        new ReportAssistant()
                .setButtonClickType()
                .setReportKey(reportKey)
                .setReportParams(reportParams)
                .setThirdModId(reportKey)
                .setModId(getModId())
                .report();
    }

    /**
     * The module id reflects the current orientation of the top activity: portrait gives small,
     * any other orientation gives full, and no top activity gives an empty string.
     */
    private String getModId() {
        Activity activity = LifecycleManager.getTopActivity();
        if (activity == null) {
            return "";
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT ? "small" : "full";
    }

    /**
     * The view model is obtained for the activity, so other fragments in the same activity see the
     * same current item and playlist. Both observers are bound to this fragment's lifecycle, so
     * LiveData only delivers to them once the fragment is started, after onCreateView has built
     * refreshManager.
     */
    protected void initData() {
        videoBean = RouteUtils.parseBundle(getArguments(), FullScreenVideoBean.class);
        Map<String, String> map = videoBean.toParamsMap();
        dataModel = new FullScreenDataModel();
        localRequest = new FullScreenLocalRequest(getActivity(), map);
        // Starts history recording for the video described by the route arguments.
        historyRecorder.start(getActivity(), videoBean);

        viewModel = ViewModelHelper.obtainViewModel(getActivity(), FSViewModel.class);
        viewModel.getCurrentItem().observe(this, holderObserver);
        viewModel.getPendingPlaylist().observe(this, listObserver);
    }

    /**
     * Configures the controller to show full-screen cells with no footer, no append mode and no
     * automatic notify, routes every request through localRequest, and then loads either from
     * local items or with a fresh request.
     */
    private void initRefresh() {
        refreshManager = new RefreshController();
        refreshManager
                .setContentView(recyclerView)
                // Model
                .setDataSource(dataModel)
                // 文案相关
                .setEndText("已经到底了")
                .setRefreshEmptyText("已经到顶了")
                .setLoadEmptyText("")
                .setLifecycleOwner(this)
                .setRefreshView(swipeLayout)
                .setHeaderView(new ListLoadingFooter(AppGlobals.getAppContext()))
                //加载中动效控件
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setFooterEnabled(false)
                .setScrollPosition(5)
                .setShowLoadingTip(true)
                .setAppendMode(false)
                .setNotifyEnabled(false)
                .setLoadListener(
                        new RefreshCallbacks() {

                            @Override
                            public void onDataLoaded(ArrayList list) {
                                // After the parent handling of the loaded list, the list is moved
                                // back to the item the view model marks as current, so a reload
                                // does not lose the user's place.
                                super.onDataLoaded(list);
                                ItemHolder holder = viewModel.getCurrentItem().getValue();
                                scrollToHolder(holder);
                            }
                        }
                )
                .setDataInterceptor(
                        new RefreshListener() {

                            @Override
                            public boolean onItemEventFull(
                                    int uiCode,
                                    Object eventData,
                                    ArrayList items,
                                    RefreshListener.ItemInfo itemInfo,
                                    RequestBuilder requestBuilder,
                                    int requestType,
                                    ValueResolver keyResolver
                            ) {
                                // Returning false here leaves full item events to the controller's
                                // default handling.
                                return false;
                            }

                            @Override
                            public void onBindProxy(RequestBuilder requestBuilder, int requestType) {
                                // Turns the controller's request codes into localRequest types:
                                // 1001 becomes 1, 1002 becomes 2, and any other code, such as the
                                // initial 1004, becomes 0.
                                if (requestType == 1001) {
                                    localRequest.setRequestType(1);
                                } else if (requestType == 1002) {
                                    localRequest.setRequestType(2);
                                } else {
                                    localRequest.setRequestType(0);
                                }
                                requestBuilder.setPayload(localRequest);
                            }

                            // Decides how each response is applied. A non-zero uiCode, a payload
                            // that is not a LocalResponse, or a non-list payload is rejected. A
                            // non-empty list sets auto load-more from hasNext, appends the parsed
                            // cells to items and accepts. An empty list is handled by the checks
                            // below.
                            @Override
                            public boolean onItemEventWithProxy(
                                    int uiCode,
                                    Object eventData,
                                    ArrayList items,
                                    RefreshListener.ItemInfo itemInfo,
                                    RequestBuilder requestBuilder,
                                    int requestType
                            ) {
                                // Read once, before any branching, so the empty-response checks
                                // use the refresh state as it was when the response arrived.
                                boolean refreshing = refreshManager.isRefreshing();
                                if (uiCode != 0) {
                                    itemInfo.selected = false;
                                    return false;
                                }
                                if (!(eventData instanceof LocalResponse)) {
                                    return false;
                                }

                                LocalResponse response = (LocalResponse) eventData;
                                if (!(response.mObject instanceof ArrayList)) {
                                    return false;
                                }
                                //如果返回空数据
                                if (AndroidUtils.isEmpty((ArrayList) response.mObject)) {
                                    //最底部
                                    if (!localRequest.hasNext() && requestType == 1002) {
                                        itemInfo.selected = true;
                                        return true;
                                    }
                                    //最顶部
                                    if (!localRequest.hasPrevious() && requestType == 1001) {
                                        itemInfo.selected = true;
                                        return true;
                                    }
                                    // An empty result outside a user refresh is also accepted
                                    // silently.
                                    if (!refreshing) {
                                        itemInfo.selected = true;
                                        return true;
                                    }
                                    // Only an empty result during a refresh reaches this point: it
                                    // is rejected with a single end or top label chosen by the
                                    // request code, and any other code gets an empty label.
                                    itemInfo.selected = false;
                                    itemInfo.position = -2000;
                                    itemInfo.label = "";
                                    if (requestType == 1002) {
                                        itemInfo.label = "已经到底了";
                                    } else if (requestType == 1001) {
                                        itemInfo.label = "已经到顶了";
                                    }
                                    itemInfo.count = 1;
                                    return false;
                                }

                                // Automatic load-more stays on only while the local request
                                // reports a next page.
                                refreshManager.setAutoLoadMore(localRequest.hasNext());
                                appendData(response, items);
                                itemInfo.selected = true;
                                return true;
                            }

                            @Override
                            public void onLoadingChanged(boolean refreshing) {
                            }
                        }
                )
                .setAdapterConfig(
                        new ClickCallback() {

                            @Override
                            public void onItemClick(int position, int type) {
                                TraceLog.debugTrace("OnItemListener", "", "OnItemListener :: onClick - position: " + position + ", id:" + type);
                                // Clicks after the activity is gone or finishing are ignored.
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                // The click type is a view id: R.id.tg opens the focus float layer
                                // and R.id.bk acts like a back press; any other id is only logged.
                                if (type == R.id.tg) {
                                    floatLayerMgr.show(false);
                                } else if (type == R.id.bk) {
                                    getActivity().onBackPressed();
                                }
                                LogUtil.debug(
                                        "BaseFullScreenPlayerFragment",
                                        "OnItemListener :: onClick - position: " + position + ", id:" + type
                                );
                            }
                        }
                )
                .setItemFactory(
                        new ItemCallback() {
                        }
                );

        // Starts the controller without a visible load, then fills it below.
        refreshManager.startRefresh(false);
        //没有本地数据则发起请求，否则直接使用本地数据
        if (AndroidUtils.isEmpty(localRequest.getItems())) {
            // With no preloaded items, the whole list comes from a 1004 request; onBindProxy sends
            // it as type 0.
            refreshManager.requestRefresh(1004);
        } else {
            // Preloaded items are parsed straight into dataModel and shown without a request, and
            // the list then jumps to the view model's current item if one is already set.
            List<BaseCell> cells = FeedsParser.parseCells(refreshManager.getRecyclerAdapter(), localRequest.getItems(), itemFactory);
            dataModel.clear().addItems(cells);
            refreshManager.handleDataState(dataModel);
            if (viewModel.getCurrentItem().getValue() != null) {
                scrollToHolder(viewModel.getCurrentItem().getValue());
            }
        }
    }

    /**
     * Wraps the list and its adapter in a player supplier with list preloading, so the play
     * manager can attach players to visible items. Autoplay is off and the play count limit is 3.
     */
    protected void initAttachHelper() {
        RecyclerPlayerSupplier playerSupplier = new RecyclerPlayerSupplier(recyclerView,
                (MVVMViewHolder) refreshManager.getProxyGroup().getRecyclerAdapter());
        playerSupplier.setPreloadHelper(new PreloadListHelper(true));

        AttachPlayManager.Builder builder = new AttachPlayManager.Builder()
                .setFragment(this).setViewGroup(listContainer)
                .setAdapterView(playerSupplier)
                .setAutoPlay(false)
                .setMaxPlayCount(3);
        playManager = new PlayManager(builder);
        // Connects the play manager to the shared preload instance.
        playManager.dispatchPreload(SingletonPreloadImpl.getInstance());
    }

    /**
     * updateReTouchView is posted to the main thread so it runs after the current snap callback
     * returns, and it is skipped if the activity has finished by then; updateRefreshState runs at
     * once.
     */
    protected void dispatchLifecycle(int position) {
        LogUtil.info("BaseFullScreenPlayerFragment", "onPagerToPosition   position=" + position);
        MainThreadHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        updateReTouchView(position);
                    }
                }
        );
        updateRefreshState(position);
    }

    /**
     * When the cell at this position is attachable and already has a player, that player's root
     * view becomes the list's re-touch view; otherwise the previous re-touch view stays set.
     */
    protected void updateReTouchView(int position) {
        BaseItem baseItem = refreshManager.getAdapter().getItem(position);
        if (baseItem instanceof AttachableItem) {
            AttachableItem attachableItem = (AttachableItem) baseItem;
            AttachableConfig config = attachableItem.getConfig();
            if (playManager.hasPlayer(attachableItem.getContainerKey())) {
                View container = playManager.findPlayerByKey(attachableItem.getContainerKey()).getRootView();
                recyclerView.setReTouchView(container);
            }
        }
    }

    /**
     * Reaching the first item while earlier data exists disables pull-to-refresh and loads toward
     * the start with 1001 instead.
     */
    protected void updateRefreshState(int position) {
        if (position == 0) {
            if (localRequest.hasPrevious()) {
                swipeLayout.setRefreshEnabled(false);
                refreshManager.requestRefresh(1001);
            }
        }
    }

    /**
     * Every visibility change of this fragment marks the list visible and installs the back
     * interceptor.
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        recyclerView.setIsVisibility(true);
        registerBackListener();
    }

    /**
     * A parent visibility change marks the list not visible and removes the back interceptor.
     */
    @Override
    protected void onParentVisibilityChanged(boolean visible) {
        super.onParentVisibilityChanged(visible);
        recyclerView.setIsVisibility(false);
        unregisterBackListener();
    }

    /**
     * Appends into the controller's list passed in, not into dataModel; a null response or payload
     * adds nothing.
     */
    protected void appendData(LocalResponse params, ArrayList cells) {
        if (params == null || params.mObject == null) {
            return;
        }

        ArrayList<ItemHolder> list = (ArrayList) params.mObject;
        cells.addAll(FeedsParser.parseCells(refreshManager.getRecyclerAdapter(), list, itemFactory));
    }

    /**
     * Subclasses return the root layout, which must contain the ViewPager that initViewPager looks
     * up.
     */
    abstract protected int getLayoutId();

    /**
     * Follows the view model's current item and scrolls the list to it.
     */
    private Observer<ItemHolder> holderObserver = new Observer<ItemHolder>() {

        @Override
        public void onChanged(ItemHolder holder) {
            scrollToHolder(holder);
        }
    };

    /**
     * Replaces the adapter contents with the pending playlist, reusing existing cells where they
     * are equal so their bound state survives, then lets the controller refresh its data state.
     */
    private Observer<List<ItemHolder>> listObserver = new Observer<List<ItemHolder>>() {
        @Override
        public void onChanged(List<ItemHolder> versionHolders) {
            ItemProvider adapter = refreshManager.getAdapter();
            List<BaseCell> items = FeedsParser.parseCells(refreshManager.getRecyclerAdapter(), versionHolders, itemFactory);
            List<BaseCell> original = adapter.getItems();
            // The shallow copy keeps the old cells reachable after adapter.clear() below, which
            // mergeItems needs to find reusable cells.
            original = (List<BaseCell>) ((ArrayList) original).clone();

            List<BaseCell> merged = mergeItems(items, original);
            adapter.clear();
            adapter.addItems(merged);
            refreshManager.handleDataState((ModuleAdapter) adapter);
        }
    };

    /**
     * The index comes from the view model's playlist, not the adapter; when it matches the snapped
     * position the list is left alone, so no redundant scroll or snap event is triggered.
     */
    private void scrollToHolder(ItemHolder holder) {
        if (holder == null) {
            return;
        }
        int position = viewModel.getPlaylist().getValue().indexOf(holder);
        if (position == snapScrollHelper.getCurrentPosition()) {
            return;
        }
        recyclerView.scrollToPosition(position);
    }

    /**
     * Returns the new list with each cell swapped for an equal old one; null or empty input, or no
     * old cells, returns the new list unchanged. For example, new [A2, B2, C] with old [A, B],
     * where A2 equals A and B2 equals B, gives [A, B, C]. The inner loop does not stop at a match,
     * so the last equal old cell wins.
     */
    private List<BaseCell> mergeItems(List<BaseCell> newbies, List<BaseCell> controllers) {
        if (newbies == null || newbies.isEmpty()) {
            return newbies;
        }
        if (controllers == null || controllers.isEmpty()) {
            return newbies;
        }
        for (int i = 0; i < newbies.size(); i++) {
            BaseCell newbie = newbies.get(i);
            for (int j = 0; j < controllers.size(); j++) {
                BaseCell oldBie = controllers.get(j);
                if (newbie.equals(oldBie)) {
                    newbies.set(i, oldBie);
                }
            }
        }
        return newbies;
    }

    @Override
    public HashMap<String, String> getPageParams() {
        // Without route arguments there are no page params; otherwise the report key and params
        // come from videoBean.
        if (videoBean == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("reportKey", videoBean.reportKey);
        map.put("reportParams", videoBean.reportParam);
        return map;
    }

    /**
     * Only a CommonActivity takes the interceptor; the same instance is reused until
     * unregisterBackListener clears it.
     */
    private void registerBackListener() {
        if (getActivity() instanceof CommonActivity) {
            final CommonActivity commonActivity = (CommonActivity) getActivity();
            if (backPressListener == null) {
                backPressListener =
                        new CommonActivity.BackInterceptor() {
                            @Override
                            public boolean intercept() {
                                if (commonActivity == null) {
                                    return false;
                                }
                                if (commonActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    return false;
                                }
                                if (playManager == null) {
                                    return false;
                                }
                                int position = snapScrollHelper.getCurrentPosition();
                                // Looks the cell up in dataModel by the snapped index.
                                BaseItem baseItem = dataModel.getItem(position);
                                if (baseItem instanceof AttachableItem) {
                                    playManager.dispatchEvent(((AttachableItem) baseItem).getContainerKey(), 10, null);
                                    return true;
                                }
                                return false;
                            }
                        };
            }
            commonActivity.setPageListener(backPressListener);
        }
    }

    /**
     * Clears the activity's interceptor and drops the cached one, so the next registration builds
     * a new one for the activity current at that time.
     */
    private void unregisterBackListener() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).setPageListener((CommonActivity.BackInterceptor) null);
            backPressListener = null;
        }
    }
}
