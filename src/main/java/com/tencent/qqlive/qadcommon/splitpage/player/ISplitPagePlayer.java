package com.tencent.qqlive.qadcommon.splitpage.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.ViewGroup;

/**
 * The video player of an ad split page, handed in by the host app.
 */
public interface ISplitPagePlayer {

    void init(Context context, ViewGroup container);

    void loadVideo(VideoParams params);

    void rollDown();

    void rollUp();

    void pause(boolean force);

    void pause();

    void restart();

    void setOutputMute(boolean mute);

    void onPageStart();

    void onPageResume();

    void onPagePause();

    void onPageStop();

    void onPageOut();

    boolean onSystemBackPressed();

    void setPlayerBackIcon(boolean visible);

    void setBindSmallTitleParam(BindSmallTitleParam param);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * The player view and its index in its parent.
     */
    Pair getPlayerViewAndIndex();

    long getTotalDuration();

    boolean isPlaying();
}
