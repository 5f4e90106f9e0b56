/*
 * Runs the transition from the welcome image to an ad image. It takes snapshots of both views (the
 * ad one mirrored), shows the welcome snapshot in a full-screen popup on a black background, and
 * turns it 180 degrees about its vertical centre line. At the halfway point it swaps in the
 * mirrored ad bitmap, which reads the right way round once the half turn is done. The singleton
 * owns a HandlerThread that is created when first needed; setup is posted to it, and the end
 * callback closes the popup and quits the thread, so the next run makes a new one. Threads are
 * started through ThreadHooker, and started directly when ThreadHooker returns false.
 */
package com.tencent.qqlive.qadsplash.welhomeani;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.qadsplash.view.factory.QAdSplashFullScreenPopupWindow;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 启动屏到首页的开屏动效管理器.
 */
public class WelToHomeAnimationManager {

    private static final String TAG = "WelToHomeAnimationManager";

    /**
     * mHandlerThread and mHandler are set together in ensureHandlerThread and cleared together in
     * quitHandlerThread; a null mHandler means no worker thread exists.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    public static class Holder {
        /**
         * Holding the instance in a nested class creates it once, the first time getInstance is
         * called.
         */
        private static final WelToHomeAnimationManager holder = new WelToHomeAnimationManager();

