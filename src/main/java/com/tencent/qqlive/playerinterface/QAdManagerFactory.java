package com.tencent.qqlive.playerinterface;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Creates the in-player ad manager for a player's video view.
 */
public class QAdManagerFactory {

    public static IQAdManager createAdManager(Context context, ViewGroup videoView) {
        return new QAdManager(context, videoView);
    }
}
