package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told what happens in the split screen H5 half page.
 */
public interface ISplitScreenWebViewCallback {

    void enableInterceptClickEvent(boolean intercept);

    void onCloseSplitScreen(int animType);

    void onH5Touch(View v, MotionEvent event);
}
