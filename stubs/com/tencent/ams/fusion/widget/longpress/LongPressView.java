// Plain stand-in for the ad widget SDK's long-press view: an empty frame that keeps its settings and listener.
package com.tencent.ams.fusion.widget.longpress;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;

public class LongPressView extends FrameLayout {

    private LongPressListener mListener;

    public LongPressView(Context context) {
        super(context);
    }

    public void setLongPressDuration(int durationMs) {
    }

    public void setLongPressAreaExpand(float multiply) {
    }

    public void setTitle(String title) {
    }

    public void setSubTitle(String subTitle) {
    }

    public void setHeartColor(String color) {
    }

    /**
     * Only stored: with start() empty, unlike the SDK view, no long press is ever reported.
     */
    public void setLongPressListener(LongPressListener listener) {
        mListener = listener;
    }

    public PointF getLongPressCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }
}
