/*
 * Shows a horizontally scrolling strip of episode videos inside a detail feed, and loads earlier
 * and later pages of episodes into it as the user scrolls or the selection moves. The constructor
 * keeps the model's paging object and a reusable request. A full bind builds a
 * DataRefreshPresenter over the nested list and fills it from the model's video list. The
 * presenter's callback builds each page request from the paging contexts, and handleResponse
 * updates paging and merges the filtered videos into the model. interceptListResult then inserts
 * the new items at the start or end of the nested store. A position inside the nested list tracks
 * the selected episode and drives auto-scrolling and next-page loads, while lock guards
 * replacement and scans of the model's video list.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.videodetail.data.EpisodeFilterHelper;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeModel;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemProvider;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.DetailVideoListRequest;
import com.tencent.videolite.android.datamodel.litejce.DetailVideoListResponse;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全集
 */
public class VideoEpisodeListItem extends SimpleItem<VideoEpisodeListModel> implements ItemProvider {

    /**
     * At construction this is the same object as the model's paging, so writes through either
     * reference are seen by both. hasNextPage and hasPrePage are 1 when another page exists,
     * pageContext feeds next-page requests and refreshContext feeds previous-page requests.
     */
    protected Paging paging;

    /**
     * Stays null until the first full bind, so load calls before then do nothing. Each full bind
     * replaces it.
     */
    private DataRefreshPresenter dataRefreshManager;
    /**
     * One request object is reused for every page: dataKey is fixed here and only pageContext
     * changes per request type.
     */
    private DetailVideoListRequest request;
    /**
     * True when a load was started because the selection neared the end, false when the user
     * scrolled to the end. scrollToSubPos does nothing while false, so a user's own scrolling is
     * not snapped back after a page arrives.
     */
    private boolean autoScroll = true;

    private final Object lock = new Object();

    /**
     * Snapshot of the nested adapter's items, refreshed by findSelectedIndex and refreshSubItems.
     * It stays null until the first full bind.
     */
    private ArrayList<SimpleItem> subItems;

    public VideoEpisodeListItem(VideoEpisodeListModel model) {
        super(model);
        paging = model.mOriginData.paging;
        request = new DetailVideoListRequest();
        request.dataKey = model.mOriginData.dataKey;
    }


