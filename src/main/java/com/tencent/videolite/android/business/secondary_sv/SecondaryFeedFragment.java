/*
 * Hosts a feed list whose items are played inline by a feed player, and drives that player from
 * fragment lifecycle, data loading and taps. The player is built once in onResume and, after each
 * later load that is not request type 1003, rebuilt on top of the old one; it is paused, resumed,
 * stopped and finally released from the hooks below. A tap on the item already playing is held for
 * 200 ms to tell a single tap from a double tap, with per-row state kept in view tags. While an
 * item plays, the back key is routed to the player through the host activity.
 */
package com.tencent.videolite.android.business.secondary_sv;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.feedplayer.FeedPlayerApi;
import com.tencent.videolite.android.feedplayer.FeedPlayerBuilder;
import com.tencent.videolite.android.feedplayer.player.PlayEvent;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class SecondaryFeedFragment extends SecondarySvFeedFragment {

    /**
     * Passed as the auto-play-next flag each time the player is built or rebuilt.
     */
    private volatile boolean canPlay = true;

    private FeedPlayerApi player;
    private CommonActivity.BackInterceptor backKeyListener;

    /**
     * Bound to the main looper, so the delayed single-tap runnables run on the UI thread and
     * onDestroy can cancel them all at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void setPlayCount(View itemView, int playCount) {
        itemView.setTag(R.id.gr, playCount);
    }

    /**
     * A row with no tag yet is treated as zero taps, and the tag is stored so later reads find an
     * int.
     */
    private int getPlayCount(View itemView) {
        Object tag = itemView.getTag(R.id.gr);
        if (tag == null) {
            setPlayCount(itemView, 0);
            return 0;
        }
        return (int) tag;
    }

    /**
     * The runnable is created once per row view and cached in its tag, so removeCallbacks in
     * onItemClick gets the same instance that postDelayed queued; a fresh one would not cancel the
     * pending single tap.
     */
    private Runnable getPlayRunnable(View itemView) {
        Object tag = itemView.getTag(R.id.gs);
        if (tag == null) {
            tag = new Runnable() {
                @Override public void run() {
                    setPlayCount(itemView, 0);
                    player.dispatchEvent(PlayEvent.of(1, null));
                }
            };
            itemView.setTag(R.id.gs, tag);
        }
        return (Runnable) tag;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory(
                    "launch_fragment", getClass().getSimpleName() + "super.onCreateView()", "super.onCreateView()");
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory(
                    "launch_fragment", getClass().getSimpleName() + "super.onCreateView()", "super.onCreateView()");
        }

        // Reports the created view to the collector after the timed super call, so the trace
        // covers only the base class's own view setup.
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override public void onResume() {
        super.onResume();

        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory(
                    "launch_fragment", getClass().getSimpleName() + ".initFeedPlayer()", "initFeedPlayer()");
        }

        // Runs on every resume, but builds the player only the first time.
        initRefresh();

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory(
                    "launch_fragment", getClass().getSimpleName() + ".initFeedPlayer()", "initFeedPlayer()");
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        TraceLog.beginWithCategory(
                "launch_time", getClass().getSimpleName() + "super.onActivityCreated", "super.onActivityCreated");

        super.onActivityCreated(savedInstanceState);

        TraceLog.endWithCategory(
                "launch_time", getClass().getSimpleName() + "super.onActivityCreated", "super.onActivityCreated");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        TraceLog.beginWithCategory(
                "launch_time", getClass().getSimpleName() + "super.onCreate", "super.onCreate");

        super.onCreate(savedInstanceState);

        TraceLog.endWithCategory(
                "launch_time", getClass().getSimpleName() + "super.onCreate", "super.onCreate");
    }

    /**
     * Called only when this page is hidden: visible is true when the visibility hint hid it (the
     * current playback is then stopped) and false when the host paused.
     */
    @Override protected void onParentVisibilityChanged(boolean visible) {
        // Only a true value stops playback; the stop runs only once a player exists.
        if (visible) {
            FeedPlayerApi currentPlayer = player;
            if (currentPlayer != null) {
                currentPlayer.stopCurrent(true);
            }
        }
    }

    private void initRefresh() {
        if (player != null) {
            return;
        }
        // The recycler view and swipe layout belong to the base class and are expected to exist
        // here, since this is reached from onResume after the view is created.
        player = FeedPlayerBuilder.create()
                .setTag(this)
                .setAutoPlayNext(canPlay)
                .setViewPager(null)
                .setContainer(recyclerView)
                .setFallbackContainer(swipeLayout)
                .setStartDelay(200)
                .setPostDelay(500)
                .setMaxPreloadNum(4)
                .build();
    }

    /**
     * 注册返回键拦截，交给播放器处理
     */
    private void hideOverlay() {
        // Despite its name, this registers a back-key interceptor with the host activity; outside
        // a CommonActivity host it does nothing.
        if (getActivity() instanceof CommonActivity) {
            CommonActivity activity = (CommonActivity) getActivity();
            if (backKeyListener == null) {
                backKeyListener = new CommonActivity.BackInterceptor() {
                    @Override public boolean intercept() {
                        if (player == null) {
                            return false;
                        }
                        // Returns whatever the player reports for event code 3, so the activity
                        // treats the back press as handled only when the player says so.
                        return player.dispatchEvent(PlayEvent.of(3, null));
                    }
                };
            }
            activity.setPageListener(backKeyListener);
        }
    }

    /**
     * Removes the back-key interceptor from the activity and drops the cached one, so a later
     * registration builds a new one.
     */
    private void initLayoutTransition() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).setPageListener((CommonActivity.BackInterceptor) null);
            backKeyListener = null;
        }
    }

    @Override protected void onItemClick(final RecyclerView.ViewHolder holder, final int position, final int methodType) {
        super.onItemClick(holder, position, methodType);
        // The clicked position is looked up in the adapter; rows that are not PlayItem are
        // ignored.
        SimpleItem simpleItem = ((SimpleRecyclerAdapter) refreshManager.getListProxy().getRecyclerAdapter()).getItem(position);
        if (!(simpleItem instanceof PlayItem)) {
            return;
        }
        PlayItem item = (PlayItem) simpleItem;
        if (item.needPlay(methodType)) {
            // A tap on a different item simply switches playback; only taps on the current item go
            // through tap counting.
            if (player.isCurrentItem(item)) {
                setPlayCount(holder.itemView, getPlayCount(holder.itemView) + 1);
                // Example: first tap makes the count 1 and queues the runnable for 200 ms; a
                // second tap inside that window makes it 2, resets it to 0, cancels the runnable
                // and sends event code 2. If no second tap comes, the runnable resets the count
                // and sends event code 1, so a late tap starts counting again from 1.
                if (getPlayCount(holder.itemView) >= 2) {
                    setPlayCount(holder.itemView, 0);
                    handler.removeCallbacks(getPlayRunnable(holder.itemView));
                    player.dispatchEvent(PlayEvent.of(2, null));
                } else {
                    // 延迟执行，迟疑双击播放
                    handler.postDelayed(getPlayRunnable(holder.itemView), 200);
                }
            } else {
                player.playItem(item);
                hideOverlay();
            }
        }
    }

    /**
     * The base class runs first, and nothing happens if it has no refresh manager.
     */
    @Override protected void afterDataLoaded() {
        super.afterDataLoaded();
        if (refreshManager == null) {
            return;
        }
        // For request type 1003 the player setup waits for the next layout of the swipe layout;
        // the listener removes itself, so it acts only once.
        if (refreshManager.getRequestType() == 1003) {
            swipeLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    player.attachView();
                    // With auto play on, playback of the next item is posted to the recycler view
                    // rather than started inside the layout callback.
                    if (feedBean.autoPlay) {
                        readArguments();
                    } else {
                        player.stopCurrent(false);
                    }
                    swipeLayout.removeOnLayoutChangeListener(this);
                }
            });
        } else {
            // Any other request type rebuilds the player around the new data and stops the current
            // item.
            updatePlayer();
            player.stopCurrent(false);
        }
    }

    /**
     * Despite its name, this only posts a playNext call to the recycler view's queue.
     */
    private void readArguments() {
        recyclerView.post(new Runnable() {
            @Override public void run() {
                player.playNext();
            }
        });
    }

    @Override protected void onLoadMoreData() {
        super.onLoadMoreData();
        if (refreshManager == null) {
            return;
        }
        updatePlayer();
    }

    @Override
    protected void showOverlay() {
        super.showOverlay();
        // Playback pauses while the overlay shows and resumes in onLayoutTransitionEnd.
        player.pause();
    }

    @Override protected void onLayoutTransitionEnd() {
        super.onLayoutTransitionEnd();
        player.resume();
    }

    /**
     * Builds a new player from the existing one and replaces the field with it; before the first
     * build it does nothing.
     */
    private void updatePlayer() {
        if (player != null) {
            player = FeedPlayerBuilder.create()
                    .setAutoPlayNext(canPlay)
                    .attachTo(player);
        }
    }

    @Override
    protected void onItemChildClick(RecyclerView.ViewHolder holder, int position, int methodType, Object extraInfo) {
        super.onItemChildClick(holder, position, methodType, extraInfo);
        if (extraInfo instanceof StateEvent) {
            refreshItem((StateEvent) extraInfo, position);
        }
    }

    private void refreshItem(StateEvent event, final int position) {
        // Only states 4 and 1 trigger a redraw of that row, posted to the main thread.
        if (event.getState() == 4 || event.getState() == 1) {
            MainThreadHandler.post(new Runnable() {
                @Override public void run() {
                    // Each link is null-checked because the post may run after the list has been
                    // torn down.
                    if (refreshManager != null && refreshManager.getListProxy() != null
                            && refreshManager.getListProxy().getRecyclerAdapter() != null) {
                        refreshManager.getListProxy().getRecyclerAdapter().notifyItemChanged(position);
                    }
                }
            });
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancels every pending single-tap runnable before the player they would call is released.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        // Clears the back-key interceptor so the activity no longer calls into this fragment's
        // player.
        initLayoutTransition();
    }
}
