/*
 * Full-screen activity that hosts the hot splash ad. onCreate builds a FrameLayout root, paints it
 * with the background resource from the template config, and hands it to a QAdSplashOrderSelector
 * that runs the splash. The activity registers itself as that selector's callback and finishes
 * itself when onSplashClose arrives. Lifecycle callbacks are forwarded to the selector, and system
 * bars are hidden whenever the window gains focus. Touch and configuration events are passed to
 * EventCollector.
 */
package com.tencent.qqlive.qadsplash.template;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdHotSplashActivity extends QADBaseActivity implements QAdSplashOrderSelector.ICallback {
    private static final String TAG = "QAdHotSplashActivity";
    private QAdSplashOrderSelector mSplashOrderSelector = null;
    private FrameLayout mRootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OVBSplashDevReport.reportLaunch("189");
        enableCutoutMode();
        mRootView = new FrameLayout(this);
        // The root view must already exist here, because setBackGround returns early when
        // mRootView is null.
        setBackGround();
        setContentView(mRootView);
        initView();
        QAdVideoReportUtils.setVrPageId(this, "page_ad_splash");
    }

    /**
     * Android 9.0及以上使用 LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
     */
    private void enableCutoutMode() {
        // On API 28 and above, content may extend into a display cutout on the short screen edges,
        // so the splash can fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * 从模板配置中获取热开屏背景
     */
    private void setBackGround() {
        QAdLog.d(TAG, "setBackGround");
        IQADSplashTemplateConfig templateConfig = QAdSplashTemplateManager.getInstance().getConfig();
        if (templateConfig == null) {
            QAdLog.i(TAG,"setBackGround, templateConfig == null");
            return;
        }
        // Each early return leaves the root without a background: no config, a resource id of 0 or
        // less, or no root view.
        int resId = templateConfig.getBackgroundResource(2);
        if (resId <= 0) {
            QAdLog.i(TAG,"setBackGround, backgroundResource <= 0");
            return;
        }
        if (mRootView == null) {
            QAdLog.i(TAG,"setBackGround, mRootView == null");
            return;
        }
        mRootView.setBackgroundResource(resId);
    }

    private void initView() {
        QAdLog.d(TAG, "initView");
        OVBSplashDevReport.reportLaunch("190");
        // The selector is created only here, so the lifecycle forwards below depend on onCreate
        // having completed. The argument 2 is the same value passed to getBackgroundResource and
        // reportOnlineCostTime.
        mSplashOrderSelector = new QAdSplashOrderSelector(this, mRootView);
        mSplashOrderSelector.setCallback(this);
        mSplashOrderSelector.executeQAdSplash(2);
    }

    @Override
    public void onBackPressed() {
        // 开屏期间屏蔽返回键
    }

    @Override
    public void onSplashClose(int type) {
        // Passing 0, 0 right after finish() removes the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSplashOrderSelector.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSplashOrderSelector.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSplashOrderSelector.onResume();
    }

    @Override
    public void onSplashWillShow(int type) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            QAdLog.d(TAG, "onWindowFocusChanged");
            View decorView = getWindow().getDecorView();
            // Hides the status and navigation bars in sticky immersive mode, so bars the user
            // swipes in hide again by themselves. The layout flags keep content laid out as if the
            // bars were absent.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            //延迟再次设置全屏标记
            decorView.postDelayed(() -> {
                // Reapplies the same flags 500 ms after focus is gained, undoing anything that
                // reset them in that interval.
                QAdLog.d(TAG, "onWindowFocusChanged post");
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }, 500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selector's onDestroy runs before its onDestroyView. The cost time is then reported
        // under "111_end_time".
        mSplashOrderSelector.onDestroy();
        mSplashOrderSelector.onDestroyView();
        OVBSplashDevReport.reportOnlineCostTime(2, "111_end_time",
                SplashChainReportHelper.getCallSplashSdkDurationUntilNow());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //report.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 这里只用传 Activity 的 onTouch 事件
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        // EventCollector is called twice: once before dispatch with false, then after with super's
        // actual result, and the final flag marks which call is which.
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onUserInteraction() {
        // SilentCallMonitor is notified before the default interaction handling runs.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public boolean isUseDefaultPageId() {
        return false;
    }
}
