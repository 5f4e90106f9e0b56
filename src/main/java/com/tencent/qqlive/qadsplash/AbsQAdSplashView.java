/*
 * Abstract FrameLayout base for the splash ad view. Subclasses implement showing, leaving,
 * lifecycle, logo and jump hooks. The only concrete behaviour is a single first-draw listener,
 * which onSplashAdFirstShow invokes through the view's message queue.
 */
package com.tencent.qqlive.qadsplash;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.view.QADSplashLayout;

public abstract class AbsQAdSplashView extends FrameLayout {

    public abstract QADSplashLayout getQadSplashLayout();

    /**
     * 展示开屏广告
     */
    public abstract void showSplashAd();

    /**
     * 点击后离开开屏页
     */
    public abstract void onClickLeaveSplashView(boolean isDissVideo);

    /**
     * 点击后立即离开开屏页
     */
    public abstract void onClickLeaveSplashViewImmediately();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void setLogoView(View view, FrameLayout.LayoutParams layoutParams);

    public abstract void setLaunchWay(String launchWay);

    public abstract Context getActivityContext();

    /**
     * 点击弹窗弹出时回调
     */
    public abstract void onClickDialogShow();

    public abstract void informSplashAnimFinished();

    public abstract void onDestroyView();

    public abstract void onBeforeJump(int jumpStatus);

    /**
     * The post defers the callback to a later pass of the UI message queue instead of running it
     * inside the caller. The listener is read when the runnable runs, so a listener set before
     * then still fires, and a null one is skipped.
     */
    public void onSplashAdFirstShow() {
        post(new Runnable() {
            @Override
            public void run() {
                if (null != firstOnDraw) {
                    firstOnDraw.firstOnDraw();
                }
            }
        });
    }

    public AbsQAdSplashView(@NonNull Context context) {
        super(context);
    }

    /**
     * Holds only one listener; each setFirstOnDraw call replaces the previous one.
     */
    private FirstOnDraw firstOnDraw;

    public interface FirstOnDraw {
        void firstOnDraw();
    }

    public void setFirstOnDraw(FirstOnDraw firstOnDraw) {
        this.firstOnDraw = firstOnDraw;
    }
}
