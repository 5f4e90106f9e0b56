/*
 * Player manager for pause ads that builds an alpha or regular player from the base class's video
 * items, surface texture and layout.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;

import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;

public class QAdPausePlayerManager extends QAdBasePlayerManager {

    public QAdPausePlayerManager(Context context) {
        super(context);
    }

    @Override
    public synchronized IQAdMediaPlayer createAdPlayer() {
        // Nothing is cached here, so each call builds a new player. The alpha mask is set before
        // creation so the layout matches the chosen player. With no layout, a null player view is
        // passed.
        boolean needAlphaPlayer = QAdPausePlayerDelegate.needAlphaMediaPlayer(mAdVideoItemList);

        if (mQAdPlayerLayout != null) {
            mQAdPlayerLayout.setAlphaBrokenMask(needAlphaPlayer);
        }

        IQAdPlayerView qAdPlayerView = null;
        if (mQAdPlayerLayout != null) {
            qAdPlayerView = mQAdPlayerLayout.getQAdPlayerView();
        }
        return QAdPausePlayerDelegate.getQAdMediaPlayer(mContext, qAdPlayerView, needAlphaPlayer, mQAdSurfaceTextureInfo);
    }
}
