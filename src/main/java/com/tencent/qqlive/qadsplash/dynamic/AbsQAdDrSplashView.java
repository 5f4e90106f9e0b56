/*
 * Base splash view for dynamically rendered ads. It forwards click, jump, dialog, launch-way and
 * show events to a presenter, and it handles the window's full-screen state itself. The
 * constructor links view and presenter both ways through attachDrView, so the presenter must be
 * non-null. enterFullScreen records in mNeedHideStatusBar whether it had to add the full-screen
 * flag, and exitFullScreen reads that field to decide whether to remove it, so enter is expected
 * to run before exit.
 */
package com.tencent.qqlive.qadsplash.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.qadsplash.AbsQAdSplashView;
import com.tencent.qqlive.qadsplash.dynamic.presenter.AbsDrSplashPresenter;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.view.QADSplashLayout;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class AbsQAdDrSplashView extends AbsQAdSplashView {
    private static String TAG = "[SplashDR]AbsQAdDrSplashView";

    public AbsDrSplashPresenter mViewPresenter;
    public Context mContext;
    /**
     * True only when enterFullScreen found the window not yet full screen and added
     * FLAG_FULLSCREEN itself.
     */
    public boolean mNeedHideStatusBar;

    public AbsQAdDrSplashView(@NonNull Context context, AbsDrSplashPresenter viewPresenter) {
        super(context);
        this.mContext = context;
        this.mViewPresenter = viewPresenter;
        // Registers this view with the presenter; the presenter is dereferenced here, so passing
        // null throws.
        viewPresenter.attachDrView(this);
    }

    @Override
    public void onClickLeaveSplashView(boolean isOpenSplashClickPage) {
        mViewPresenter.onClickLeaveSplashView(isOpenSplashClickPage);
    }

    @Override
    public void onClickLeaveSplashViewImmediately() {
        mViewPresenter.onClickLeaveSplashViewImmediately();
    }

    @Override
    public void setLaunchWay(String launchWay) {
        mViewPresenter.setLaunchWay(launchWay);
    }

    @Override
    public void onBeforeJump(int type) {
        mViewPresenter.onBeforeJump(type);
    }

    @Override
    public void onClickDialogShow() {
        QAdLog.d(TAG, "onClickDialogShow");
        mViewPresenter.onDialogShow();
    }

    @Override
    public void informSplashAnimFinished() {
        mViewPresenter.informSplashAnimFinished();
    }

    @Override
    public QADSplashLayout getQadSplashLayout() {
        // No layout of that type backs this view, so callers must handle a null result.
        return null;
    }

    @Override
    public void setLogoView(View view, FrameLayout.LayoutParams params) {

    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        QAdLog.d(TAG, "onPause");
    }

    @Override
    public void onPause() {
        QAdLog.d(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        QAdLog.d(TAG, "onDestroy");
    }

    @Override
    public void showSplashAd() {
        mViewPresenter.showSplashAd();
    }

    /**
     * Hides the navigation bar with sticky immersive mode. For an Activity context it then also
     * sets FLAG_FULLSCREEN and lets the window draw past the screen insets.
     */
    public void enterFullScreen() {
        if (mContext == null) {
            QAdLog.w(TAG, "can not enter full screen because mContext is null!");
            return;
        }

        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, so below that level the method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT < 19) {
            QAdLog.w(TAG, "can not enter full screen because sdk version to low! SDK_VERSION = " + android.os.Build.VERSION.SDK_INT);
            return;
        }

        QAdLog.i(TAG, "Begin enter full screen!");
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        setSystemUiVisibility(flag);

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            boolean isCurrentFullscreen = (lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
            QAdLog.d(TAG, "enterFullScreen, isCurrentFullscreen: " + isCurrentFullscreen);
            // Example: if the host activity already had FLAG_FULLSCREEN, this becomes false, and
            // exitFullScreen later leaves the flag in place so the host keeps its own full-screen
            // mode.
            mNeedHideStatusBar = !isCurrentFullscreen;
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Makes the system UI visible again, then clears the window flags only when this view had
     * added them or the splash is linked with a focus ad.
     */
    public void exitFullScreen() {
        QAdLog.i(TAG, "exitFullScreen step 1 ");

        // Uses the same API 19 bound as enterFullScreen, so both methods act on the same devices.
        if (android.os.Build.VERSION.SDK_INT < 19 || mContext == null) {
            QAdLog.i(TAG, "exitFullScreen failed, sdkversion = " + android.os.Build.VERSION.SDK_INT);
            return;
        }
        QAdLog.i(TAG, "exitFullScreen step 2");
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Huawei devices on API 28+ keep the window flags unchanged
        if (AdCheckUtils.isHuawei() && android.os.Build.VERSION.SDK_INT >= 28) {
            return;
        }

        if (mContext instanceof Activity && (mNeedHideStatusBar || QAdLinkageSplashManager.INSTANCE.isLinkageWithFocusAd)) {
            Activity activity = (Activity) mContext;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
