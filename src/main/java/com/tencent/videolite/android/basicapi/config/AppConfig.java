package com.tencent.videolite.android.basicapi.config;

import android.content.Context;

public interface AppConfig {

    /**
     * BasicApplication passes this value both as test mode and as the debug flag to BasicConfig.init.
     */
    boolean isEnabled();

    boolean handleUrl(Context context, String url);

    String getChannel();

    int getVersionCode();

    boolean isDebug();

    String getAppName();
}
