package com.tencent.intervideo.nowproxy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Plain stand-in for the outside live-room plug-in SDK: the host's way of showing the plug-in's loading view.
 */
public interface CustomizedLoading {
    void onShowLoading(Context context, Bundle extra, View loadingView);
}
