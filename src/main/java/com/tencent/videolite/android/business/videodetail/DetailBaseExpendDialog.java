/*
 * Shows a bottom-anchored dialog with a paged list of videos and keeps the one now playing
 * highlighted. The constructor inflates the layout and sizes the window to full width and the
 * given height. It copies the incoming paging cursors, builds a request keyed by dataKey, then
 * wires a DataRefreshPresenter seeded with the subclass's initial items. Scrolling to either end
 * of the list asks the presenter for the previous or next page. doParseForNetWork checks each
 * reply, moves the shared mPaging cursors, broadcasts the filtered videos on the play-sync bus and
 * turns each video into a row through createModel.
 */
package com.tencent.videolite.android.business.videodetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.BaseDialog;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.videodetail.data.DetailBusHolder;
import com.tencent.videolite.android.business.videodetail.data.EpisodeFilterHelper;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.feed.cards.VideoEpisodeItem;
import com.tencent.videolite.android.business.videodetail.feed.cards.VideoLeftPicItem;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoLeftPicModel;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.DetailVideoListRequest;
import com.tencent.videolite.android.datamodel.litejce.DetailVideoListResponse;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for the expanded list dialogs. Subclasses supply the layout manager, the initial
 * rows and a model for each VideoData. While started, it listens on the play-sync bus so the
 * highlight follows the current video.
 */
public abstract class DetailBaseExpendDialog extends BaseDialog implements DetailBusHolder.PlaySyncListener {

    private static final String TAG = "DetailBaseExpendDialog";
    /**
     * One request object is reused for every load; only its pageContext changes between the
     * next-page and previous-page calls.
     */
    protected DetailVideoListRequest mRequest;
    /**
     * Holds two cursors: pageContext and hasNextPage move forward through the list, and
     * refreshContext and hasPrePage move backward.
     */
    protected Paging mPaging;
    protected ImpressionRecyclerView swipe_target;
    protected SwipeToLoadLayout swipe_to_load_layout;

    private DataRefreshPresenter mRefreshManager;
    private CommonEmptyView empty_include;
    private LoadingFlashView loading_include;

    protected String dataKey;
    protected VideoDetailDataCenter dataCenter;

    private TextView title_view;
    private ImageView close_view;
    private RelativeLayout title_root_view;

    protected int mUIType;
    /**
     * Store index of the row whose vid matches the current vid. It stays -1 until a match is
     * found, and a pass that finds no match leaves the old value in place.
     */
    private int highlightPos = -1;
    private TextView subtitle_tv;
    private View mRootView;

    /**
     * provideLayoutManager and getInitialData are called from this constructor, so subclass
     * overrides run before the subclass's own field initializers. findView must come before
     * initRefreshManager, which attaches listeners and the presenter to swipe_target.
     */
    public DetailBaseExpendDialog(Activity context, Paging paging, int height, VideoDetailDataCenter dataCenter, String dataKey, int uiType) {
        super(context, R.style.di);

        Window window = getWindow();
        mRootView = View.inflate(mContext, R.layout.b0, null);
        window.setContentView(mRootView);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The caller's height is used as is for the window.
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        this.dataCenter = dataCenter;

        // The fields are copied into this dialog's own Paging, so later cursor updates go to
        // mPaging and not to the caller's object.
        initPaging(paging);

        this.dataKey = dataKey;

        mRequest = new DetailVideoListRequest();
        mRequest.dataKey = dataKey;
        mUIType = uiType;
        findView(uiType);
        initData(mRequest);
        initRefreshManager();
    }

    private void initPaging(Paging paging) {
        if (mPaging == null) {
            mPaging = new Paging();
        }
        mPaging.pageContext = paging.pageContext;
        mPaging.refreshContext = paging.refreshContext;
        mPaging.hasNextPage = paging.hasNextPage;
        mPaging.hasPrePage = paging.hasPrePage;
        mPaging.layoutType = paging.layoutType;
    }

