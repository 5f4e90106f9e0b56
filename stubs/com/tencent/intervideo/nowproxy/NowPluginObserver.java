package com.tencent.intervideo.nowproxy;

import android.os.Bundle;
import android.view.View;

/**
 * Plain stand-in for the outside live-room plug-in SDK: the plug-in's room and loading-view events.
 */
public interface NowPluginObserver {
    void onEnterRoom(Bundle extra);

    void onExitRoom(Bundle extra);

    void onEnterAvPlugin(Bundle extra);

    void onCloseLoadingView();

    void onLoadingViewCreated(View loadingView);
}
