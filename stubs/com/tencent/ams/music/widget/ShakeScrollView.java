// Plain stand-in for the ad widget SDK's shake-scroll view: an empty frame that keeps its listeners.
package com.tencent.ams.music.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ShakeScrollView extends FrameLayout {

    public interface ShakeScrollListener {
        void onInit(double initialDegree);

        void onDegreeChanged(double startDegree, double currentDegree);

        void onScrollDistance(int currentDistance, int allDistance);

        void onScrollStateChanged(ShakeScrollState state);

        void onScrollComplete();
    }

    private OnJumpListener mOnJumpListener;
    private ShakeScrollListener mShakeScrollListener;

    public ShakeScrollView(Context context) {
        super(context);
    }

    public void setOnJumpListener(OnJumpListener listener) {
        mOnJumpListener = listener;
    }

    public void setShakeScrollListener(ShakeScrollListener listener) {
        mShakeScrollListener = listener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