    /**
     * A null or empty title shows a blank text, but the title bar is still made visible. The close
     * button dismisses the dialog and reports the click to EventCollector.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title_view.setText("");
        } else {
            title_view.setText(title);
        }
        ViewUtils.setVisibility(title_root_view, View.VISIBLE);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailBaseExpendDialog.this.dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setSubTitle(String subTitle) {
        // Any text that StringUtils.isInteger accepts, such as "12", is hidden the same way as an
        // empty subtitle. Other text is shown.
        if(StringUtils.isInteger(subTitle)){
            subtitle_tv.setText("");
            ViewUtils.setVisibility(subtitle_tv, View.GONE);
            return;
        }

        if (TextUtils.isEmpty(subTitle)) {
            subtitle_tv.setText("");
            ViewUtils.setVisibility(subtitle_tv, View.GONE);
        } else {
            subtitle_tv.setText(subTitle);
            ViewUtils.setVisibility(subtitle_tv, View.VISIBLE);
        }
    }

    /**
     * Looks up every view the other methods use. This must run before initRefreshManager, or
     * swipe_target would still be null there.
     */
    private void findView(int uiType) {
        swipe_target = mRootView.findViewById(R.id.u9);
        swipe_target.setLayoutManager(provideLayoutManager(uiType));
        swipe_to_load_layout = mRootView.findViewById(R.id.u_);
        swipe_to_load_layout.setup();

        loading_include = (LoadingFlashView) mRootView.findViewById(R.id.ld);
        empty_include = (CommonEmptyView) mRootView.findViewById(R.id.fx);

        title_root_view = mRootView.findViewById(R.id.ve);
        title_view = mRootView.findViewById(R.id.vn);
        close_view = mRootView.findViewById(R.id.vd);
        subtitle_tv = mRootView.findViewById(R.id.u0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers only while started and unregisters in onStop, so bus callbacks reach the
        // dialog only between onStart and onStop.
        DetailBusHolder.getPlaySyncBus().addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DetailBusHolder.getPlaySyncBus().removeListener(this);
    }

    /**
     * The returned manager must be a LinearLayoutManager or a subclass of it, because
     * initRefreshManager casts it to one for the scroll listener.
     */
    protected abstract RecyclerView.LayoutManager provideLayoutManager(int uiType);

    // Loading modes: 1001 loads the previous page, 1002 loads the next page
    private void initRefreshManager() {
        // Only the exact value 1 allows paging. For example, hasNextPage == 0 stops further 1002
        // loads at the bottom, and hasPrePage == 0 stops 1001 loads at the top.
        swipe_target.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) swipe_target.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                if (mRefreshManager != null && mPaging.hasNextPage == 1) {
                    mRefreshManager.requestLoad(1002);
                }
            }

