package com.tencent.qqlive.playerinterface;

import android.content.Context;

/**
 * Registered by the host player so that the ads can create players.
 */
public interface IQAdMediaPlayerCreator {
    IQAdMediaPlayer createMediaPlayer(Context context, IQAdPlayerView playerView);
}
