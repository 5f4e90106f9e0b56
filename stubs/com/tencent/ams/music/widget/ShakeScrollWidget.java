// Plain stand-in for the ad widget SDK's shake-scroll widget built from a ShakeScrollConfig.
package com.tencent.ams.music.widget;

import android.content.Context;

public class ShakeScrollWidget extends ShakeScrollView {

    // The widget's ShakeScrollConfig; typed Object so this stand-in builds without it.
    private final Object mConfig;

    public ShakeScrollWidget(Context context, Object config) {
        super(context);
        mConfig = config;
    }
}
