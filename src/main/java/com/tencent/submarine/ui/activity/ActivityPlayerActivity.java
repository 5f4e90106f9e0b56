package com.tencent.submarine.ui.activity;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.ui.fragment.PlayerFragment;

/**
 * Player with a main-title fragment that records no play info and pauses on completion.
 */
public class ActivityPlayerActivity extends CommonPlayerActivity {
    @Override
    public PlayerFragment buildPlayerFragment() {
        PlayerFragment fragment = new PlayerFragment();
        fragment.setBuildTypeMainTitle(true);
        fragment.setIsNeedRecordPlayInfo(false);
        return fragment;
    }

    @Override
    public void onInitPlayer(PlayerWithUi playerWithUi) {
        playerWithUi.setNeedPauseWhenCompleted(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is told before and after dispatch; the second call carries the handled
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported after super, once the new configuration is applied.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * {@link android.app.Activity#onUserInteraction()}
     */
    @Override
    public void onUserInteraction() {
        // The monitor is notified before the default handling.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
