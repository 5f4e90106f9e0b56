/*
 * Chooses the media player for a pause-time native ad. It returns an alpha-capable player when the
 * first playable video item carries alpha and a surface texture is available. Otherwise it returns
 * the default player built by QAdPlayerUtils.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.List;

public class QAdPausePlayerDelegate {
    private static final String TAG = "QAdPausePlayerDelegate";

    /**
     * 获取暂停原生广告的MediaPlayer
     */
    public static IQAdMediaPlayer getQAdMediaPlayer(Context context, IQAdPlayerView qAdPlayerView, boolean needAlphaPlayer,
                                                   QAdSurfaceTextureInfo surfaceTextureInfo) {
        QAdLog.i(TAG, "getQAdMediaPlayer() needAlphaPlayer: " + needAlphaPlayer +
                ", surfaceTextureInfo: " + surfaceTextureInfo);
        // Both conditions are needed; without surface texture info the default player is used even
        // for alpha video.
        if (needAlphaPlayer && surfaceTextureInfo != null) {
            return new QAdAlphaPauseVideoPlayer(surfaceTextureInfo);
        }
        return QAdPlayerUtils.createMediaPlayer(context, qAdPlayerView);
    }

    /**
     * 是否需要使用透光播放器
     */
    public static boolean needAlphaMediaPlayer(List<QAdVideoItem> qadVideoItemList) {
        if (Utils.isEmpty(qadVideoItemList)) {
            return false;
        }
        // Only the first item with a cache path or play URL decides. For example, [item without
        // sources, alpha item with URL] gives true, but a non-alpha playable item placed before an
        // alpha one gives false. A null or empty list gives false.
        for (QAdVideoItem itemVideo : qadVideoItemList) {
            if (!TextUtils.isEmpty(itemVideo.getCachePath()) || !TextUtils.isEmpty(itemVideo.getPlayUrl())) {
                return itemVideo.isVideoWithAlpha();
            }
        }
        return false;
    }

}
