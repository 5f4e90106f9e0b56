// Plain stand-in for the ad widget SDK's slide interaction listener.
package com.tencent.ams.fusion.widget.slideinteractive;

import android.view.MotionEvent;
import android.view.View;

public interface SlideInteractiveListener {
    void onGestureStart();

    void onGestureResult(boolean isSuccess, View targetView, float startYInDp, float endYInDp);

    void onEndAnimationFinish();

    void onTouch(View view, MotionEvent event);
}
