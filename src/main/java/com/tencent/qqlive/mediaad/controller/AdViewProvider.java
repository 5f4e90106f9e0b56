/*
 * Hands out ad video views through a factory held in a static volatile field; getAdView returns
 * null while no factory is set.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;

public class AdViewProvider {

    private volatile static AdViewFactory provider;
    public static QAdBaseVideoView getAdView(Context context){
        if(provider != null){
            return provider.createVideoView(context);
        }
        return null;
    }
}
