/*
 * Feed fragment that adds inline video playback to the common feed list. onCreateView builds a
 * FeedPlayerApi bound to the RecyclerView, the swipe layout and the nearest ViewPager. Item clicks
 * on a PlayItem either start that item or, on the current item, count taps on the item view to
 * tell a single tap from a double tap. parseResponse reads an autoplaynext flag, which initBundle
 * reapplies to the controller on pull refresh and load more. Player state events rebind the
 * affected row, and onDestroy clears pending taps and releases the controller.
 */
package com.tencent.videolite.android.ui.home;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.util.BooleanUtils;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.FeedListResponse;
import com.tencent.videolite.android.feedplayer.FeedPlayerApi;
import com.tencent.videolite.android.feedplayer.FeedPlayerBuilder;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.player.PlayEvent;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;

public class FeedPlayerFragment extends CommonFeedWithSearchFragment {

    /**
     * Created in initPlayer from onCreateView; replaced in initBundle.
     */
    protected FeedPlayerApi playerController;
    /**
     * Read when the controller is built or rebuilt, and written by parseResponse.
     */
    private volatile boolean autoPlayNext = true;

    /**
     * Runs the delayed single-tap runnables; onDestroy clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The count lives on the item view under R.id.gr, so it follows the view when RecyclerView
     * rebinds it to another position.
     */
    private void setPlayCount(View view, int count) {
        view.setTag(R.id.gr, count);
    }

    /**
     * The first read stores 0, so later reads always find an Integer tag.
     */
    private int getPlayCount(View view) {
        Object tag = view.getTag(R.id.gr);
        if (tag == null) {
            setPlayCount(view, 0);
            return 0;
        } else {
            return (int) tag;
        }
    }

