package com.tencent.qqlive.qadcommon.split_page.view;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;

/**
 * The video player of the split page, handed in by the host app through its split page service.
 */
public interface SplitPagePlayer extends ISplitPagePlayer {

    void attach(Context context, ViewGroup container);

    void setVideoInfo(VideoInfo videoInfo);

    void play();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onShow();

    void onHide();

    void onClose();

    /**
     * @return true if the back press was consumed
     */
    boolean onBackPressed();
}
