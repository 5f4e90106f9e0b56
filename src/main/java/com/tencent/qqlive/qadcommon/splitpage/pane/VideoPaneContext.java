/*
 * Pairs one mode action with the player, both fixed for the life of the context. Each pane call is
 * forwarded to that action, with the player added where the action takes one. Changing mode
 * therefore takes a new context built with another action. The player may be null, and each action
 * then gets null as it is.
 */
package com.tencent.qqlive.qadcommon.splitpage.pane;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;

/**
 * The current mode of the video pane: hands the pane's events to the action of that mode together
 * with the player.
 */
public class VideoPaneContext {
    private final IVideoPaneAction mAction;
    private final ISplitPagePlayer mPlayer;

    public VideoPaneContext(@NonNull IVideoPaneAction action, ISplitPagePlayer player) {
        mAction = action;
        mPlayer = player;
    }

    public Pair<Integer, Integer> getPaneWH() {
        return mAction.getPaneWH();
    }

    public void initPaneViewLayoutParams(@NonNull ViewGroup container, int index, ViewGroup.LayoutParams params) {
        mAction.initVideoPaneViewLayoutParams(container, index, params);
    }

    public void onCloseClick() {
        mAction.onCloseClick(mPlayer);
    }

    public void onContainerClick() {
        mAction.onContainerClick(mPlayer);
    }

    public void onPlayClick() {
        mAction.onPlayClick(mPlayer);
    }

    public void onPlayEvent(@NonNull PlayerEvent playerEvent) {
        mAction.onPlayerEvent(playerEvent, mPlayer);
    }

    public void onSwitchMode(boolean isPause) {
        mAction.onSwitchMode(isPause);
    }
}