    /**
     * One Runnable per view, cached under R.id.gs, so removeCallbacks gets the same instance that
     * postDelayed queued and can cancel it.
     */
    private Runnable getPlayRunnable(View view) {
        Object tag = view.getTag(R.id.gs);
        if (tag == null) {
            tag = new Runnable() {
                @Override
                public void run() {
                    setPlayCount(view, 0);
                    // Runs only if no second tap arrived within the delay; resets the count and
                    // sends PlayEvent code 1.
                    playerController.dispatchEvent(PlayEvent.of(1, null));
                }
            };
            view.setTag(R.id.gs, tag);
        }
        return (Runnable) tag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Trace spans are recorded only in test mode.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_fragment",getClass().getSimpleName()+"super.onCreateView()","super.onCreateView()");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_fragment",getClass().getSimpleName()+"super.onCreateView()","super.onCreateView()");
        }
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_fragment",getClass().getSimpleName()+".initFeedPlayer()","initFeedPlayer()");
        }
        // initPlayer passes recyclerView and swipeLayout to the builder, so it is called after
        // super.onCreateView.
        initPlayer(container);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_fragment",getClass().getSimpleName()+".initFeedPlayer()","initFeedPlayer()");
        }
        FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Unlike onCreateView, these trace spans are recorded in every mode.
        TraceLog.beginWithCategory("launch_time",getClass().getSimpleName()+"super.onActivityCreated","super.onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        TraceLog.endWithCategory("launch_time",getClass().getSimpleName()+"super.onActivityCreated","super.onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceLog.beginWithCategory("launch_time",getClass().getSimpleName() + "super.onCreate","super.onCreate");
        super.onCreate(savedInstanceState);
        TraceLog.endWithCategory("launch_time",getClass().getSimpleName() + "super.onCreate","super.onCreate");
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    @Override
    protected void onParentVisibilityChanged(boolean isVisible) {
        super.onParentVisibilityChanged(isVisible);
        if (isVisible && playerController != null) {
            // Stops the current playback whenever the parent becomes visible again.
            playerController.stopCurrent(true);
        }
    }

    /**
     * 初始化信息流播放控制器.
     */
    private void initPlayer(ViewGroup container) {
        // Walks up from the container to the nearest ViewPager; viewPager stays null if there is
        // none or container is null.
        ViewPager viewPager = null;
        while (container != null) {
            if (container instanceof ViewPager) {
                viewPager = (ViewPager) container;
                break;
            } else {
                container = (ViewGroup) container.getParent();
            }
        }
        // autoPlayNext is still its initial true here unless parseResponse ran before the view was
        // created.
        playerController = FeedPlayerBuilder.create()
                .setTag(this)
                .setAutoPlayNext(autoPlayNext)
                .setViewPager(viewPager)
                .setContainer(recyclerView)
                .setFallbackContainer(swipeLayout)
                .setStartDelay(200)
                .setPostDelay(500)
                .setMaxPreloadNum(4)
                .build();
    }

    /**
     * Example: the first tap on the playing item sets the count to 1 and queues the runnable for
     * 200 ms. A second tap inside that time reaches 2, resets the count, cancels the runnable and
     * sends code 2. With no second tap, the runnable sends code 1. A tap on any other PlayItem
     * starts that item.
     */
    @Override
    protected void onItemClick(RecyclerView.ViewHolder holder, int position, int action) {
        super.onItemClick(holder, position, action);
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) refreshManager.getListProxy()
                .getRecyclerAdapter();
        SimpleItem playSource = adapter.getItem(position);
        // Only PlayItem rows whose needPlay accepts this action go on to the player.
        if (!(playSource instanceof PlayItem)) {
            return;
        }
        PlayItem playItem = (PlayItem) playSource;
        if (!playItem.needPlay(action)) {
            return;
        }
        if (playerController.isCurrentItem(playItem)) {
            setPlayCount(holder.itemView, getPlayCount(holder.itemView) + 1);
            if (getPlayCount(holder.itemView) >= 2) {
                setPlayCount(holder.itemView, 0);
                handler.removeCallbacks(getPlayRunnable(holder.itemView));
                playerController.dispatchEvent(PlayEvent.of(2, null));
            } else {
                handler.postDelayed(getPlayRunnable(holder.itemView), 200);
            }
        } else {
            playerController.playItem(playItem);
        }
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        // The controller is rebuilt with the current autoPlayNext before playback stops, so the
        // refreshed list uses the latest flag.
        initBundle();
        playerController.stopCurrent(false);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        initBundle();
    }

    /**
     * Attaches a new builder carrying the current autoPlayNext to the existing controller; nothing
     * happens before initPlayer has run.
     */
    private void initBundle() {
        if (null != playerController) {
            playerController = FeedPlayerBuilder.create().setAutoPlayNext(autoPlayNext).attachTo(playerController);
        }
    }

    /**
     * 解析响应, 读取是否自动播放下一个.
     */
    @Override
    protected boolean parseResponse(int refreshType, Object dataResponse,
            ArrayList dataList, RefreshDataCallback.LoadResult loadResult, RequestBuilder request,
            int cacheDataSize) {
        // Only a successful super parse is read further; the response extra is cast to
        // FeedListResponse.
        if (super.parseResponse(refreshType, dataResponse, dataList, loadResult, request,
                cacheDataSize)) {
            FeedListResponse jceResponse = (FeedListResponse) ((Response) dataResponse).getExtra();
            // Without itemDataKeyMap the previous autoPlayNext is kept.
            if (jceResponse.itemDataKeyMap != null) {
                autoPlayNext = BooleanUtils.parseBoolean(jceResponse.itemDataKeyMap.get("autoplaynext"));
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onItemEvent(RecyclerView.ViewHolder holder, int position, int action, Object event) {
        super.onItemEvent(holder, position, action, event);
        if (event instanceof StateEvent) {
            onPlayEvent((StateEvent) event, position);
        }
    }

    private void onPlayEvent(StateEvent event, int position) {
        // Only states 4 and 1 cause a row rebind; the position is the one captured when the event
        // arrived.
        if (event.getState() == 4 || event.getState() == 1) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each link is checked because the post can run after the list is torn down.
                    if (refreshManager
                            != null && refreshManager.getListProxy() != null
                            && refreshManager
                            .getListProxy()
                            .getRecyclerAdapter()
                            != null) {
                        refreshManager
                                .getListProxy()
                                .getRecyclerAdapter()
                                .notifyItemChanged(position);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tap runnables are removed before release so none dispatches to a released
        // controller.
        handler.removeCallbacksAndMessages(null);
        playerController.release();
    }
}
