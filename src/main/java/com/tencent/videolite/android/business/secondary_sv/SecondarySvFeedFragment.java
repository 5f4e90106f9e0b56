/*
 * Shows a secondary short-video feed page. The page holds a paged list of template items loaded
 * through a DataRefreshPresenter, topped by an introduction block and a full-screen detail overlay
 * filled from a response's introduction. Setup follows lifecycle order: onCreate reads the route
 * arguments and context, onCreateView finds the views and installs a linear layout manager, and
 * onActivityCreated builds the presenter and starts the first load. Every request reuses one
 * ShortVideoFeedListRequest, and each successful response copies its paging and business contexts
 * back into it. parseFeedResult turns the response items into list models, and several protected
 * no-op hooks let subclasses react to loads, clicks and layout transitions.
 */
package com.tencent.videolite.android.business.secondary_sv;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.impression.ImpressionParamsProvider;
import com.tencent.videolite.android.business.framework.impression.ImpressionReportDataProvider;
import com.tencent.videolite.android.business.framework.impression.ReportParamParser;
import com.tencent.videolite.android.business.framework.model.LoadingMoreModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback.LoadResult;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.ModelConfig;
import com.tencent.videolite.android.datamodel.litejce.ShortVideoFeedListRequest;
import com.tencent.videolite.android.datamodel.litejce.ShortVideoFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.VideoIntroduction;
import com.tencent.videolite.android.datamodel.model.SecondarySvFeedBean;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment base for the feed page; subclasses can swap the layout or request and override the
 * empty hooks near the end.
 */
public class SecondarySvFeedFragment extends ReportingFragment {
    protected SwipeToLoadLayout swipeLayout;
    protected ImpressionRecyclerView recyclerView;
    private CommonEmptyView emptyView;
    private LoadingFlashView loadingView;
    protected Context context;
    protected View rootView;
    /**
     * Created in initRefresh, so it is null until onActivityCreated; the reach-end listener checks
     * for that.
     */
    protected DataRefreshPresenter refreshManager;
    /**
     * Parsed from the fragment arguments in onCreate; may be null, in which case buildRequest
     * sends a request with no type or data keys.
     */
    protected SecondarySvFeedBean feedBean;
    /**
     * Built lazily on the first data request and kept for the fragment's life, so paging contexts
     * written by parseFeedResult carry into the next request.
     */
    private ShortVideoFeedListRequest request;
    /**
     * Views of the introduction block above the list; bindIntroduction fills them.
     */
    private View introContainer;
    private TextView firstLineText;
    private ImageView lookImage;
    private TextView lookText;
    private ViewGroup lookContainer;
    private TextView secondLineText;
    private TextView fourLineText;
    private ImageView fourLineIcon;
    private ViewGroup thirdLineContainer;
    private TextView thirdLineText;

