/*
 * Portrait bonus page for the interactive focus ad. openActivity launches it with the page
 * parameters as an intent extra. buildVideoParams copies mute, volume, URL and vid from those
 * parameters, and the page's controller is a QAdInteractFocusBonusPlayerController. The page adds
 * a scale-in entry and scale-out exit animation, and after the base teardown it dispatches a bonus
 * page event to QAdDrawGestureManager.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdInteractFocusBonusPageParams;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.player.VideoParams;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class QAdInteractFocusBonusActivity extends QAdBonusBaseActivity<QAdInteractFocusBonusPageParams> {

    private static final String TAG = "QAdFocusBonusActivity";

    /**
     * The wrapper hands any Exception to SimpleTracer.throwOrTrace, so this catch sees only what
     * that call rethrows or non-Exception throwables; true means nothing escaped, not that the
     * page surely opened.
     */
    public static boolean openActivity(Activity activity, QAdInteractFocusBonusPageParams params) {
        Intent intent = new Intent(activity, QAdInteractFocusBonusActivity.class);
        intent.putExtra(PARAM_PAGE_INFO, params);
        try {
            INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_gesture_bounsv2_QAdInteractFocusBonusActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(activity, intent);
        } catch (Throwable throwable) {
            QAdLog.w(TAG, "start bonus activity failed!!");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity的过渡动画
        overridePendingTransition(R.anim.scale_in, 0);
        // Base setup, including reading parameters and starting playback, runs here; if it
        // finishes the page, the orientation request below still executes.
        super.onCreate(savedInstanceState);
        // 设置竖屏方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        // Base teardown releases the player and controller first; only then is the gesture manager
        // told, with a null payload.
        super.onDestroy();
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(this,
                7,
                null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean returnVal = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, returnVal, false);
        return returnVal;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean isUseDefaultPageId() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the no-animation transition
        // the base sets.
        overridePendingTransition(0, R.anim.scale_out);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public void buildVideoParams(VideoParams videoParams) {
        // The base calls this only after a successful parse, so the guard matters only for other
        // callers.
        if (mPageParams == null) {
            return;
        }
        videoParams.mute = mPageParams.isMutePlay();
        videoParams.volume = mPageParams.getVolumeRatio();
        // Both URL and vid are copied; startPlay in the base prefers the URL when it is non-empty.
        videoParams.url = mPageParams.getVideoUrl();
        videoParams.vid = mPageParams.getVid();
    }

    @Override
    public QAdBonusPagePlayerBaseController initPlayerController(ISplitPagePlayer player, ViewGroup rootView) {
        // The rootView argument is not used; mRootView is the same view the base passes in.
        return new QAdInteractFocusBonusPlayerController(this, player, mRootView, mPageParams);
    }

    /**
     * Forwards to Activity.startActivity and passes any Exception to SimpleTracer.throwOrTrace
     * instead of letting it propagate directly.
     */
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @HookCaller(value = "startActivity")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_gesture_bounsv2_QAdInteractFocusBonusActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(Activity instance, Intent intent) {
        Log.d("CommonWeaver","hookContext_startActivity  success");
        try{
            instance.startActivity(intent);
        }catch(Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }
}
