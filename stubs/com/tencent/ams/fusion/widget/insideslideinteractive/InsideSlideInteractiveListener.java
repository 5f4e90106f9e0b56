// Plain stand-in for the ad widget SDK's in-feed slide gesture listener.
package com.tencent.ams.fusion.widget.insideslideinteractive;

import android.view.MotionEvent;
import android.view.View;

public interface InsideSlideInteractiveListener {
    void onGestureStart();

    void onTouch(View target, MotionEvent event);

    void onGestureResult(boolean result, View target, float offsetX, float offsetY, float angle, float distance);
}
