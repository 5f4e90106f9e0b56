/*
 * Player side of a feed controller. It holds the attached player, the anchor view, the current
 * video data and the float mode flag, and it exposes a player listener.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADVideoData;

public interface IQADPlayerSubController {

    void attachPlayer(IQADPlayer iqadPlayer);

    void setAnchorView(@NonNull View view);

    View getAnchorView();

    QADVideoData getQADVideoData();

    boolean isFloatMode();

    IQADPlayer getPlayer();

    IQADPlayerListener getQADPlayerListener();
}