    /**
     * maskView is the root of the detail overlay; the detail* views inside it are filled by
     * bindDetail and shown by showOverlay.
     */
    private View maskView;
    private TextView detailFirstText;
    private ImageView detailLookImage;
    private TextView detailLookText;
    private ViewGroup detailLookContainer;
    private TextView detailSecondText;
    private ViewGroup detailCloseContainer;
    private TextView detailThirdText;
    private TextView detailFourthText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be found before initRecyclerView, which reads recyclerView and the transition
        // container from rootView.
        rootView = inflater.inflate(getLayoutId(), container, false);
        findViews();
        initRecyclerView();
        FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so recyclerView already has the LinearLayoutManager that the
        // scroll listener below casts to.
        initRefresh();
    }

    private void initRefresh() {
        // Paging trigger: reaching the list end asks for request type 1002, which onDataRequest
        // tags as "load_more", and only while the last response reported a next page.
        recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                if (refreshManager != null && refreshManager.getHasMore()) {
                    //当列表滑动到最底然后请求数据
                    refreshManager.requestLoad(1002);
                }
            }
        });

        LinearRefreshHeader header = new LinearRefreshHeader(getActivity());

        refreshManager = new DataRefreshPresenter();
        // Wires the views and callbacks into the presenter; init and the first requestLoad run
        // only after this chain is complete.
        refreshManager.setContentView(recyclerView)
                .setRefreshView(swipeLayout)
                .setErrorView(header)
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setModel(new LoadingMoreModel(context.getString(R.string.j7)
                        , context.getString(R.string.j6), context.getString(R.string.j8), 1))
                .setStartPosition(5)
                .setRetryProxy(new RefreshCallbacks() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDataLoaded(ArrayList list) {
                        afterDataLoaded();
                    }

                    @Override
                    public void onFinishData(ArrayList list) {
                        onLoadMoreData();
                    }
                })
                .setRefreshable(true)
                .setLoadMore(true)
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder requestBuilder, int requestType) {
                        // Lazily creates the shared request and hands the same object to every
                        // load, so fields set by earlier responses persist.
                        if (request == null) {
                            request = buildRequest();
                        }
                        requestBuilder.setPayload(request);
                        // A pull-down (1001) clears pageContext and a load-more (1002) clears
                        // refreshContext; the other context keeps the value copied from the last
                        // response.
                        if (requestType == 1001) {
                            request.pageContext = "";
                        } else if (requestType == 1002) {
                            request.refreshContext = "";
                        }
                        if (request.clientContextMap == null) {
                            request.clientContextMap = new HashMap<>();
                        }
                        // Tags the request with its kind: 1002 is load_more, 1001 is pull_down,
                        // and anything else, such as the initial 1003, is init_loading.
                        if (requestType == 1002) {
                            request.clientContextMap.put("refresh_type", "load_more");
                        } else if (requestType == 1001) {
                            request.clientContextMap.put("refresh_type", "pull_down");
                        } else {
                            request.clientContextMap.put("refresh_type", "init_loading");
                        }
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int code, Object o, ArrayList arrayList, LoadResult loadResult, RequestBuilder requestBuilder, int responseType, ValueResolver valueResolver) {
                        return false;
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int i, Object o, ArrayList dataList, LoadResult loadResult, RequestBuilder requestBuilder, int responseType) {
                        // All response parsing is delegated to parseFeedResult; its return value
                        // and the loadResult it fills tell the presenter whether the load
                        // succeeded.
                        return parseFeedResult(i, o, dataList, loadResult, responseType);
                    }

                    @Override
                    public void onRefreshingChanged(boolean refreshing) {

                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder x, int position, int id) {
                        TraceLog.debugTrace("OnItemListener", "", "OnItemListener :: onClick - position: " + position + ", id:" + id);
                        // Ignores item clicks once the host activity is gone or finishing, before
                        // logging and calling the subclass hook.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        LogUtil.debug("SecondarySvFeedFragment", "OnItemListener :: onClick - position: " + position + ", id:" + id);
                        onItemClick(x, position, id);
                    }
                })
                .setItemDecorator(new SimpleRecyclerAdapter.OnItemEventListener() {
                    @Override
                    public void onItemEvent(RecyclerView.ViewHolder x, int position, int id, Object object) {
                        // Events from item child views go straight to the onItemChildClick hook.
                        onItemChildClick(x, position, id, object);
                    }
                });


        refreshManager.init(false);
        // Starts the first load with type 1003, which onDataRequest tags as init_loading.
        refreshManager.requestLoad(1003);

    }

    /**
     * Copies the route arguments into a new request: type only if non-empty, and dataKeyMap as a
     * fresh map holding feedBean's map plus cid, vid and channelId when each is non-empty, so
     * those three override same-named keys from the bean's map.
     */
    protected ShortVideoFeedListRequest buildRequest() {
        ShortVideoFeedListRequest req = new ShortVideoFeedListRequest();
        if (feedBean != null) {
            if (!AndroidUtils.isEmpty(feedBean.type)) {
                req.type = feedBean.type;
            }
            req.dataKeyMap = new HashMap<>();
            if (feedBean.dataKeyMap != null) {
                req.dataKeyMap.putAll(feedBean.dataKeyMap);
            }
            if (!AndroidUtils.isEmpty(feedBean.cid)) {
                req.dataKeyMap.put("cid", feedBean.cid);
            }
            if (!AndroidUtils.isEmpty(feedBean.vid)) {
                req.dataKeyMap.put("vid", feedBean.vid);
            }
            if (!AndroidUtils.isEmpty(feedBean.channelId)) {
                req.dataKeyMap.put("channelId", feedBean.channelId);
            }
        }
        return req;
    }

    /**
     * Converts a network result into list models, filling loadResult for the presenter; returns
     * true on success. It relies on onDataRequest having already created the shared request that
     * it updates.
     */
    protected boolean parseFeedResult(int resultCode, Object data, ArrayList dataList, LoadResult loadResult, int requestType) {
        // A non-zero transport code fails the load; a missing response payload returns false
        // without setting loadResult fields.
        if (resultCode != 0) {
            loadResult.success = false;
            return false;
        }
        Response response = (Response) data;
        ShortVideoFeedListResponse rsp = (ShortVideoFeedListResponse) response.getExtra();
        if (rsp == null) {
            return false;
        }
        // A server-side error code fails the load with the server message and code, for example
        // "msg errorcode=5", and emptyType 2.
        if (rsp.errCode != 0) {
            loadResult.success = false;
            loadResult.errorCode = rsp.errCode;
            loadResult.errorMessage = rsp.errMsg + " errorcode=" + loadResult.errorCode;
            loadResult.emptyType = 2;
            return false;
        }
        // Binding runs on the main thread. It is skipped while the intro block is visible, so the
        // intro is bound from the first response that carries one and later pages do not rebind
        // it. A null introduction hides the block, so a later response can still fill it.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ViewUtils.isVisible(introContainer)) {
                    return;
                }
                bindIntroduction(rsp.videoIntroduction);
                bindDetail(rsp.videoIntroduction);
                if (rsp.videoIntroduction != null) {
                    // Both look buttons, in the header and in the overlay, are shown only when
                    // lookBtn.button has non-empty text and hidden otherwise.
                    ViewUtils.setVisibilityAll(rsp.videoIntroduction.lookBtn == null || rsp.videoIntroduction.lookBtn.button == null
                            || TextUtils.isEmpty(rsp.videoIntroduction.lookBtn.button.text) ? View.GONE : View.VISIBLE,
                            new View[]{lookContainer, detailLookContainer});
                }
            }
        });

        // Stores the server paging and business contexts in the shared request so the next
        // pull-down or load-more continues from this response.
        request.refreshContext = rsp.paging.refreshContext;
        request.pageContext = rsp.paging.pageContext;
        request.businessContextMap = rsp.businessContextMap;

        // hasMore is updated before the empty checks, so even an empty response stops or resumes
        // end-of-list loading.
        refreshManager.setHasMore(rsp.paging.hasNextPage == 1);
        // An empty page counts as success only when it is a load-more and the server reports no
        // next page, meaning the list simply ended. Any other empty page fails with code -2000 and
        // emptyType 1.
        if (AndroidUtils.isEmpty(rsp.data)) {
            if (rsp.paging.hasNextPage == 0 && requestType == 1002) {
                loadResult.success = true;
                return true;
            } else {
                loadResult.success = false;
                loadResult.errorCode = -2000;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 1;
                return false;
            }
        }
        // Each TemplateItem is resolved to a ModelConfig by the presenter's resolver, keyed by its
        // itemType as a string. Items that throw or resolve to null are logged or dropped, so
        // three items with one failure add two models.
        for (int index = 0; index < rsp.data.size(); index++) {
            TemplateItem templateItem = rsp.data.get(index);
            ValueResolver valueResolver = refreshManager.getPullProxy();
            ModelConfig modelConfig = null;
            try {
                modelConfig = (ModelConfig) valueResolver.resolve(templateItem, templateItem.itemType + "");
            } catch (Throwable e) {
                modelConfig = null;
                LogUtil.info("SecondarySvFeedFragment", "parse error  itemType = " + templateItem.itemType);
            }
            if (modelConfig != null) {
                dataList.add(modelConfig);
            }
        }
        // Same rule as above when every item failed to resolve, but with code -2001, which tells
        // it apart from a response that carried no items at all.
        if (dataList.size() == 0) {
            if (rsp.paging.hasNextPage == 0 && requestType == 1002) {
                loadResult.success = true;
                return true;
            } else {
                loadResult.success = false;
                loadResult.errorCode = -2001;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 1;
                return false;
            }
        }
        loadResult.success = true;
        return true;
    }


    /**
     * Fills the header intro from the introduction. A null value hides the block, and otherwise it
     * is made visible before filling. firstLine and secondLine are read without null checks, so
     * the response is expected to carry them.
     */
    private void bindIntroduction(VideoIntroduction details) {
        if (details == null) {
            ViewUtils.setVisibility(introContainer, View.GONE);
            return;
        } else {
            ViewUtils.setVisibility(introContainer, View.VISIBLE);
        }
        TextInfoUtils.applyTextInfo(firstLineText, details.firstLine.button);
        if (details.lookBtn != null) {
            // An exposure for the look button is sent both through ReportAssistant and
            // VideoReport, but only when it carries impression data.
            if (details.lookBtn.impression != null) {
                //曝光
                new ReportAssistant()
                        .setExposureType()
                        .addParams(new ImpressionReportDataProvider(details.lookBtn.impression))
                        .setModId("second_theme")
                        .setSubModId("page_top")
                        .setThirdModId("to_series")
                        .report();
                VideoReport.reportEvent("imp", lookContainer, new ImpressionParamsProvider(details.lookBtn.impression).generate());
            }
            TextInfoUtils.applyTextInfo(lookText, details.lookBtn.button);
        }
        TextInfoUtils.applyTextInfo(secondLineText, details.secondLine.button);
        if (details.thirdLine != null) {
            // The third-line exposure also needs non-empty reportParams, which are parsed into
            // report params, unlike the look button, which passes the impression object itself.
            if (details.thirdLine.impression != null && !TextUtils.isEmpty(details.thirdLine.impression.reportParams)) {
                //曝光
                new ReportAssistant()
                        .setExposureType()
                        .addParams(ReportParamParser.parseReportParams(details.thirdLine.impression.reportParams))
                        .setModId("second_theme")
                        .setSubModId("page_top")
                        .setThirdModId("introduction")
                        .report();
                VideoReport.reportEvent("imp", thirdLineContainer, new ImpressionParamsProvider(details.thirdLine.impression).generate());
            }
            TextInfoUtils.applyTextInfo(thirdLineText, details.thirdLine.button);
            // Sets the list's top margin to fit the header height: 104dp when a fourth line or
            // third-line text exists and 76dp otherwise. The margin is left unchanged when there
            // is no thirdLine at all.
            if (hasFourthLineText(details)) {
                ViewUtils.setVisibility(fourLineIcon, View.VISIBLE);
                ViewUtils.setVisibility(fourLineText, View.VISIBLE);
                ViewUtils.setMargins(swipeLayout, 0, AppUtils.dpToPx(104.0F), 0, 0);
            } else {
                ViewUtils.setVisibility(fourLineIcon, View.GONE);
                ViewUtils.setVisibility(fourLineText, View.GONE);
                if (hasThirdLineText(details)) {
                    ViewUtils.setMargins(swipeLayout, 0, AppUtils.dpToPx(104.0F), 0, 0);
                } else {
                    ViewUtils.setMargins(swipeLayout, 0, AppUtils.dpToPx(76.0F), 0, 0);
                }
            }
        }
        if (details.lookBtn != null && !AndroidUtils.isEmpty(details.lookBtn.imgUrl)) {
            ImageLoadRequest.create().load(lookImage, details.lookBtn.imgUrl).display();
        }
        // Tapping the third line opens the detail overlay only when a fourth line has text,
        // reporting a click first if the third line has impression data. Otherwise the tap is only
        // passed to the event collector.
        thirdLineContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasFourthLineText(details)) {
                    //点击详情
                    if (details.thirdLine != null && details.thirdLine.impression != null) {
                        new ReportAssistant()
                                .setButtonClickType()
                                .addParams(new ImpressionReportDataProvider(details.thirdLine.impression))
                                .setModId("second_theme")
                                .setSubModId("page_top")
                                .setThirdModId("introduction")
                                .report();
                        VideoReport.reportEvent("clck", thirdLineContainer, new ImpressionParamsProvider(details.thirdLine.impression).generate());
                    }
                    showOverlay();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Opens the look button's action unless the activity is gone or finishing; every tap is
        // still passed to the event collector.
        lookContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ActionUtils.open(getActivity(), details.lookBtn.action);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Consuming every touch on the mask keeps taps and scrolls from reaching the list beneath
        // while the overlay is shown.
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                //拦截motionEvent
                return true;
            }
        });
    }

    /**
     * True only when the fourth line, its button and the button text are all present and the text
     * is non-empty.
     */
    private boolean hasFourthLineText(VideoIntroduction details) {
        return details.fourLine != null && details.fourLine.button != null && !AndroidUtils.isEmpty(details.fourLine.button.text);
    }

    private boolean hasThirdLineText(VideoIntroduction details) {
        return details.thirdLine != null && details.thirdLine.button != null && !AndroidUtils.isEmpty(details.thirdLine.button.text);
    }

    /**
     * Fills the detail overlay from the same introduction and always hides the overlay first, so
     * each rebind starts closed. A null introduction leaves the old overlay text in place but
     * hidden.
     */
    private void bindDetail(VideoIntroduction details) {
        ViewUtils.setVisibility(maskView, View.GONE);
        if (details == null) {
            return;
        }
        TextInfoUtils.applyTextInfo(detailFirstText, details.firstLine.button);
        if (details.lookBtn != null) {
            TextInfoUtils.applyTextInfo(detailLookText, details.lookBtn.button);
        }
        TextInfoUtils.applyTextInfo(detailSecondText, details.secondLine.button);
        if (details.thirdLine != null) {
            TextInfoUtils.applyTextInfo(detailThirdText, details.thirdLine.button);
        }
        if (details.fourLine != null) {
            TextInfoUtils.applyTextInfo(detailFourthText, details.fourLine.button);
        }
        if (details.lookBtn != null && !AndroidUtils.isEmpty(details.lookBtn.imgUrl)) {
            ImageLoadRequest.create().load(detailLookImage, details.lookBtn.imgUrl).display();
        }
        // The close button hides the overlay; the look button opens the same action as the
        // header's look button.
        detailCloseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        detailLookContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ActionUtils.open(getActivity(), details.lookBtn.action);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Protected so subclasses can open the overlay; hideOverlay is only reached through the close
     * button.
     */
    protected void showOverlay() {
        ViewUtils.setVisibility(maskView, View.VISIBLE);
    }

    private void hideOverlay() {
        ViewUtils.setVisibility(maskView, View.GONE);
    }

    /**
     * Looks up every view from rootView, so it must run after inflation and before anything reads
     * these fields.
     */
    public void findViews() {
        introContainer = rootView.findViewById(R.id.is);

        firstLineText = rootView.findViewById(R.id.vn);

        lookImage = rootView.findViewById(R.id.lr);
        lookText = rootView.findViewById(R.id.ls);
        lookContainer = rootView.findViewById(R.id.lt);

        secondLineText = rootView.findViewById(R.id.rr);

        fourLineIcon = rootView.findViewById(R.id.g2);
        fourLineText = rootView.findViewById(R.id.jv);
        thirdLineContainer = rootView.findViewById(R.id.uw);
        thirdLineText = rootView.findViewById(R.id.v_);


        maskView = rootView.findViewById(R.id.hk);


        detailFirstText = rootView.findViewById(R.id.hr);

        detailLookImage = rootView.findViewById(R.id.hl);
        detailLookText = rootView.findViewById(R.id.hm);
        detailLookContainer = rootView.findViewById(R.id.hn);

        detailSecondText = rootView.findViewById(R.id.ho);

        detailCloseContainer = rootView.findViewById(R.id.uv);

        detailThirdText = rootView.findViewById(R.id.hq);
        detailFourthText = rootView.findViewById(R.id.hj);


        recyclerView = rootView.findViewById(R.id.u9);
        swipeLayout = rootView.findViewById(R.id.u_);

        loadingView = rootView.findViewById(R.id.ld);
        emptyView = rootView.findViewById(R.id.fx);
    }

    /**
     * Sets up the layout transition, then a vertical, non-reversed linear layout manager.
     * initRefresh later casts the manager back to LinearLayoutManager for its scroll listener.
     */
    public void initRecyclerView() {
        initLayoutTransition();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                // Turns off predictive item animations, so RecyclerView skips the extra pre-layout
                // pass used for them.
                return false;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Expects the container to already have a LayoutTransition from the layout, since
     * getLayoutTransition returns null otherwise. It enables CHANGING animations and calls
     * onLayoutTransitionEnd when a DISAPPEARING transition ends.
     */
    private void initLayoutTransition() {
        ViewGroup container = rootView.findViewById(R.id.go);
        LayoutTransition transition = container.getLayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {

            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
                if (i == LayoutTransition.DISAPPEARING) {
                    onLayoutTransitionEnd();
                }
            }
        });
    }

    /**
     * Subclass hook; called once for each finished DISAPPEARING transition in the container.
     */
    protected void onLayoutTransitionEnd() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * Runs in onCreate, before onCreateView, so context is set before initRecyclerView builds the
     * layout manager, and feedBean is set before the first request is built.
     */
    private void readArguments() {
        context = getActivity();
        feedBean = RouteUtils.parseBundle(getArguments(), SecondarySvFeedBean.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            // Tells the impression recycler view the page has left the foreground; onResume sets
            // it back to true.
            recyclerView.setIsVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            recyclerView.setIsVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Layout inflated in onCreateView; subclasses may return another layout as long as it holds
     * every id that findViews and initLayoutTransition look up.
     */
    public int getLayoutId() {
        return R.layout.b9;
    }

    /**
     * Empty hooks for subclasses, reached through the presenter's load callbacks and the list's
     * item listeners.
     */
    protected void afterDataLoaded() {
    }

    protected void onLoadMoreData() {
    }

    protected void onItemClick(RecyclerView.ViewHolder x, int position, int id) {
    }

    protected void onItemChildClick(RecyclerView.ViewHolder x, int position, int id, Object object) {
    }

    @Override
    public String getPageId() {
        return "second_theme_page";
    }
}
