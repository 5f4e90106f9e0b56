/*
 * Drives the splash-ad flow end to end in a test activity. onCreate goes fullscreen and shows a
 * placeholder layout. On an IO thread it then starts QADSplashManager, registers a load-animation
 * listener and requests a splash ad. When the ad starts, the splash view is built on the UI
 * thread, given a bottom logo strip and set as the content. The activity finishes when the ad ends
 * or no ad is returned. The animation listener overlays a blue fading view for about two seconds,
 * removes it, and tells the splash view the host animation finished.
 */
package com.tencent.qqlive.qadsplash.test;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadsplash.AbsQAdSplashView;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.splash.OnQADLoadAnimationListener;
import com.tencent.qqlive.qadsplash.splash.OnQADSplashAdShowListener;
import com.tencent.qqlive.qadsplash.splash.QADSplashAdViewCreater;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.QADSplashManager;
import com.tencent.qqlive.qadsplash.splash.SplashSelOrderRequest;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;

public class TestWelcomeActivity extends Activity {
    private static final String TAG = "TestWelcomeActivity";
    /**
     * Assigned on the UI thread in onStart and read or cleared from the animation listener; it
     * stays null until an ad starts.
     */
    private AbsQAdSplashView splashView;

    private void drawSplashLogo(final AbsQAdSplashView root) {
        if (root == null)
            return;
        // The logo strip height scales with screen width at 288/1080: a width of 1080 gives 288 px
        // and 720 gives 192 px.
        double screenWidth = QAdScreenInfoUtil.getWidth();
        // A negative width is clamped to 0, which yields a zero-height strip.
        screenWidth = (screenWidth >= 0 ? screenWidth : 0);
        double circleThickness = screenWidth * 288 / 1080;
        // The cast truncates, so for example 200.5 becomes 200 px; the strip spans the full width
        // and is pinned to the bottom.
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) circleThickness);
        listParams.gravity = Gravity.BOTTOM;

        ImageView appIconImageView = new ImageView(this);
        appIconImageView.setImageResource(R.mipmap.splash_logo_video);
        appIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        appIconImageView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams mImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The image fills the width, keeps its aspect ratio through FIT_CENTER and
        // adjustViewBounds, and sits centred in the strip.
        mImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout logoLayout = new RelativeLayout(this);
        logoLayout.addView(appIconImageView, mImageLayoutParams);
        root.addView(logoLayout, listParams);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开屏先全屏显示
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // This check feeds only the log line; the flag is set below either way.
        boolean isFullScreen = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        QAdLog.d(TAG, "enterFullScreen, isCurrentFullscreen: " + isFullScreen);
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // Lets the window lay out beyond the normal screen limits for the fullscreen splash.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.test_welcome_layout);
        // Starting the manager and requesting the ad happen off the main thread; every view change
        // is posted back with runOnUiThread.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QADSplashManager.getInstance().start(TestWelcomeActivity.this);
                QADSplashHelper.setOnQADLoadAnimationListener(new OnQADLoadAnimationListener() {
                    @Override
                    public void onLoadAnim(boolean isLoadFinish, int loadFinishReason, boolean existWebLoadAd) {
                        // When loading did not finish, the splash view is told at once that the
                        // animation is done and the reference is dropped, so no host animation
                        // plays.
                        if (!isLoadFinish) {
                            splashView.informSplashAnimFinished();
                            splashView = null;
                            // 闭屏了不写动画
                            return;
                        }
                        // 这里的view是本地动画播放的view，您可以在这里挂载自己的view播放动画
                        /*要求最终保证有addView和removeView操作（所有的线程都运行结束后）*/
                        final View[] animView = new View[1];
                        // A second IO task carries the sleeps so that neither the listener's
                        // thread nor the UI thread is blocked.
                        QAdThreadManager.INSTANCE.execIo(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A short 100 ms delay comes before the overlay is added.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                TestWelcomeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The single-element array lets the two UI-thread
                                        // runnables share the view that the first creates.
                                        animView[0] = new View(TestWelcomeActivity.this);
                                        animView[0].setBackgroundColor(Color.BLUE);
                                        animView[0].setOnClickListener(new View.OnClickListener(){

                                            @Override
                                            public void onClick(View v) {
                                                EventCollector.getInstance().onViewClickedBefore(v);
                                                Log.d(TAG, "anim view clicked.");
                                                EventCollector.getInstance().onViewClicked(v);
                                            }
                                        });
//                                        动画可以根据演示版本，自己切换需要的动画，透明度动画声明一个Alpha渐变透明度动画对象
                                        Animation animation1 = new AlphaAnimation(1.0f, 0.5f);
                                        //设置动画执行的时间
                                        animation1.setDuration(2000);
                                        //将动画添加到view中
                                        animView[0].startAnimation(animation1);
                                        // Added on top of the current content, filling the window,
                                        // so it covers the splash view while it fades from full to
                                        // half opacity.
                                        TestWelcomeActivity.this.addContentView(animView[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        ToastUtil.showToastShort("APP Animation playing...");
                                    }
                                });

                                try {
                                    // Waits about as long as the 2000 ms alpha animation before
                                    // removing the overlay.
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                TestWelcomeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The parent check removes the overlay only if it was
                                        // actually added; ViewHooker is notified before the real
                                        // removeView call.
                                        if (animView[0] != null && animView[0].getParent() != null) {
                                            ViewHooker.onRemoveView((ViewGroup) animView[0].getParent(), animView[0]);
                                            ((ViewGroup) animView[0].getParent()).removeView(animView[0]);
                                        }
                                        // splashView may already be cleared by the not-finished
                                        // branch; otherwise this signals the end of the host
                                        // animation.
                                        if (splashView != null) {
                                            splashView.informSplashAnimFinished();
                                        }
                                    }
                                });

                            }
                        });
                    }
                });

                // Requests an ad with launch type 1 and select source 1.
                SplashSelOrderRequest request = SplashSelOrderRequest.builder()
                        .launchType(1)
                        .selectSource(1)
                        .build();
                QADSplashManager.getInstance().requestSplashQAd(request, new OnQADSplashAdShowListener() {
                    @Override
                    public void onStart(final QADSplashAdViewCreater qadSplashAdViewCreater) {
                        QAdLog.i(TAG, "QADSplashManager --> start");
                        // 显示前回到主线程
                        TestWelcomeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view is created on the UI thread, and the logo is drawn
                                // before showSplashAd so it is part of the view once shown;
                                // setContentView replaces the placeholder layout.
                                splashView = qadSplashAdViewCreater.createSplashAdView(TestWelcomeActivity.this);
                                drawSplashLogo(splashView);
                                splashView.showSplashAd();
                                setContentView(splashView);
                            }
                        });

                    }

                    @Override
                    public void onJump() {
                    }

                    @Override
                    public void onEnd(int endReason) {
                        // Both the end of the ad and the no-ad case close the activity.
                        finish();
                    }

                    @Override
                    public void onNonAd() {
                        finish();
                    }

                    @Override
                    public void onSplashWillShow(int adType) {

                    }

                    @Override
                    public void clearStartHomeTask() {

                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The splash helper needs the activity's resume and stop events to track splash state.
        QADSplashHelper.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        QADSplashHelper.onStop(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each event twice: before dispatch, and after with the real handled
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // The monitor is notified before the framework handles the interaction.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
    @Override
    public void unregisterReceiver(final BroadcastReceiver receiver) {
        // An IllegalArgumentException from unregistering is swallowed unless ReThrowUtils asks for
        // it to be rethrown; other exceptions pass through.
        try {
            super.unregisterReceiver(receiver);
        }catch (IllegalArgumentException e){
            if(ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)){
                throw e;
            }
        }
    }
}
