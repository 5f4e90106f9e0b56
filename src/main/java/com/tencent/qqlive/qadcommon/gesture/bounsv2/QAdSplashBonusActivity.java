/*
 * Full-screen activity for the splash bonus page: openActivity puts the page params into an Intent
 * and starts it, and any failure to start is returned as false. The base activity receives the
 * video setup from buildVideoParams and the controller from initPlayerController. buildVideoParams
 * points playback at a local file when one exists and records that in mIsVideoCached, and that
 * flag is passed to the player controller. Touch, configuration and interaction callbacks are
 * forwarded to event collection and monitoring hooks, and destroying the page sends a closing
 * event to QAdDrawGestureManager.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdSplashBonusPageParams;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.player.VideoParams;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class QAdSplashBonusActivity extends QAdBonusBaseActivity<QAdSplashBonusPageParams> {

    private static final String TAG = "QAdSplashBonusActivity";

    /**
     * Set only by buildVideoParams, so it is true for the controller only if video params were
     * built first.
     */
    public boolean mIsVideoCached; // 视频已经缓存到本地

    @HookClass(value = "android.content.Context", scope = Scope.ALL)
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller("startActivity")
    public static void hookContext_startActivity(Activity context, Intent intent) {
        // Marked by weaver annotations as the caller hook for startActivity; it starts the
        // activity and passes any Exception to SimpleTracer.throwOrTrace.
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    /**
     * 打开互动式落地页：
     */
    public static boolean openActivity(Activity context, QAdSplashBonusPageParams pageParams) {
        Intent intent = new Intent(context, QAdSplashBonusActivity.class);
        intent.putExtra("param_page_info", pageParams);
        // A Throwable escaping the hook is logged and turned into a false return, so callers can
        // tell the page did not open.
        try {
            hookContext_startActivity(context, intent);
        } catch (Throwable e) {
            QAdLog.w(TAG, "start bonus activity failed!!");
            return false;
        }
        return true;
    }

    @Override
    public void buildVideoParams(VideoParams videoParams) {
        if(mPageParams == null){
            return;
        }
        videoParams.vid = mPageParams.getVid();
        videoParams.mute = mPageParams.isMutePlay();
        videoParams.volume = mPageParams.getVolumeRatio();
        // The video URL is used as the play source only if it names a file that exists locally;
        // otherwise url is left unset and mIsVideoCached stays false.
        if(QADUtil.isFileExist(mPageParams.getVideoUrl())){
            videoParams.url = mPageParams.getVideoUrl();
            mIsVideoCached = true;
        }
    }

    @Override
    public QAdBonusPagePlayerBaseController initPlayerController(ISplitPagePlayer player, ViewGroup rootView) {
        return new QAdSplashBonusPagePlayerController(this, player, mRootView, mPageParams, mIsVideoCached);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the page fades in when it opens.
        overridePendingTransition(R.anim.fade_in, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends event 7 to the gesture manager after the base class has finished its own teardown.
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(
                this, 7, null);
    }

    @Override
    public boolean isUseDefaultPageId() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the touch before dispatch with a placeholder result, then
        // again after with the real handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isHandle = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isHandle, false);
        return isHandle;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
