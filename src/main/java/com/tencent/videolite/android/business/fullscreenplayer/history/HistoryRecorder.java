/*
 * Records the full-screen feed's current item when the hosting activity is destroyed. start keeps
 * the launch bean, obtains the activity's FSViewModel, notes the start time and registers a
 * lifecycle observer. start must run first, because the ON_DESTROY callback reads both the view
 * model and the bean. On destroy, current data that is an ONAFullScreenVideoItem becomes a
 * HistoryItem that is saved locally. It is also sent to the server only when more than the
 * configured minimum time has passed since start.
 */
package com.tencent.videolite.android.business.fullscreenplayer.history;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.data.FSViewModel;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.datamodel.model.FullScreenVideoBean;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.viewmodel.ViewModelHelper;

public class HistoryRecorder {

    private FSViewModel          viewModel;
    private FullScreenVideoBean  data;
    // 开始记录的时刻
    private long                 startTime;
    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(LifecycleOwner owner) {
            ItemHolder current = viewModel.getCurrentItem().getValue();
            recordHistory(current);
        }
    };

    public void start(FragmentActivity activity, FullScreenVideoBean data) {
        this.data = data;
        viewModel = ViewModelHelper.obtainViewModel(activity, FSViewModel.class);
        // elapsedRealtime is monotonic and counts time spent in sleep, so changes to the wall
        // clock do not affect the measured duration.
        startTime = SystemClock.elapsedRealtime();
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    private boolean hasExceededDuration() {
        // For example, with a 10000 ms minimum, a destroy 12000 ms after start syncs, but one at
        // exactly 10000 ms does not, because the comparison is strictly greater.
        return SystemClock.elapsedRealtime() - startTime > AppConfig.getFsFeedHistoryRecordMiniTimeMs();
    }

    private void recordHistory(ItemHolder current) {
        if (current == null) {
            return;
        }

        Object data = current.data;
        if (data instanceof ONAFullScreenVideoItem) {
            ONAFullScreenVideoItem onaFullScreenVideoItem = (ONAFullScreenVideoItem) data;

            HistoryItem historyItem = new HistoryItem();
            // cid and lid come from the launch bean, not from the item, so every item recorded by
            // this instance lands under the same store key.
            historyItem.cid = this.data.cid;
            historyItem.lid = this.data.lid;
            historyItem.vid = onaFullScreenVideoItem.shortVideo.vid;
            historyItem.episodeNum = onaFullScreenVideoItem.iEpisodeNum;
            historyItem.featureVid = onaFullScreenVideoItem.featureVideo.vid;
            historyItem.startTime = onaFullScreenVideoItem.startTime;
            historyItem.endTime = onaFullScreenVideoItem.endTime;
            FeedHistoryManager.getInstance().save(historyItem);

            if (hasExceededDuration()) {
                FeedHistoryManager.getInstance().syncToServer(historyItem);
            }
        }
    }
}