            @Override
            public void onReachStart() {
                if (mRefreshManager != null && mPaging.hasPrePage == 1) {
                    mRefreshManager.requestLoad(1001);
                }
            }
        });

        // With no item animator, the range inserts and full refreshes below apply at once, with no
        // animation.
        swipe_target.setItemAnimator(null);


        // Both callbacks post to the main thread, re-run the highlight pass and set the same store
        // back on the adapter so the new selection states are drawn. They do nothing if the
        // adapter is gone.
        final RefreshCallbacks callbacks = new RefreshCallbacks() {
            @Override
            public void onDataLoaded(ArrayList data) {
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) swipe_target.getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        highlightSelectedPos(adapter);
                        adapter.setStore(adapter.getStore());
                    }
                });
            }

            @Override
            public void onFinishData(ArrayList data) {
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) swipe_target.getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        highlightSelectedPos(adapter);
                        adapter.setStore(adapter.getStore());
                    }
                });
            }
        };

        // Pull-to-refresh is off and load-more is on, so new data comes only from the end-of-list
        // loads above. The same callbacks object also serves as the retry proxy.
        mRefreshManager = new DataRefreshPresenter();
        mRefreshManager.setContentView(swipe_target)
                .setRefreshView(swipe_to_load_layout)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setLoadingView(loading_include)
                .setEmptyView(empty_include)
                .setTag("local local models")
                .setRetryProxy(callbacks)
                .setStartPosition(5)
                .setLoadMore(true)
                .setRefreshable(false)
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder sessionBuilder, int loadingMode) {
                        // Mode 1002 sends pageContext and mode 1001 sends refreshContext. A 1001
                        // call with hasPrePage == 0 sets a null payload and returns without
                        // sending mRequest. Any other mode sends mRequest with whatever
                        // pageContext it last held.
                        if (loadingMode == 1002) {
                            mRequest.pageContext = mPaging.pageContext;
                        } else if (loadingMode == 1001) {
                            if (mPaging.hasPrePage == 0) {
                                sessionBuilder.setPayload((Object) null);
                                return;
                            }
                            mRequest.pageContext = mPaging.refreshContext;
                        }
                        sessionBuilder.setPayload(mRequest);
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int retCode, Object data, ArrayList dataModels, LoadResult loadResult, RequestBuilder requestBuilder, int loadingMode) {
                        // All reply parsing and paging updates happen in doParseForNetWork.
                        return doParseForNetWork(retCode, data, dataModels, loadResult, requestBuilder, loadingMode);
                    }

                    @Override
                    public boolean interceptListResult(SimpleRefresherBase refresher, ArrayList<?> target, ArrayList<?> result,
                                                       int loadingMode) {
                        // The rows are inserted into the item store here, with the exact ranges
                        // notified. Example: with 20 rows shown and 10 new ones, mode 1002 inserts
                        // at 20 and notifies the range (20, 10). Mode 1001 inserts at 0 and pushes
                        // the old rows to 10 through 29.
                        if (1001 == loadingMode) {
                            mRefreshManager.getItemStore().insertItems(0, (List) result);
                            swipe_target.getAdapter().notifyItemRangeInserted(0, result.size());
                        } else if (1002 == loadingMode) {
                            mRefreshManager.getItemStore().insertItems(target.size(), (List) result);
                            swipe_target.getAdapter().notifyItemRangeInserted(target.size(), result.size());
                        }
                        // Modes 1001 and 1003 go through onDataLoaded and 1002 through
                        // onFinishData. Both repeat the same highlight-and-redraw step.
                        if (1001 == loadingMode || 1003 == loadingMode) {
                            callbacks.onDataLoaded(result);
                        } else if (1002 == loadingMode) {
                            callbacks.onFinishData(result);
                        }
                        return true;
                    }

                    @Override
                    public boolean interceptPageResult(SimpleRefresherBase refresher, ArrayList<?> result, LoadResult loadResult,
                                                       int refreshLoadMode) {
                        // Page results are accepted with no further handling.
                        return true;
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int retCode, Object data, ArrayList dataModels,
                                                              LoadResult loadResult, RequestBuilder requestBuilder, int loadingMode,
                                                              ValueResolver valueResolver) {
                        // Returning false leaves JSON-proxy loads unhandled by this dialog.
                        return false;
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder viewHolder, int position, int type) {
                        LogUtil.debug(TAG, "OnItemListener :: onClick - position: " + position + ", id:" + type);

                        // A tap on a left-picture row clears the selection on every row, selects
                        // the tapped row and redraws the list. It then opens the poster action
                        // with dataKey added through ActionUrlHelper.addPlayKey.
                        if (viewHolder.getItemViewType() == ViewTypes.VIDEO_LEFT_PIC) {
                            for (SimpleItem item : (((SimpleRecyclerAdapter) swipe_target.getAdapter())).getStore().getItems()) {
                                item.setSelected(false);
                            }
                            (((SimpleRecyclerAdapter) swipe_target.getAdapter())).getStore().getItemAt(position).setSelected(true);

                            swipe_target.getAdapter().notifyDataSetChanged();

                            // The model is read from the item view's tag, so the row must have set
                            // its model as that tag, or this cast fails.
                            VideoLeftPicModel tag = (VideoLeftPicModel) viewHolder.itemView.getTag();
                            ActionUtils.open(viewHolder.itemView.getContext(), ActionUrlHelper.addPlayKey(tag.mOriginData.poster.poster.action, dataKey));
                        }
                        // Episode rows are handled the same way as left-picture rows.
                        if (viewHolder.getItemViewType() == ViewTypes.VIDEO_EPISODE) {
                            for (SimpleItem item : (((SimpleRecyclerAdapter) swipe_target.getAdapter())).getStore().getItems()) {
                                item.setSelected(false);
                            }
                            (((SimpleRecyclerAdapter) swipe_target.getAdapter())).getStore().getItemAt(position).setSelected(true);
                            swipe_target.getAdapter().notifyDataSetChanged();
                            VideoEpisodeModel tag = (VideoEpisodeModel) viewHolder.itemView.getTag();
                            ActionUtils.open(viewHolder.itemView.getContext(), ActionUrlHelper.addPlayKey(tag.mOriginData.poster.poster.action, dataKey));
                        }
                    }
                });

        // After init, the store is cleared and filled with the subclass's initial rows. The
        // highlight pass runs before the store is set back, so the selection is in place when the
        // rows first bind. The list then jumps to the playing row if one matched.
        mRefreshManager.init(false);
        mRefreshManager.getItemStore().clear().addItems(getInitialData());
        highlightSelectedPos((SimpleRecyclerAdapter) swipe_target.getAdapter());
        mRefreshManager.setItemStore(mRefreshManager.getItemStore());
        if (highlightPos != -1) {
            swipe_target.scrollToPosition(highlightPos);
        }
    }

    /**
     * Returning null skips that video: doParseForNetWork adds only non-null models.
     */
    protected abstract SimpleModel createModel(VideoData data);

    /**
     * A nonzero retCode fails the load. A nonzero response errCode fails it with emptyType 2 and a
     * message such as errMsg "x" with errCode 5 giving "x errorcode=5". An empty page counts as
     * success only for a 1002 load that reports no next page; otherwise it fails with -2000 and
     * emptyType 1.
     */
    protected boolean doParseForNetWork(int retCode, Object data, ArrayList models, RefreshDataCallback.LoadResult loadResult,
                                        RequestBuilder sessionBuilder, int loadingMode) {
        if (retCode != 0) {
            loadResult.success = false;
            return false;
        }
        // Assumes data is a Response whose extra is a DetailVideoListResponse; any other type
        // throws ClassCastException here.
        DetailVideoListResponse response = (DetailVideoListResponse) ((Response) data).getExtra();
        // response 的错误码
        if (response.errCode != 0) {
            loadResult.success = false;
            loadResult.errorCode = response.errCode;
            loadResult.errorMessage = response.errMsg + " errorcode=" + loadResult.errorCode;
            loadResult.emptyType = 2;
            return false;
        }

        // Cursors are updated before the emptiness checks, so they move even when the page adds no
        // rows. Every mode other than 1002 updates the backward cursor.
        if (loadingMode == 1002) {
            mPaging.pageContext = response.paging.pageContext;
            mPaging.hasNextPage = response.paging.hasNextPage;
        } else {
            mPaging.refreshContext = response.paging.refreshContext;
            mPaging.hasPrePage = response.paging.hasPrePage;
        }

        // 最后一页处理
        if (AndroidUtils.isEmpty(response.videoList)) {
            if (response.paging.hasNextPage == 0 && loadingMode == 1002) {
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
        // Only videos that pass filterVideoByShowFlag are broadcast on the bus. The rows below are
        // still built from the full response.videoList.
        List<VideoData> optimisedVideoList = new ArrayList<>();
        for (VideoData videoData : response.videoList) {
            if (EpisodeFilterHelper.filterVideoByShowFlag(videoData)) {
                optimisedVideoList.add(videoData);
            }
        }
        // This dialog's own syncVideoData is empty, so it ignores the broadcast if it is itself
        // registered on the bus.
        DetailBusHolder.getPlaySyncBus().dispatchSyncVideoData(this.dataKey, loadingMode, optimisedVideoList, response.paging);
        for (int i = 0; i < response.videoList.size(); i++) {
            SimpleModel videoModel = createModel(response.videoList.get(i));
            if (videoModel != null) {
                models.add(videoModel);
            }
        }
        // 针对上拉处理
        if (models.size() == 0) {
            // The list can be non-empty and still give no rows when createModel returns null for
            // every video. The same last-page rule then applies, this time with -2001.
            if (response.paging.hasNextPage == 0 && loadingMode == 1002) {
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
     * Called once, from the constructor, to seed the list before any network load.
     */
    protected abstract List<? extends SimpleModel> getInitialData();

    /**
     * Empty: broadcasts from other lists do not change this dialog's rows.
     */
    @Override
    public void syncVideoData(String key, int loadingMode, List<VideoData> videoDataList, Paging paging) {

    }

    /**
     * Runs when the playing video changes. It skips empty or unbound lists, re-runs the highlight
     * pass, redraws with the same store and scrolls to the matched row.
     */
    @Override
    public void onCurrentPlayDataChanged() {
        if (swipe_target == null) {
            return;
        }
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) swipe_target.getAdapter();
        if (adapter == null || adapter.getStore() == null || AndroidUtils.isEmpty(adapter.getStore().getItems())) {
            return;
        }
        highlightSelectedPos(adapter);
        adapter.setStore(adapter.getStore());
        if (highlightPos != -1) {
            RecyclerScrollHelper.scrollToPosition(swipe_target, highlightPos, 100);
            swipe_target.scrollToPosition(highlightPos);
        }
    }

    /**
     * Walks every row and counts rows of all view types, so highlightPos is an adapter index.
     * Example: with [other, episode A, episode B] and current vid B, B is selected and
     * highlightPos becomes 2. If several rows match, the last one wins. Each checked row's vid
     * must be non-null, since equals is called on it.
     */
    private void highlightSelectedPos(SimpleRecyclerAdapter adapter) {
        int pos = 0;
        for (SimpleItem item : adapter.getStore().getItems()) {
            if (item.getViewType() == ViewTypes.VIDEO_LEFT_PIC) {
                VideoData videoData = ((VideoLeftPicItem) item).getModel().mOriginData;
                if (videoData.vid.equals(dataCenter.getCurrentVid())) {
                    item.setSelected(true);
                    highlightPos = pos;
                } else {
                    item.setSelected(false);
                }
            }

            if (item.getViewType() == ViewTypes.VIDEO_EPISODE) {
                VideoData videoData = ((VideoEpisodeItem) item).getModel().mOriginData;
                if (videoData.vid.equals(dataCenter.getCurrentVid())) {
                    item.setSelected(true);
                    highlightPos = pos;
                } else {
                    item.setSelected(false);
                }
            }

            pos++;
        }
    }

    /**
     * Throws only when given null. The constructor always passes the request it just created.
     */
    private void initData(DetailVideoListRequest mRequest) {
        if (mRequest == null) {
            throw new RuntimeException("request and dataModelList must not be null");
        }
        this.mRequest = mRequest;
    }
}
