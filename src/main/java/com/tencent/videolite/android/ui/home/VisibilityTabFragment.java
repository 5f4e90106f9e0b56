/*
 * Extends the feed player page by wiring a RecyclerHotItemInspector to three sources. The first is
 * page visibility, through the two visibility callbacks. The second is player state events,
 * through a listener registered on playerController. The third is the feed list: the inspector is
 * attached to it after the refresh manager is set up, and a hot-item check is scheduled after each
 * load-more or pull-refresh.
 */
package com.tencent.videolite.android.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.videolite.android.business.framework.hotitem.HotItemInspector;
import com.tencent.videolite.android.business.framework.hotitem.RecyclerHotItemInspector;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.preload.callback.PreloadTaskListener;
import com.tencent.videolite.android.feedplayer.item.PlayItem;

public class VisibilityTabFragment extends FeedPlayerFragment {

    /**
     * Receives the page visible and invisible signals, the play start and stop signals and the
     * hot-item checks, all for the attached recycler view.
     */
    private HotItemInspector impressionHelper = new RecyclerHotItemInspector();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registers the player state listener; it runs after the parent's onCreateView, so
        // playerController is expected to exist by then.
        initBundle();
        FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    private void initBundle() {
        playerController.addEventListener(playerStateListener);
    }

    @Override
    protected void initRefreshManager() {
        super.initRefreshManager();
        // The inspector is attached to the feed list each time initRefreshManager runs.
        initRecyclerView();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Removing before posting keeps at most one pending check; for example, a pull refresh
        // followed quickly by a load more yields a single check after both.
        recyclerView.removeCallbacks(reportRunnable);
        recyclerView.post(reportRunnable);
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        recyclerView.removeCallbacks(reportRunnable);
        recyclerView.post(reportRunnable);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Any visibility change of this page is forwarded as page visible; a parent visibility
        // change is forwarded as page invisible.
        impressionHelper.dispatchPageVisible();
    }

    @Override
    protected void onParentVisibilityChanged(boolean visible) {
        super.onParentVisibilityChanged(visible);
        impressionHelper.dispatchPageInvisible();
    }

    private void initRecyclerView() {
        impressionHelper.attachRecyclerView(recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending check so it does not run after destroy.
        recyclerView.removeCallbacks(reportRunnable);
    }

    protected PreloadTaskListener playerStateListener = new PreloadTaskListener() {
        @Override
        public void onTaskReady(StateEvent event, PlayItem castPlayItem) {
            // State 1 maps to play start and states 4, 5 and 6 map to play stop; every other state
            // is ignored.
            switch (event.getState()) {
                case 1:
                    updatePlayback(true);
                    break;
                case 4:
                case 5:
                case 6:
                    updatePlayback(false);
                    break;
                default:
                    break;
            }
        }
    };

    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted to the recycler view so the check runs after the current message, when the
            // newly loaded items have been handed to the list.
            impressionHelper.checkCurrentHotItem();
        }
    };

    private void updatePlayback(boolean forward) {
        if (forward) {
            impressionHelper.dispatchPlayStart();
        } else {
            impressionHelper.dispatchPlayStop();
        }
    }
}
