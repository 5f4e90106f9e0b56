/*
 * Shows a full-screen list on the player for picking what to play next, built from the list data
 * that VideoDetailDataCenter holds for the current play key. Each show() runs bindDataCenter,
 * which copies that list's paging, picks uiStyle, sets a layout manager and then builds a
 * DataRefreshPresenter seeded from getEpisodeModels. The presenter loads further pages through
 * onDataRequest, parseLoadResult and buildModels, while the cover style pages its horizontal row
 * with direct requests in loadNextPage and loadPrePage. paging, uiStyle and currentDataKey are
 * shared by all these paths. Registration on the play sync bus lets onCurrentPlayDataChanged move
 * the selection, and the panel closes by posting a LayerState event.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.videodetail.ActionUrlHelper;
import com.tencent.videolite.android.business.videodetail.data.DetailBusHolder;
import com.tencent.videolite.android.business.videodetail.data.EpisodeDataSource;
import com.tencent.videolite.android.business.videodetail.data.LeftPicListData;
import com.tencent.videolite.android.business.videodetail.data.SquareListData;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverModel;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter.EpisodeHoriListItem;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter.EpisodeItem;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FSVideoEpisodeHoriListModel;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FSVideoEpisodeModel;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FullScreenCoverModel;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CoverData;
import com.tencent.videolite.android.datamodel.litejce.DetailVideoListRequest;
import com.tencent.videolite.android.datamodel.litejce.DetailVideoListResponse;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoLeftPicList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens on the play sync bus, but only onCurrentPlayDataChanged does work; syncVideoData has an
 * empty body.
 */
public class FullScreenEpisodePanel extends ViewLayer implements DetailBusHolder.PlaySyncListener {

    /**
     * Set from SquareListData.position, or to 4 for LeftPicListData. 1 gives an 8-column grid and
     * 0, 2 and 4 give a vertical list. 2 is the cover style, and 0 and 1 count as regular styles.
     */
    private int uiStyle = 0;

    protected ImpressionRecyclerView recyclerView;
    protected SwipeToLoadLayout swipeLayout;
    /**
     * The panel's own Paging, made fresh by copyPaging. The presenter callbacks, loadNextPage and
     * loadPrePage all read and update its forward fields (pageContext, hasNextPage) or its
     * backward fields (refreshContext, hasPrePage).
     */
    protected Paging paging;

    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;

