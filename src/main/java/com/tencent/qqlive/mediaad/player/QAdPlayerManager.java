/*
 * Player manager for in-stream ads that attaches its player view to the given parent on
 * construction. On first use it creates one media player, an image player for image ads or the
 * default player otherwise, and reuses it afterwards. It also resizes the view whenever the player
 * reports a new video size.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

public class QAdPlayerManager extends QAdBasePlayerManager {
    public static final String TAG = "[QAd]QAdPlayerManager";

    public QAdPlayerManager(Context context, ViewGroup parentView, boolean isIntractiveAd) {
        super(context, isIntractiveAd);
        mParentView = parentView;
        doUpdatePlayerView(mParentView);
    }

    /**
     * 获取IQAdMediaPlayer接口类实例
     */
    @Override
    public synchronized IQAdMediaPlayer createAdPlayer() {
        // The check and the creation sit under the method lock, so concurrent callers share one
        // instance. isImageAd is read only on first creation; changing it later does not switch
        // the player type.
        if (mQAdMediaPlayer != null) {
            QAdLog.i(TAG,"createAdPlayer, mQAdMediaPlayer has ready");
            return mQAdMediaPlayer;
        }
        IQAdPlayerView qAdPlayerView = null;
        if (mQAdPlayerLayout != null) {
            qAdPlayerView = mQAdPlayerLayout.getQAdPlayerView();
        }
        if (isImageAd) {
            QAdLog.i(TAG,"createAdPlayer, image");
            mQAdMediaPlayer = new QAdImagePlayer(qAdPlayerView);
        } else {
            QAdLog.i(TAG,"createAdPlayer, video");
            mQAdMediaPlayer = QAdPlayerUtils.createMediaPlayer(mContext, qAdPlayerView);
        }
        return mQAdMediaPlayer;
    }

    @Override
    public boolean isEnableOpenPlayerWithoutView() {
        return QAdInsideConfigHelper.enableOpenPlayerWithoutViewPrepared();
    }

    @Override
    public void onEvent(int event, int subEvent, int extraEvent, Object extra) {
        // 5: video size changed
        if (event == 5) {
            // subEvent carries the width and extraEvent the height. The view is resized first, and
            // every event, including this one, still reaches the base handler.
            setVideoWidthAndHeight(subEvent, extraEvent);
        }
        super.onEvent(event, subEvent, extraEvent, extra);
    }

}
