/*
 * Static entry point for creating loop ads, logging under one shared tag; createLoopAd logs an
 * error and returns null when the context is null.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;

public class LoopAdFactory {

    private static String logTag = "MediaPlayerMgr";

    public static PlayerCallback createLoopAd(Context context, ITVKVideoViewBase videoViewBase) {
        if (context == null) {
            Logger2.e(logTag, "createVideoLoopAdBase, context is null ");
            return null;
        }
        return null;
    }

    public static void logInfo(String msg) {
    }

    public static void reset() {
    }


}