        private Holder() {
        }
    }

    public static WelToHomeAnimationManager getInstance() {
        return WelToHomeAnimationManager.Holder.holder;
    }

    private void ensureHandlerThread() {
        if (mHandler == null) {
            // The uptime suffix gives each new thread a different name.
            mHandlerThread =
                    new HandlerThread(TAG + SystemClock.uptimeMillis());
            startHandlerThreadHooked(mHandlerThread);
            // getLooper waits until the started thread has its looper ready, so the thread must be
            // started before this line.
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    private void quitHandlerThread() {
        if (mHandlerThread != null) {
            // quitSafely lets messages that are already due run before the looper stops; clearing
            // both fields makes ensureHandlerThread build a new thread next time.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
            mHandler = null;
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+",
            "com.tencent.xweb+"})
    public static void startHandlerThreadHooked(HandlerThread handlerThread) {
        // ThreadHooker gets the first attempt; when it returns false, startThreadHooked tries
        // ThreadHooker.startThread and then falls back to a plain start.
        if (!ThreadHooker.startHandlerThread(handlerThread)) {
            startThreadHooked(handlerThread);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void startThreadHooked(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * 启动屏到首页的开屏动效.
     *
     * @param welImage 启动屏图片
     * @param adImage  广告图片
     * @param aniType  动画类型
     */
    public boolean startAnimation(View welImage, View adImage, long duration, int aniType) {
        QAdLog.i(TAG, "startAnimation() aniType: " + aniType);
        // Only ROTATION_Y_CENTER is handled; any other value, including NO, returns false without
        // touching the views.
        if (aniType == WelToHomeAnimationType.ROTATION_Y_CENTER) {
            Bitmap welImageBitmap = QAdViewBitmapUtil.getBitmapFromView(welImage);
            // The ad snapshot is mirrored because after a 180-degree turn the image is seen from
            // behind, which flips it again and makes the ad read correctly.
            Bitmap adImageBitmap = QAdViewBitmapUtil.getLeftRightReverseBitmapFromView(adImage);
            // The pivot is the centre of the welcome snapshot, e.g. 1080x1920 gives (540, 960).
            final float centerX = welImageBitmap.getWidth() / 2.0f;
            final float centerY = welImageBitmap.getHeight() / 2.0f;
            // Turns 0 to 180 degrees with depthZ 0, so the reverse flag adds no z movement, and
            // only the rotation and the density-scaled perspective apply.
            RotationYCenterAnimation anim = new RotationYCenterAnimation(
                    welImage.getResources().getDisplayMetrics().density,
                    0.0f, 180, centerX, centerY, 0.0f, true);
            anim.setDuration(duration);

            // The welcome view's parent must be a ViewGroup; it becomes the popup's parent and
            // supplies the Context.
            startAnimation((ViewGroup) welImage.getParent(), welImageBitmap, adImageBitmap, duration, anim);
            return true;
        }

        return false;
    }


    /**
     * 开始动效.
     *
     * @param parent 动效展示的容器
     * @param welImage 原始图片
     * @param adImage 目标图片
     */
    private void startAnimation(@NonNull final ViewGroup parent, final Bitmap welImage,
                                final Bitmap adImage,
                                final long duration,
                                @NonNull final Animation animation) {
        QAdLog.i(TAG, "startAnimation()");
        // 开启子线程
        ensureHandlerThread();
        // All view creation, animation setup and the popup show run inside this runnable on the
        // worker thread, not on the caller's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "startAnimation() HandlerThread.run");

                final ImageView aniImageView = new ImageView(parent.getContext());
                // The image view starts with the welcome snapshot; the black root background shows
                // around it while it turns edge-on.
                aniImageView.setImageBitmap(welImage);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                FrameLayout rootLayout = new FrameLayout(parent.getContext());
                rootLayout.setBackgroundColor(Color.BLACK);
                rootLayout.addView(aniImageView, params);
                // 创建弹窗
                final QAdSplashFullScreenPopupWindow popupWindow = new QAdSplashFullScreenPopupWindow(parent, rootLayout,
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                // 处理一些事件回调
                MyLinearInterpolator interpolator = new MyLinearInterpolator(new InterpolationListener() {

                    // The flag makes the swap happen once, although the interpolator reports
                    // progress on every frame after the midpoint.
                    private boolean reverse;

                    @Override
                    public void onInterpolation(float value) {
                        // The value is the linear progress; past 0.5 the angle is past 90 degrees
                        // (0.5 gives 90), where the image is edge-on, so the bitmap change is not
                        // visible.
                        if (!reverse && value > 0.5f) {
                            reverse = true;
                            // 达到中间值，切换到广告图片
                            aniImageView.setImageBitmap(adImage);
                        }
                    }
                });


                MyAnimationListener animationListener = new MyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation1) {
                        // 移除弹窗
                        QAdLog.i(TAG, "startAnimation() onAnimationEnd");
                        // Closes the popup and then ends the worker thread, so a later
                        // startAnimation makes a new one.
                        popupWindow.realDisMiss();
                        // 销毁子线程
                        quitHandlerThread();

                    }
                };

                // 配置动画
                animation.setFillAfter(true);
                animation.setInterpolator(interpolator);
                animation.setAnimationListener(animationListener);

                // 启动动画
                rootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        QAdLog.i(TAG, "startAnimation() real startAnimation");
                        aniImageView.startAnimation(animation);
                    }
                });
                QAdLog.i(TAG, "startAnimation() popupWindow.show");
                popupWindow.show();
            }
        });

    }


    /**
     * A linear interpolator that passes each input fraction to the listener before returning it
     * unchanged, which gives a per-frame progress hook.
     */
    public static class MyLinearInterpolator extends LinearInterpolator {

        private final InterpolationListener listener;

        public MyLinearInterpolator(InterpolationListener listener) {
            this.listener = listener;
        }

        @Override
        public float getInterpolation(float x) {
            if (listener != null) {
                listener.onInterpolation(x);
            }
            return super.getInterpolation(x);
        }
    }


    public interface InterpolationListener {

        void onInterpolation(float interpolatedTime);
    }


    public static class MyAnimationListener implements Animation.AnimationListener {

        /**
         * The private constructor means only code inside WelToHomeAnimationManager, such as the
         * anonymous subclass above, can create one; its empty methods let a subclass override only
         * the callbacks it needs.
         */
        private MyAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * SOURCE retention means the annotation exists only at compile time; callers pass these plain
     * int values as aniType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WelToHomeAnimationType {

        int NO = 0;
        int ROTATION_Y_CENTER = 1;
    }
}