    private DetailVideoListRequest listRequest;
    /**
     * Play key the current list was built for; bindDataCenter compares it with the current video's
     * key to decide between reselecting and rebuilding.
     */
    private String currentDataKey;
    /**
     * Kept in a field so release can remove the same decoration instance it added.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Replaced with a new instance on every setupRefresh and null until the first successful bind;
     * callbacks check for null before using it.
     */
    private DataRefreshPresenter refreshPresenter;
    /**
     * Runs after the superclass constructor, so it reads playerContext once that constructor has
     * returned. Every callback returns false, so the detector never claims a touch stream.
     */
    private GestureDetector gestureDetector = new GestureDetector(playerContext.getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // A single tap anywhere in the list closes the panel, and this fires for taps on items
            // as well, alongside the item click handling.
            hidePanel();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    });

    /**
     * Cleared by release; buildModels, getEpisodeModels, selectCurrentEpisode and onItemEvent
     * return early when it is null.
     */
    private VideoDetailDataCenter dataCenter;


    /**
     * initViews must run before initListeners, because the listeners are attached to recyclerView,
     * which initViews looks up.
     */
    public FullScreenEpisodePanel(PlayerContext playerContext, int layerType, Layer parentLayer, VideoDetailDataCenter dataCenter) {
        super(playerContext, layerType, parentLayer);
        this.dataCenter = dataCenter;
        initViews();
        initListeners();
    }

    @Override
    public void setParentLayer(Layer parentLayer) {
        // The bus listener is added when the layer gets a parent rather than in the constructor,
        // and release removes it again.
        super.setParentLayer(parentLayer);
        DetailBusHolder.getPlaySyncBus().addListener(this);
    }

    @Override
    public void release() {
        super.release();
        DetailBusHolder.getPlaySyncBus().removeListener(this);
        // RecyclerView changes must happen on the main thread, so detaching the adapter and
        // decoration is posted there, while the bus removal and nulling dataCenter happen at once.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.removeAllViews();
                recyclerView.setAdapter(null);
                recyclerView.removeItemDecoration(itemDecoration);
            }
        });
        dataCenter = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // A click on the panel outside the list closes it and reports the click to EventCollector.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 8 dp below it and 4 dp on each side, converted to pixels for the
                // item's own context.
                outRect.bottom = DensityUtils.dip2px(view.getContext(), 8);
                outRect.left = DensityUtils.dip2px(view.getContext(), 4);
                outRect.right = DensityUtils.dip2px(view.getContext(), 4);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The event is only observed; returning false lets the RecyclerView go on
                // scrolling and dispatching item clicks.
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Binding on every show keeps the list in step with the video that is playing now, not the
        // one playing when the panel was built.
        bindDataCenter(dataCenter);
    }

    private void hidePanel() {
        // The panel does not hide its own view; it posts an OVERLAY_VIDEO_SELECTION state of false
        // on the player event bus, and the layer that handles that event closes it.
        playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_VIDEO_SELECTION, false));
    }

    private void initViews() {
        recyclerView = view.findViewById(R.id.u9);
        swipeLayout = view.findViewById(R.id.u_);
        // The swipe layout is set up here, before any presenter is given it as its refresh view.
        swipeLayout.setup();
        loadingView = view.findViewById(R.id.ld);
        emptyView = view.findViewById(R.id.fx);
    }

    /**
     * Needs dataCenter.getCurrentVideo() to be non-null, since its play key is read without a
     * check.
     */
    private void bindDataCenter(VideoDetailDataCenter dataCenter) {
        if (isReleased() || playerContext == null) {
            return;
        }
        if (dataCenter == null) {
            hidePanel();
            return;
        }
        this.dataCenter = dataCenter;
        // Same play key as the built list: the items stay and only the selection is refreshed. If
        // the current episode sits at index 7, the list jumps to 7; on -1 it stays where it is.
        if (!AndroidUtils.isEmpty(currentDataKey) && dataCenter.getCurrentVideo().getPlayKey().equals(currentDataKey)) {
            int selected = selectCurrentEpisode();
            if (selected != -1) {
                recyclerView.scrollToPosition(selected);
            }
            return;
        }
        currentDataKey = dataCenter.getCurrentVideo().getPlayKey();
        // A fresh request object, which onDataRequest fills with the data key and page context
        // before each presenter load.
        listRequest = new DetailVideoListRequest();
        Object listData = dataCenter.getListDataByKey(dataCenter.getCurrentVideo().getPlayKey());
        // Left-picture lists always use style 4. A missing model or origin data closes the panel
        // instead of showing an empty list.
        if (listData instanceof LeftPicListData) {
            LeftPicListData data = (LeftPicListData) listData;
            if (data.leftPicModel == null || data.leftPicModel.mOriginData == null) {
                hidePanel();
                return;
            }
            uiStyle = 4;
            copyPaging(data.leftPicModel.mOriginData.paging);
        }
        if (listData instanceof SquareListData) {
            SquareListData data = (SquareListData) listData;
            if (data.squareModel == null || data.squareModel.mOriginData == null) {
                hidePanel();
                return;
            }
            // Square lists take their style from the list data's position value, so one class can
            // yield grid, list or cover layouts.
            uiStyle = data.position;
            copyPaging(data.squareModel.mOriginData.paging);
        }
        // Without paging there is nothing to drive page loads, so the panel closes and logs the
        // list data it found.
        if (paging == null) {
            LogUtil.warn("FSVideoEpisodePanel", "not found paging, hide panel, dataWrapper : " + listData);
            hidePanel();
            return;
        }
        // The layout manager must be set first: setupRefresh casts it to LinearLayoutManager,
        // which also holds for GridLayoutManager since it is a subclass.
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRecyclerView() {
        // createLayoutManager returns null for any style other than 0, 1, 2 and 4.
        recyclerView.setLayoutManager(createLayoutManager());
    }

    private void setupRefresh() {
        // Clearing first stops a rebind from stacking a second set of paging listeners on the same
        // RecyclerView.
        recyclerView.clearOnScrollListeners();
        // List and grid styles page by scrolling: reaching the top asks for type 1001 only while
        // hasPrePage is 1, and reaching the bottom asks for 1002 only while hasNextPage is 1. The
        // cover style pages inside its horizontal row through onItemEvent instead.
        if (!isCoverStyle()) {
            recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
                @Override
                public void onReachStart() {
                    super.onReachStart();
                    if (refreshPresenter != null && paging.hasPrePage == 1) {
                        refreshPresenter.requestLoad(1001);
                    }
                }

                @Override
                public void onReachEnd() {
                    if (refreshPresenter != null && paging.hasNextPage == 1) {
                        refreshPresenter.requestLoad(1002);
                    }
                }
            });
        } else {
            recyclerView.clearOnScrollListeners();
        }
        // With no item animator, inserted pages and notifyDataSetChanged show without item
        // animations.
        recyclerView.setItemAnimator(null);
        // Both callbacks have empty bodies. The object is passed as the retry proxy and is called
        // from interceptListResult after each insert.
        RefreshCallbacks extra = new RefreshCallbacks() {
            @Override
            public void onDataLoaded(ArrayList list) {
            }

            @Override
            public void onFinishData(ArrayList list) {
            }
        };
        refreshPresenter = new DataRefreshPresenter();
        // Pull-to-refresh is off and load-more is on, so new data comes only from the 1001 and
        // 1002 requests the scroll listener makes.
        refreshPresenter.setContentView(recyclerView)
                .setRefreshView(swipeLayout).setLoadingView(loadingView)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setEmptyView(emptyView).setTag("local local models")
                .setRetryProxy(extra).setStartPosition(5)
                .setLoadMore(true).setRefreshable(false).setCallback(new RefreshDataCallback() {
            @Override
            public boolean interceptLoadWithJsonProxy(int errCode, Object extra, ArrayList models, LoadResult loadResult, RequestBuilder requestBuilder, int pageType, ValueResolver valueResolver) {
                return false;
            }

            @Override
            public void onDataRequest(RequestBuilder requestBuilder, int type) {
                // The data key is always the play key the list was built for. 1002 sends the
                // forward pageContext and 1001 sends the backward refreshContext. Any other type
                // keeps whatever pageContext the request held from before.
                listRequest.dataKey = currentDataKey;
                if (type == 1002) {
                    listRequest.pageContext = paging.pageContext;
                } else if (type == 1001) {
                    // With no earlier page, the payload is set to null and the method returns
                    // before the request is filled.
                    if (paging.hasPrePage == 0) {
                        requestBuilder.setPayload(null);
                        return;
                    }
                    listRequest.pageContext = paging.refreshContext;
                }
                requestBuilder.setPayload(listRequest);
            }

            @Override
            public boolean interceptLoadWithRequest(int errCode, Object extra, ArrayList models, LoadResult loadResult, RequestBuilder requestBuilder, int pageType) {
                // Success, failure and paging updates are all decided in parseLoadResult.
                return parseLoadResult(errCode, extra, models, loadResult, requestBuilder, pageType);
            }

            @Override
            public boolean interceptPageResult(SimpleRefresherBase refresher, ArrayList<?> successList, LoadResult loadResult, int pageType) {
                return true;
            }

            @Override
            public boolean interceptListResult(SimpleRefresherBase refresher, ArrayList<?> originData, ArrayList<?> finalData, int pageType) {
                // A reply that arrives after release is swallowed, so nothing touches the detached
                // adapter.
                if (isReleased()) {
                    return true;
                }
                // Earlier pages go in at index 0, shifting every existing position, so the whole
                // adapter is notified. Later pages go after the existing items: with 20 items and
                // 10 new ones they fill 20 to 29, and notifyItemRangeInserted(20, 10) is sent.
                if (1001 == pageType) {
                    refreshPresenter.getItemStore().insertItems(0, (List) finalData);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else if (1002 == pageType) {
                    refreshPresenter.getItemStore().insertItems(originData.size(), (List) finalData);
                    recyclerView.getAdapter().notifyItemRangeInserted(originData.size(), finalData.size());
                }
                // 1003 pages are not inserted here; they only reach onDataLoaded.
                if (1001 == pageType || 1003 == pageType) {
                    extra.onDataLoaded(finalData);
                } else if (1002 == pageType) {
                    extra.onFinishData(finalData);
                }
                return true;
            }
        }).setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position, int nestedViewId) {
                ItemStore itemStore = refreshPresenter.getItemStore();
                // Guards against clicks that land after the store was cleared or shrank, so
                // getItemAt never gets an index past the end.
                if (itemStore == null || AndroidUtils.isEmpty(itemStore.getItems()) || position >= itemStore.getItems().size()) {
                    return;
                }
                SimpleItem item = refreshPresenter.getItemStore().getItemAt(position);
                if (item == null)
                    return;
                // Single episode: every item is unselected, then the clicked one is selected and
                // the store is pushed back to the adapter. Its action is opened with the current
                // play key added, and the change is sent on the sync bus so other listeners
                // follow.
                if (viewHolder.getItemViewType() == ViewTypes.FULL_SCREEN_EPISODE) {
                    for (SimpleItem simpleItem : itemStore.getItems()) {
                        simpleItem.setSelected(false);
                    }
                    itemStore.getItems().get(position).setSelected(true);
                    refreshPresenter.setItemStore(itemStore);
                    FSVideoEpisodeModel videoEpisodeModel = (FSVideoEpisodeModel) item.getModel();
                    Action action = videoEpisodeModel.mOriginData.poster.poster.action;
                    ActionUtils.open(viewHolder.itemView.getContext(), ActionUrlHelper.addPlayKey(action, currentDataKey));
                    DetailBusHolder.getPlaySyncBus().dispatchCurrentPlayDataChanged();
                }
                // A cover opens only when its action is non-null, and no play-change event is sent
                // for it.
                if (viewHolder.getItemViewType() == ViewTypes.FULL_SCREEN_COVER) {
                    FullScreenCoverModel coverModel = (FullScreenCoverModel) itemStore.getItems().get(position).getModel();
                    Action action = coverModel.mOriginData.poster.poster.action;
                    if (action != null) {
                        ActionUtils.open(viewHolder.itemView.getContext(), ActionUrlHelper.addPlayKey(action, currentDataKey));
                    }
                }
                // Episode row: only the nested view x6 counts, and getSubPos gives the episode's
                // index inside the row. An index of -1 or one past the row's list is ignored.
                if (viewHolder.getItemViewType() == ViewTypes.FULL_SCREEN_EPISODE_LIST && nestedViewId == R.id.x6) {
                    EpisodeHoriListItem listItem = (EpisodeHoriListItem) item;
                    FSVideoEpisodeHoriListModel listModel = listItem.getModel();
                    int itemPosition = listItem.getSubPos();
                    if (itemPosition != -1 && itemPosition < listModel.mOriginData.size()) {
                        VideoData videoData = listModel.mOriginData.get(itemPosition);
                        Action action = videoData.poster.poster.action;
                        ActionUtils.open(viewHolder.itemView.getContext(), ActionUrlHelper.addPlayKey(action, currentDataKey));
                        DetailBusHolder.getPlaySyncBus().dispatchCurrentPlayDataChanged();
                    }
                }
                // Every click that gets past the guards closes the panel, whatever its view type.
                hidePanel();
            }
        }).setItemDecorator(new SimpleRecyclerAdapter.OnItemEventListener() {
            // Cover-style row paging. A nested x6 event carrying Integer 1 loads the next page and
            // 2 the previous one, keyed by the first square list's data key. The row's adapter
            // position is passed on so the reply can find the row again.
            @Override
            public void onItemEvent(RecyclerView.ViewHolder viewHolder, int position, int nestedViewId, Object extra) {
                if (dataCenter == null) return;
                if (nestedViewId == R.id.x6) {
                    if (dataCenter.getFirstSquareListData() == null) return;
                    if (extra instanceof Integer) {
                        Integer eventType = (Integer) extra;
                        if (eventType == 1) {
                            loadNextPage(dataCenter.getFirstSquareListData().squareModel.mOriginData.dataKey, position);
                        }
                        if (eventType == 2) {
                            loadPrePage(dataCenter.getFirstSquareListData().squareModel.mOriginData.dataKey, position);
                        }
                    }
                }
            }
        });
        // init(false) must run before getItemStore is used below; the store is then cleared and
        // seeded with the first page from getEpisodeModels.
        refreshPresenter.init(false);

        // getEpisodeModels also sets uiStyle and copies paging again from the same list data as
        // bindDataCenter did.
        refreshPresenter.getItemStore().clear().addItems(getEpisodeModels());
        int selected = selectCurrentEpisode();
        if (selected != -1) {
            recyclerView.getLayoutManager().scrollToPosition(selected);
        }

        // The same store is passed back to the presenter after the selection flags changed in
        // selectCurrentEpisode.
        refreshPresenter.setItemStore(refreshPresenter.getItemStore());

    }

    /**
     * Walks the adapter's items and marks as selected the single episode whose vid equals the
     * current vid, clearing the rest. Items [A, B, C] with B playing return 1. An episode-row item
     * also records its own index, so the scroll targets the row. The last match wins, and -1 means
     * no adapter, no store, no dataCenter or no match.
     */
    private int selectCurrentEpisode() {
        if (dataCenter == null) return -1;
        int selected = -1;
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return selected;
        }
        ItemStore itemStore = adapter.getStore();
        if (itemStore == null) {
            return selected;
        }
        int index = 0;
        for (SimpleItem item : itemStore.getItems()) {
            if (item.getViewType() == ViewTypes.FULL_SCREEN_EPISODE) {
                // Relies on each episode's vid being non-null, because equals is called on it.
                if (((EpisodeItem) item).getModel().mOriginData.vid.equals(dataCenter.getCurrentVid())) {
                    selected = index;
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
            if (item.getViewType() == ViewTypes.FULL_SCREEN_EPISODE_LIST) {
                selected = index;
            }
            index++;
        }
        refreshPresenter.setItemStore(itemStore);
        return selected;
    }

    private void loadNextPage(String dataKey, int position) {
        // Works on the panel's shared paging, so the row and the presenter share one forward
        // cursor. Nothing is requested once hasNextPage is not 1.
        String pageContext = paging.pageContext;
        boolean hasNextPage = (paging.hasNextPage == 1 ? true : false);
        if (!hasNextPage) {
            return;
        }
        DetailVideoListRequest videoListRequest = new DetailVideoListRequest();
        videoListRequest.dataKey = dataKey;
        videoListRequest.pageContext = pageContext;
        // A direct network request outside the presenter, so no loading or error views react to
        // it, and onFailure ignores failures.
        HttpEngine.create(JceHttpPostTask.class).usePost()
                .setTag(videoListRequest)
                .setCallback(new com.tencent.videolite.android.component.network.api.RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int errorCode, Request originRequest, Response response) {
                        if (isReleased()) {
                            return;
                        }
                        if (response.getExtra() instanceof DetailVideoListResponse) {
                            DetailVideoListResponse data = (DetailVideoListResponse) response.getExtra();
                            // An empty or incomplete reply leaves paging untouched, so the same
                            // page context is sent on the next try.
                            if (data == null || data.paging == null || AndroidUtils.isEmpty(data.videoList)) {
                                return;
                            }
                            paging.pageContext = data.paging.pageContext;
                            paging.hasNextPage = data.paging.hasNextPage;
                            // The stored position is read again when the reply arrives. The
                            // episodes are appended only if that item is still the episode row.
                            SimpleItem item = ((SimpleRecyclerAdapter) recyclerView.getAdapter()).getStore().getItemAt(position);
                            if (item.getViewType() == ViewTypes.FULL_SCREEN_EPISODE_LIST) {
                                ((EpisodeHoriListItem) item).appendEpisodes(data.videoList);
                            }
                            // Other sync-bus listeners get the new videos and the updated paging
                            // under type 1002.
                            DetailBusHolder.getPlaySyncBus().dispatchSyncVideoData(currentDataKey, 1002, data.videoList, paging);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Request originRequest, Response response, Throwable cause) {

                    }
                })
                .send();
    }

    private void loadPrePage(String dataKey, int position) {
        // Mirrors loadNextPage with the backward cursor: it sends refreshContext and stops when
        // hasPrePage is not 1.
        String reverseContext = paging.refreshContext;
        boolean hasPre = (paging.hasPrePage == 1) ? true : false;
        if (!hasPre) {
            return;
        }
        DetailVideoListRequest videoListRequest = new DetailVideoListRequest();
        videoListRequest.dataKey = dataKey;
        videoListRequest.pageContext = reverseContext;
        HttpEngine.create(JceHttpPostTask.class).setTag(videoListRequest)
                .usePost()
                .setCallback(new com.tencent.videolite.android.component.network.api.RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int errorCode, Request originRequest, Response response) {
                        if (isReleased()) {
                            return;
                        }
                        if (response.getExtra() instanceof DetailVideoListResponse) {
                            DetailVideoListResponse data = (DetailVideoListResponse) response.getExtra();
                            if (data == null || data.paging == null || AndroidUtils.isEmpty(data.videoList)) {
                                return;
                            }
                            // Only the backward fields change, so the forward cursor kept by
                            // loadNextPage stays valid.
                            paging.refreshContext = data.paging.refreshContext;
                            paging.hasPrePage = data.paging.hasPrePage;
                            SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) recyclerView.getAdapter();
                            SimpleItem item = adapter.getStore().getItemAt(position);
                            // Prepends only when the item at position is still the episode row,
                            // as for a next page.
                            if (item.getViewType() == ViewTypes.FULL_SCREEN_EPISODE_LIST) {
                                ((EpisodeHoriListItem) item).prependEpisodes(data.videoList);
                            }
                            // Other listeners get the earlier videos under type 1001.
                            DetailBusHolder.getPlaySyncBus().dispatchSyncVideoData(currentDataKey, 1001, data.videoList, paging);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Request originRequest, Response response, Throwable cause) {

                    }
                })
                .send();
    }

    /**
     * Decides whether a presenter load succeeded and fills loadResult. Returning false hands the
     * failure to the presenter's error or empty views.
     */
    private boolean parseLoadResult(int errCode, Object extra, ArrayList models, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int pageType) {
        if (errCode != 0) {
            loadResult.success = false;
            return false;
        }
        // After a zero transport code, extra is expected to be a Response whose extra is a
        // DetailVideoListResponse; both are cast without a check.
        Response response = (Response) extra;
        DetailVideoListResponse videoListResponse = (DetailVideoListResponse) response.getExtra();
        // A server-side error is reported with its own code and message and empty type 2.
        if (videoListResponse.errCode != 0) {
            loadResult.success = false;
            loadResult.errorCode = videoListResponse.errCode;
            loadResult.errorMessage = videoListResponse.errMsg + " errorcode=" + loadResult.errorCode;
            loadResult.emptyType = 2;
            return false;
        }

        // Only 1002 moves the forward cursor; any other type, 1001 and 1003 included, updates the
        // backward fields.
        if (pageType == 1002) {
            paging.pageContext = videoListResponse.paging.pageContext;
            paging.hasNextPage = videoListResponse.paging.hasNextPage;
        } else {
            paging.refreshContext = videoListResponse.paging.refreshContext;
            paging.hasPrePage = videoListResponse.paging.hasPrePage;
        }
        // An empty forward page with hasNextPage 0 counts as success, because the end was reached.
        // Any other empty reply fails with -2000 and empty type 1.
        if (AndroidUtils.isEmpty(videoListResponse.videoList)) {
            if (videoListResponse.paging.hasNextPage == 0 && pageType == 1002) {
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

        // Listeners are told about the videos before they become models, so they learn of the page
        // even if building models adds nothing.
        DetailBusHolder.getPlaySyncBus().dispatchSyncVideoData(currentDataKey, pageType, videoListResponse.videoList, paging);

        List<SimpleModel> simpleModels = buildModels(videoListResponse.videoList);
        // The models are appended to the presenter's list, which interceptListResult then inserts
        // at the start or the end.
        models.addAll(simpleModels);
        // buildModels can return nothing, for instance when dataCenter is null. This check then
        // uses the same end-of-list rule with code -2001.
        if (models.size() == 0) {
            if (videoListResponse.paging.hasNextPage == 0 && pageType == 1002) {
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
     * Index of the cover whose cid matches the current cid, -1 until one matches. It keeps its
     * value between calls to buildModels.
     */
    private int highlightIndex = -1;

    /**
     * Cover style ignores the page for the cover part. It lists every cover of the channel key,
     * then one horizontal row holding the given videos. Other styles make one episode model per
     * video.
     */
    private List<SimpleModel> buildModels(List<VideoData> videoDataList) {
        List<SimpleModel> models = new ArrayList<>();
        if (dataCenter == null) {
            return models;
        }

        if (isCoverStyle()) {
            int cursor = 0;
            if (dataCenter.getCoverModels(dataCenter.getChannelKey()) != null) {
                for (DetailsCoverModel coverModel : dataCenter.getCoverModels(dataCenter.getChannelKey())) {
                    // Covers [X, Y, Z] with Y current give highlightIndex 1, so the row is placed
                    // at index 2, giving [X, Y, row, Z].
                    if (coverModel.mOriginData.cid.equals(dataCenter.getCurrentCid())) {
                        highlightIndex = cursor;
                    }
                    cursor++;
                    FullScreenCoverModel fullScreenCoverModel = new FullScreenCoverModel(coverModel.mOriginData);
                    models.add(fullScreenCoverModel);
                }
            }

            FSVideoEpisodeHoriListModel horiListModel = new FSVideoEpisodeHoriListModel(videoDataList);
            // The provider reads the current vid on each call, so the row's highlight follows
            // playback without the model being rebuilt; getVideoListByKey always returns null.
            horiListModel.setHighlightVidProvider(new EpisodeDataSource() {
                @Override
                public String getDataKey() {
                    return dataCenter.getCurrentVid();
                }

                @Override
                public List<VideoData> getVideoListByKey(String dataKey) {
                    return null;
                }
            });
            // the episode row goes right after the highlighted cover, or at the end if none matched
            if (highlightIndex == -1) {
                models.add(horiListModel);
            } else {
                if (models.size() > highlightIndex) {
                    models.add(highlightIndex + 1, horiListModel);
                }
            }

        } else {
            for (VideoData data : videoDataList) {
                FSVideoEpisodeModel model = new FSVideoEpisodeModel(data);
                // Each model gets the panel's style, so pages loaded here match the first page.
                if (uiStyle == 1) {
                    model.setUiStyle(1);
                } else if (uiStyle == 0) {
                    model.setUiStyle(0);
                } else if (uiStyle == 2) {
                    model.setUiStyle(2);
                } else if (uiStyle == 4) {
                    model.setUiStyle(4);
                }
                models.add(model);
            }
        }
        return models;
    }

    @Override
    public void onCurrentPlayDataChanged() {
        // Does nothing before a list has been built.
        if (refreshPresenter == null || refreshPresenter.getItemStore() == null || AndroidUtils.isEmpty(refreshPresenter.getItemStore().getItems())) {
            return;
        }
        ItemStore itemStore = refreshPresenter.getItemStore();
        // List and grid styles (0 and 1) reselect and scroll to the playing episode, with 100
        // passed to RecyclerScrollHelper.
        if (isRegularStyle()) {
            int selected = selectCurrentEpisode();
            if (selected == -1) {
                return;
            }
            RecyclerScrollHelper.scrollToPosition(recyclerView, selected, 100);

            refreshPresenter.setItemStore(itemStore);
        }
        // Cover style: the row is redrawn so its highlight provider is read again, and the list
        // scrolls to it. Style 4 matches neither branch, so its selection is not moved here.
        if (isCoverStyle()) {
            int index = 0;
            for (SimpleItem item : itemStore.getItems()) {
                if (item.getViewType() == ViewTypes.FULL_SCREEN_EPISODE_LIST) {
                    refreshPresenter.getListProxy().getRecyclerAdapter().notifyItemChanged(index);
                    RecyclerScrollHelper.scrollToPosition(recyclerView, index, 100);
                }
                index++;
            }
        }
    }

    /**
     * Style 1 gives a vertical grid of 8 columns and 0, 2 and 4 give a vertical list. Any other
     * value returns null.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        if (isGridStyle()) {
            return new GridLayoutManager(playerContext.getContext(), 8, GridLayoutManager.VERTICAL, false);
        } else if (isLinearStyle()) {
            return new LinearLayoutManager(playerContext.getContext(), LinearLayoutManager.VERTICAL, false);
        }
        return null;
    }

    @Override
    public void syncVideoData(String dataKey, int position, List<VideoData> newData, Paging paging) {

    }

    private boolean isRegularStyle() {
        // Regular styles (0 and 1) are the ones whose single episodes are reselected in
        // onCurrentPlayDataChanged.
        return (uiStyle == 1 || uiStyle == 0);
    }

    private boolean isCoverStyle() {
        // Cover style switches buildModels to covers plus a row and turns off scroll paging.
        return uiStyle == 2;
    }

    private boolean isGridStyle() {
        return uiStyle == 1;
    }

    private boolean isLinearStyle() {
        // Style 2 is linear as well as cover style; style 4 is linear but neither regular nor
        // cover.
        return (uiStyle == 0
                || uiStyle == 2
                || uiStyle == 4);
    }

    /**
     * Builds the first page for the current play key and, as a side effect, sets uiStyle and
     * copies paging. It returns null when dataCenter is null, the list type is neither supported
     * type, the list has one video or fewer, the data key is empty or paging is missing. A single
     * video therefore yields no list.
     */
    public List<? extends SimpleModel> getEpisodeModels() {
        if (dataCenter == null) {
            return null;
        }
        Object listData = dataCenter.getListDataByKey(dataCenter.getCurrentVideo().getPlayKey());
        List<SimpleModel> simpleModels = new ArrayList<>();
        if (listData instanceof LeftPicListData) {
            LeftPicListData data = (LeftPicListData) listData;
            if (data.leftPicModel == null ||
                    data.leftPicModel.mOriginData == null ||
                    data.leftPicModel.mOriginData.videoList == null ||
                    data.leftPicModel.mOriginData.videoList.size() <= 1) {
                return null;
            }
            if (AndroidUtils.isEmpty(data.leftPicModel.mOriginData.dataKey)) {
                return null;
            }
            Paging leftPaging = data.leftPicModel.mOriginData.paging;
            if (leftPaging == null) {
                return null;
            }
            copyPaging(leftPaging);
            uiStyle = 4;
            // The models are built from a new list, so later changes to the data center's list do
            // not change this loop.
            List<VideoData> videoData = new ArrayList<>(data.leftPicModel.mOriginData.videoList);
            for (VideoData da : videoData) {

                FSVideoEpisodeModel model = new FSVideoEpisodeModel(da);
                // Left-picture lists always use style 4, the value just assigned.
                model.setUiStyle(uiStyle);
                simpleModels.add(model);
            }
            return simpleModels;
        } else if (listData instanceof SquareListData) {
            SquareListData data = (SquareListData) listData;
            if (data.squareModel == null ||
                    data.squareModel.mOriginData == null ||
                    data.squareModel.mOriginData.videoList == null ||
                    data.squareModel.mOriginData.videoList.size() <= 1) {
                return null;
            }
            if (AndroidUtils.isEmpty(data.squareModel.mOriginData.dataKey)) {
                return null;
            }
            Paging squarePaging = data.squareModel.mOriginData.paging;
            if (squarePaging == null) {
                return null;
            }
            copyPaging(squarePaging);
            uiStyle = data.position;
            ArrayList<VideoData> videoData = new ArrayList<>(data.squareModel.mOriginData.videoList);
            List<SimpleModel> models = new ArrayList<>();
            // Square lists go through buildModels, so the cover style gets covers plus a row here
            // too.
            models.addAll(buildModels(videoData));
            return models;
        }
        return null;
    }

    /**
     * A new Paging every time, so page loads change only the panel's copy and not the data
     * center's object. Five fields are copied, and source must not be null.
     */
    private void copyPaging(Paging source) {
        paging = new Paging();
        paging.pageContext = source.pageContext;
        paging.refreshContext = source.refreshContext;
        paging.hasNextPage = source.hasNextPage;
        paging.hasPrePage = source.hasPrePage;
        paging.layoutType = source.layoutType;
    }
}
