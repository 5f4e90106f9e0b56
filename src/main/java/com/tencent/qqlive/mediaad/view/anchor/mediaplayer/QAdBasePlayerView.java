/*
 * A FrameLayout base for corner ad players that stores a listener and a player info for subclasses
 * to read. Its play, resume, pause, stop and begin hooks do nothing here, so a subclass overrides
 * only what it supports.
 */
package com.tencent.qqlive.mediaad.view.anchor.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;

/**
 * 超级角标播放器需要实现的接口
 */

public class QAdBasePlayerView extends FrameLayout {

    /**
     * Public and read directly by subclasses to report show, hide, completion and errors; it may
     * stay null, so each use is null-checked.
     */
    public QAdSuperCornerListener listener;
    public QAdCornerPlayerInfo mPlayerInfo;

    public QAdBasePlayerView(@NonNull Context context) {
        super(context);
    }

    public QAdBasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdBasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 播放角标
    public void playAd() {

    }

    //  恢复播放
    public void resumeAd() {

    }

    // 暂停播放
    public void pauseAd() {

    }

    // 停止播放
    public void stopAd() {

    }

    //  获取剩余时长
    public long getRemainDisplayTime() {
        // Used by subclasses that keep no timer, and as the fallback when a subclass has nothing
        // to measure.
        return 0;
    }


    public void setListener(QAdSuperCornerListener listener) {
        this.listener = listener;
    }

    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo info) {
        this.mPlayerInfo = info;
    }


    public void setBegin(int begin) {
    }
}