    /**
     * Builds one episode model per video already in the model, copying uiType, to fill the nested
     * store on a full bind; no show-flag filter is applied here.
     */
    public List<? extends SimpleModel> buildModels() {
        List<SimpleModel> list = new ArrayList<>();
        for (VideoData video : mModel.mOriginData.videoList) {
            VideoEpisodeModel videoModel = new VideoEpisodeModel(video);
            videoModel.uiType = mModel.mOriginData.uiType;
            list.add(videoModel);
        }
        return list;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public int getViewType() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new EpisodeViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // A bind with payloads for this position only updates the selection; any other bind
        // rebuilds the nested list's setup.
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;

        // Index of the first video flagged as the full video in the model's list, or -1 if there
        // is none.
        int highlighPos = findFullVideoIndex();

        LinearLayoutManager layoutManager = (LinearLayoutManager) holder.recyclerView.getLayoutManager();

        List<ItemPayload> subPayloads = ItemPayload.findAll(position, payloads);
        if (!subPayloads.isEmpty()) {
            for (ItemPayload subPayload : subPayloads) {
                // Argument 0 is an index into the nested list, e.g. arg 3 with 10 sub items where
                // item 3 is selected scrolls to 3 and records 3 as the sub position.
                int selectedIndex = (int) subPayload.getArg(0);
                if (!AndroidUtils.isEmpty(subItems) && selectedIndex < subItems.size() && subItems.get(selectedIndex).isSelected()) {
                    RecyclerScrollHelper.scrollToPosition(holder.recyclerView, selectedIndex, 100);
                    setSubPos(selectedIndex);
                }
                // Passes a payload down to the nested adapter for the same index so only that
                // child rebinds.
                ItemPayload payload = ItemPayload.create(selectedIndex, 0, new Object[0]);
                holder.recyclerView.getAdapter().notifyItemChanged(selectedIndex, payload);
                // Runs for each payload so a selection moved near the end can trigger the next
                // page.
                updateLoadMore();
            }
            updateHighlight(holder, highlighPos, layoutManager);
            return;
        }


        updateArrowVisibility(holder, layoutManager, highlighPos);
        // A recycled holder still carries listeners from earlier binds, including the
        // LinearScrollListener added by setupRefresher, so they are cleared first. setupRefresher
        // must run after this line or its listener would be removed.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The index is looked up again on each scroll because inserting a previous page at
                // the front shifts it.
                updateArrowVisibility(holder, layoutManager, findFullVideoIndex());
            }
        });

        // Replaces the presenter and refills the store from the model's video list, which already
        // includes pages merged by earlier responses.
        setupRefresher(holder);
        updateHighlight(holder, highlighPos, layoutManager);
        holder.container.setOnClickListener(getOnItemClickListener());

        // uiType 1 uses a 60dp tall arrow and title; the other styles use 80dp.
        if (isLargeStyle()) {
            FrameLayout.LayoutParams arrowlp = new FrameLayout.LayoutParams(AppUtils.dpToPx(44.0F), AppUtils.dpToPx(60.0F));
            holder.arrowContainer.setLayoutParams(arrowlp);
            FrameLayout.LayoutParams titlelp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(60.0F));
            holder.titleView.setLayoutParams(titlelp);
        } else {
            FrameLayout.LayoutParams arrowlp = new FrameLayout.LayoutParams(AppUtils.dpToPx(44.0F), AppUtils.dpToPx(80.0F));
            holder.arrowContainer.setLayoutParams(arrowlp);
            FrameLayout.LayoutParams titlelp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(80.0F));
            holder.titleView.setLayoutParams(titlelp);
        }

        // Marks the episode matching the highlight vid as selected and records its position. The
        // scroll is posted so it runs after layout, when visible positions are known.
        setSubPos(findSelectedIndex(holder));
        holder.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                TraceLog.trace("VideoEpisodeListItem", "", "first scroll");
                scrollToSubPos(holder);
            }
        });

        // May request the next page at once if the selection is within five items of the end.
        updateLoadMore();
    }

    private void updateLoadMore() {
        loadNextPageIfNeeded(getSubPos());
    }

    /**
     * Example: with 20 items in the store and pos 16, 20 - 16 = 4 < 5, so the next page is
     * requested if hasNextPage is 1. Skips while a load is already running, and sets autoScroll so
     * the selection is scrolled back into view when the page arrives.
     */
    private void loadNextPageIfNeeded(int pos) {
        if (dataRefreshManager != null &&
                !dataRefreshManager.isLoading() && dataRefreshManager.getItemStore().getNormalCount() - pos < 5) {
            if (paging.hasNextPage == 1) {
                autoScroll = true;
                dataRefreshManager.requestLoad(1002); //加载下一页
            }
        }
    }


    private void setupRefresher(EpisodeViewHolder holder) {
        // Reaching the end loads the next page without auto-scrolling afterwards; reaching the
        // start loads the previous page when hasPrePage is 1. 1002 means next page and 1001
        // previous page throughout.
        holder.recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) holder.recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                if (dataRefreshManager != null) {
                    if (paging.hasNextPage == 1) {
                        autoScroll = false;
                        dataRefreshManager.requestLoad(1002); //加载下一页
                    }
                }
            }

            @Override
            public void onReachStart() {
                super.onReachStart();
                if (dataRefreshManager != null) {
                    if (paging.hasPrePage == 1) {
                        dataRefreshManager.requestLoad(1001); //加载上一页
                    }
                }
            }
        });

        // With no item animator, inserted pages appear without change animations.
        holder.recyclerView.setItemAnimator(null);

        // Also passed as the retry proxy. Both callbacks re-read the sub items on the main thread,
        // and onFinishData, used for appended pages, also posts a scroll back to the selection,
        // which is skipped while autoScroll is false.
        RefreshCallbacks refreshCallbacks = new RefreshCallbacks() {

            @Override
            public void onDataLoaded(ArrayList models) {
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshSubItems(holder);
                    }
                });
            }

            @Override
            public void onFinishData(ArrayList models) {
                super.onFinishData(models);
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshSubItems(holder);
                    }
                });
                holder.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        TraceLog.trace("VideoEpisodeListItem", "", "auto pre scroll");
                        scrollToSubPos(holder);
                    }
                });
            }
        };


        dataRefreshManager = new DataRefreshPresenter();
        dataRefreshManager
                .setContentView(holder.recyclerView)
                .setRefreshView(holder.swipeLayout)
                .setLoadingView(holder.loadingView)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setEmptyView(holder.emptyView)
                .setTag("local local models")
                .setRetryProxy(refreshCallbacks)
                .setStartPosition(5)
                .setLoadMore(true)
                .setRefreshable(false)
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder requestBuilder, int requestType) {
                        // Next-page requests send pageContext and previous-page requests send
                        // refreshContext. With no previous page the payload is set to null and the
                        // shared request is left unchanged. Other request types reuse whatever
                        // pageContext the request already holds.
                        if (requestType == 1002) {
                            request.pageContext = paging.pageContext;
                        } else if (requestType == 1001) {
                            if (paging.hasPrePage == 0) {
                                requestBuilder.setPayload((Object) null);
                                return;
                            }
                            request.pageContext = paging.refreshContext;
                        }
                        requestBuilder.setPayload(request);
                    }

                    @Override
                    public boolean interceptListResult(SimpleRefresherBase ref, ArrayList<?> holders, ArrayList<?> models, int refreshType) {
                        // Inserts the loaded items itself and returns true. A previous page goes
                        // in at index 0 and shifts the sub position by its size, e.g. 3 with 10
                        // new items becomes 13. The title highlight is also redone because the
                        // full-video index moved. A next page is inserted at index holders.size().
                        if (1001 == refreshType) {
                            dataRefreshManager.getItemStore().insertItems(0, (List) models);
                            holder.recyclerView.getAdapter().notifyItemRangeInserted(0, models.size());
                            if (getSubPos() != -1) {
                                setSubPos(getSubPos() + models.size());
                            }
                            updateHighlight(holder, findFullVideoIndex(), (LinearLayoutManager) holder.recyclerView.getLayoutManager());
                        } else if (1002 == refreshType) {
                            dataRefreshManager.getItemStore().insertItems(holders.size(), (List) models);
                            holder.recyclerView.getAdapter().notifyItemRangeInserted(holders.size(), models.size());
                        }
                        // 1003 only refreshes the sub items, with no insertion and no scroll.
                        if (1001 == refreshType || 1003 == refreshType) {
                            refreshCallbacks.onDataLoaded(models);
                        } else if (1002 == refreshType) {
                            refreshCallbacks.onFinishData(models);
                        }
                        return true;
                    }

                    @Override
                    public boolean interceptPageResult(SimpleRefresherBase ref, ArrayList<?> models, LoadResult result, int refreshType) {
                        return true;
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int resultType, Object result, ArrayList models, LoadResult loadResult, RequestBuilder requestBuilder, int requestType) {
                        // Parses the response and fills loadResult; see handleResponse.
                        return handleResponse(resultType, result, models, loadResult, requestBuilder, requestType);
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int resultType, Object result, ArrayList models, LoadResult loadResult, RequestBuilder requestBuilder, int requestType, ValueResolver valueResolver) {
                        return false;
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder viewHolder, int position, int extra) {
                        setSubPos(position);
                        if (viewHolder.getItemViewType() == ViewTypes.viewType5) {
                            getOnItemClickListener().onClick(holder.recyclerView);
                        }
                    }
                });

        //先把数据给填上

        dataRefreshManager.init(false);
        // Fills the fresh store from the model's videos and hands it back to the presenter as the
        // initial load, so nothing is requested on a full bind.
        dataRefreshManager.getItemStore().addItems(buildModels());
        dataRefreshManager.setItemStore(dataRefreshManager.getItemStore()); //第一次加载

    }


    /**
     * Also refreshes subItems. Each viewType5 item is marked selected exactly when its vid equals
     * the highlight vid. Positions count items of every view type, and if several match, the last
     * match's position is returned. Returns -1 when there is no adapter, no store or no match.
     */
    private int findSelectedIndex(EpisodeViewHolder holder) {
        int selectedPos = -1;
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) holder.recyclerView.getAdapter();
        if (adapter == null) {
            return selectedPos;
        }
        ItemStore store = adapter.getStore();
        if (store == null) {
            return selectedPos;
        }
        subItems = adapter.getStore().getItems();
        int pos = 0;
        for (SimpleItem item : store.getItems()) {
            if (item.getViewType() == ViewTypes.viewType5) {
                VideoEpisodeItem episodeItem = (VideoEpisodeItem) item;
                VideoEpisodeModel videoModel = episodeItem.getModel();
                VideoData video = videoModel.mOriginData;
                if (video.vid.equals(mModel.getHighlightVid())) {
                    selectedPos = pos;
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
            pos += 1;
        }
        return selectedPos;
    }


    /**
     * Re-reads the nested adapter's items after a load; it does nothing when there is no adapter
     * or store.
     */
    private void refreshSubItems(EpisodeViewHolder holder) {
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) holder.recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        ItemStore store = adapter.getStore();
        if (store == null) {
            return;
        }
        subItems = adapter.getStore().getItems();
    }

    /**
     * Returns true with success set when the page is usable. A transport failure (nonzero
     * resultType) or a server errCode returns false. errCode failures use emptyType 2, and empty
     * results use emptyType 1.
     */
    private boolean handleResponse(int resultType, Object result, ArrayList models, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int requestType) {

        if (resultType != 0) {
            loadResult.success = false;
            return false;
        }

        DetailVideoListResponse response = (DetailVideoListResponse) ((Response) result).getExtra();

        if (response.errCode != 0) {//服务器返回业务错误
            loadResult.success = false;
            loadResult.errorCode = response.errCode;
            loadResult.errorMessage = response.errMsg + " errorcode=" + loadResult.errorCode;
            loadResult.emptyType = 2;
            return false;
        }

        // Only the cursor for the direction that was loaded is updated, so a next-page response
        // leaves refreshContext as it was.
        if (requestType == 1002) {
            paging.pageContext = response.paging.pageContext;
            paging.hasNextPage = response.paging.hasNextPage;
        } else {
            paging.refreshContext = response.paging.refreshContext;
            paging.hasPrePage = response.paging.hasPrePage;
        }

        // hasMore follows hasNextPage even after a previous-page response.
        dataRefreshManager.setHasMore(response.paging.hasNextPage == 1);

        if (AndroidUtils.isEmpty(response.videoList)) {
            // An empty last next page counts as success, ending paging without an error.
            if (response.paging.hasNextPage == 0 && requestType == 1002) {
                loadResult.success = true;
                return true;
            }
            loadResult.success = false;
            loadResult.errorCode = -2000;
            loadResult.errorMessage = "暂无数据";
            loadResult.emptyType = 1;
            return false;
        }

        // These models are returned to the presenter, while the same show-flag filter is applied
        // again under the lock to merge the raw videos into the model.
        List<VideoEpisodeModel> items = new ArrayList<>();
        for (VideoData video : response.videoList) {
            boolean showItem = EpisodeFilterHelper.filterVideoByShowFlag(video);
            if (showItem) {
                VideoEpisodeModel videoDetailModel = new VideoEpisodeModel(video);
                videoDetailModel.uiType = mModel.mOriginData.uiType;
                items.add(videoDetailModel);
            }
        }

        synchronized (lock) {
            List<VideoData> finalList = new ArrayList<>();
            for (VideoData video : response.videoList) {
                boolean showItem = EpisodeFilterHelper.filterVideoByShowFlag(video);
                if (showItem) {
                    finalList.add(video);
                }
            }

            // The model's list is replaced with a new list rather than changed in place. Example:
            // 20 videos plus a next page with 10 visible gives 30 with the new ones at 20 to 29. A
            // previous page puts them at 0 to 9 and shifts the old ones by 10, the same shift
            // interceptListResult applies to the sub position.
            if (requestType == 1002) {
                List<VideoData> videoList = new ArrayList<>(mModel.mOriginData.videoList);
                videoList.addAll(finalList);
                mModel.mOriginData.videoList = new ArrayList<>(videoList);
                mModel.mOriginData.paging.pageContext = response.paging.pageContext;
                mModel.mOriginData.paging.hasNextPage = response.paging.hasNextPage;
            } else {
                List<VideoData> videoList = new ArrayList<>(mModel.mOriginData.videoList);
                videoList.addAll(0, finalList);
                mModel.mOriginData.videoList = new ArrayList<>(videoList);
                mModel.mOriginData.paging.refreshContext = response.paging.refreshContext;
                mModel.mOriginData.paging.hasPrePage = response.paging.hasPrePage;
            }
        }

        models.addAll(items);

        // The response had videos, but every one was hidden by the show flag. This is treated like
        // an empty page, with its own error code.
        if (models.size() == 0) {
            if (response.paging.hasNextPage == 0 && requestType == 1002) {
                loadResult.success = true;
                return true;
            }
            loadResult.success = false;
            loadResult.errorCode = -2001;
            loadResult.errorMessage = "暂无数据";
            loadResult.emptyType = 1;
            return false;
        }
        loadResult.success = true;
        return true;
    }

    private void scrollToSubPos(EpisodeViewHolder holder) {
        // Does nothing when the last load came from the user scrolling to the end.
        if (!autoScroll) return;

        int first = ((LinearLayoutManager) holder.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) holder.recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        TraceLog.trace("VideoEpisodeListItem", "", "first = " + first + " last = " + last + " subPos = " + getSubPos());

        // Returns only when the selection lies strictly between the first and last visible
        // positions, so a selection on either edge is still re-scrolled.
        if (first < getSubPos() && last > getSubPos()) {
            return;
        }

        // 让选中项大致居中显示
        int padding = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32.0F) - DensityUtils.dpToPx(72.0F)) / 2;

        ((LinearLayoutManager) holder.recyclerView.getLayoutManager()).scrollToPositionWithOffset(getSubPos(), padding);
    }

    /**
     * pos is a full-video index into the model's video list and is also used as a nested list
     * position. When it is -1 the title styling is left unchanged, and a title click only reports
     * the click.
     */
    private void updateHighlight(EpisodeViewHolder holder, int pos, LinearLayoutManager manager) {
        Context context = holder.itemView.getContext();

        if (pos != -1) {
            VideoData video = mModel.mOriginData.videoList.get(pos);
            // The title gets the highlight color, bold text and selected state only when the full
            // video is the one currently highlighted.
            if (mModel.getHighlightVid().equals(video.vid)) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.b4));
                TextViewUtil.setBold(holder.titleView, true);
                holder.titleView.setSelected(true);
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.b0));
                TextViewUtil.setBold(holder.titleView, false);
                holder.titleView.setSelected(false);
            }
        }
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pos != -1) {
                    manager.scrollToPosition(pos);
                    setSubPos(pos);
                    getOnItemClickListener().onClick(holder.titleView);
                }
                // The click is reported to EventCollector whether or not a full video exists.
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void updateArrowVisibility(EpisodeViewHolder holder, LinearLayoutManager manager, int pos) {
        // The arrow state is left unchanged when pos or manager.findFirstVisibleItemPosition() is -1. Otherwise the arrow
        // shows only when manager.findFirstVisibleItemPosition() is greater than pos.
        if (pos == -1 || manager.findFirstVisibleItemPosition() == -1) {
            return;
        }
        // Example: first visible position 6 and full-video index 2 means the full video has
        // scrolled off the start, so the arrow shows.
        if (manager.findFirstVisibleItemPosition() > pos) {
            ViewUtils.setVisibility(holder.arrowContainer, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(holder.arrowContainer, View.GONE);
        }
    }

    /**
     * Returns the index of the first video with isFullVideo == 1, or -1 for an empty list or no
     * match. The lock keeps the scan from overlapping handleResponse's replacement of the list.
     */
    private int findFullVideoIndex() {
        synchronized (lock) {
            int pos = 0;
            for (VideoData video : mModel.mOriginData.videoList) {
                if (video.isFullVideo == 1) {
                    return pos;
                }
                pos += 1;
            }
            return -1;
        }
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public ArrayList<SimpleItem> getItems() {
        // Null until the first full bind.
        return subItems;
    }

    /**
     * uiType 1 selects the shorter 60dp layout in bindView.
     */
    private boolean isLargeStyle() {
        return mModel.mOriginData.uiType == 1;
    }

    /**
     * Holds the card's views. The swipe layout is set up once when the holder is created, and the
     * nested list gets a horizontal layout manager and an item decoration.
     */
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImpressionRecyclerView recyclerView;
        SwipeToLoadLayout swipeLayout;
        LoadingFlashView loadingView;
        CommonEmptyView emptyView;
        TextView titleView;
        ViewGroup arrowContainer;

        public EpisodeViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dx);
            recyclerView = view.findViewById(R.id.u9);
            swipeLayout = view.findViewById(R.id.u_);
            swipeLayout.setup();
            loadingView = view.findViewById(R.id.ld);
            emptyView = view.findViewById(R.id.fx);
            titleView = view.findViewById(R.id.i8);
            arrowContainer = view.findViewById(R.id.i7);

            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                    // The 8dp right offset applies to each child only when the orientation is horizontal (0).
                    int pos = manager.getOrientation();
                    if (pos == 0) {
                        outRect.right = DensityUtils.dip2px(view.getContext(), 8);
                    }
                }
            };
            recyclerView.addItemDecoration(decoration);
        }
    }

}
