package com.tencent.qqlive.player;

import android.content.Context;

import com.tencent.qqlive.playerinterface.IQAdPlayerView;

/**
 * Makes the ad player's render view: type 1 a {@link QAdTextureView}, any other a
 * {@link QAdSurfaceView}.
 */
public class QAdPlayerViewFactory {

    public static IQAdPlayerView createPlayerView(Context context, int playerType) {
        if (playerType == 1) {
            return new QAdTextureView(context);
        }
        return new QAdSurfaceView(context);
    }
}
