/*
 * Player activity whose fragment is built with the main title type and without recording play
 * info, and whose player pauses on completion. It reports each user interaction to
 * SilentCallMonitor before the default handling.
 */
package com.tencent.submarine.ui.activity;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.ui.fragment.PlayerFragment;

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

    /**
     * {@link android.app.Activity#onUserInteraction()}
     */
    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
