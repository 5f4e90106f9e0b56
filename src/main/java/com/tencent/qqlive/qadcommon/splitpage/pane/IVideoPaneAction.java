package com.tencent.qqlive.qadcommon.splitpage.pane;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;

/**
 * How the video pane behaves in one of its modes (normal size, small window).
 */
public interface IVideoPaneAction {

    /**
     * The width and height of the pane in px.
     */
    Pair<Integer, Integer> getPaneWH();

    void initVideoPaneViewLayoutParams(@NonNull ViewGroup container, int index, ViewGroup.LayoutParams params);

    void onCloseClick(ISplitPagePlayer player);

    void onContainerClick(ISplitPagePlayer player);

    void onPlayClick(ISplitPagePlayer player);

    void onPlayerEvent(@NonNull PlayerEvent playerEvent, ISplitPagePlayer player);

    void onSwitchMode(boolean isPause);
}
