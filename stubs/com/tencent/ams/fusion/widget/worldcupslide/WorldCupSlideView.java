// Plain stand-in for the ad widget SDK's world-cup slide view: an empty frame that keeps its settings and callback.
package com.tencent.ams.fusion.widget.worldcupslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class WorldCupSlideView extends FrameLayout {

    public interface CallBack {
        void onInteractStart(float x, float y);

        void onInteractSuccess(float x, float y);

        void onInteractFail(int reason, float x, float y);

        void onAnimationFinish();

        void onError(int errorCode);
    }

    private CallBack mCallBack;

    public WorldCupSlideView(Context context) {
        super(context);
    }

    public void setMainIcon(Bitmap bitmap) {
    }

    public void setHotArea(int left, int top, int right, int bottom) {
    }

    /**
     * Only stored: start() is empty, so unlike the SDK view no interaction or error is ever
     * reported.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setSlideThreshold(int threshold) {
    }

    public void setText(String title, String subTitle) {
    }

    public void start() {
    }

    public void pauseAnimation() {
    }

    public void resumeAnimation() {
    }

    public void stop() {
    }
}
