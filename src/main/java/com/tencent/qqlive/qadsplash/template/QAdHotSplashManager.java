/*
 * Decides whether a hot-start splash ad should open when the app returns to the foreground, and
 * opens QAdHotSplashActivity when it should. init registers a QAdSplashLifeCycle with this
 * singleton as its observer, which then calls onAppForeground and onAppBackground. onAppBackground
 * stamps the time that checkBackTime later compares against the configured minimum.
 * setWelcomePageRunning tracks the cold-start welcome page, which blocks the hot splash while it
 * runs and resets the first-start flag. checkCondition runs a chain of gates in a fixed order, and
 * any of them can veto the launch; onAdExposure stores the exposure time that the
 * exposure-interval gate reads.
 */
package com.tencent.qqlive.qadsplash.template;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.QADSplashManager;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * splash热启动逻辑管理类
 */
public class QAdHotSplashManager implements ISplashLifeCycleObserver {
    public static final String TAG = "QAdHotSplashManager";

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way in, and every
     * field below is state shared by all lifecycle callbacks.
     */
    private static QAdHotSplashManager mManager = new QAdHotSplashManager();
    // 最近一次切后台的时间戳
    private long mLastCheckTime = 0;
    // 是否正在显示欢迎页逻辑
    private boolean mIsWelcomePageRunning = true;
    // 是否是第一次打开app
    private boolean mIsFirstStart = true;
    // 是否强制显示热启广告
    private boolean mIsForceHotSplashShow = false;
    // 闪屏页面停留时间，用于上报
    private long mColdStartStayTime;

    /**
     * Starts the activity through the application context and catches any Exception, handing it to
     * SimpleTracer.throwOrTrace instead of throwing to the caller; startHotSplashAdActivity
     * launches through here.
     */
    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_template_QAdHotSplashManager_com_tencent_submarine_aoputil_CommonWeaver_startActivity(Application context, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try{
            context.startActivity(intent);
        }catch (Exception e){
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    /**
     * 检查是否通过了切后台时长的检查
     * @return true表示需要展示热启广告
     */
    private boolean checkBackTime() {
        //判断是否满足入参的检查条件
        long backTime = System.currentTimeMillis() - mLastCheckTime;
        int hotLaunchAdMinBackgroundTime = QAdSplashConfigInstance.getHotLaunchAdMinbackgroundTimeConfig() * 1000; //配置

        QAdLog.i(TAG, "checkCondition, backTime:" + backTime + ", hotLaunchAdMinBackgroundTime: " + hotLaunchAdMinBackgroundTime);
        // The config is in seconds and becomes milliseconds; with 30 it gives 30000, so an absence
        // of exactly 30000 ms still fails because of <=, and only 30001 ms or more passes. Before
        // the first onAppBackground, mLastCheckTime is 0, so backTime is the whole epoch time and
        // this check passes.
        if (backTime <= hotLaunchAdMinBackgroundTime) {
            QAdLog.i(TAG, "checkCondition, backTime not enough");
            SplashChainReportHelper.reportLaunchCallSdkInfo(2, 3);
            return false;
        }

        OVBSplashDevReport.reportLaunch("183");
        return true;
    }

    /**
     * 检查冷启闪屏逻辑是否正常
     * @return 返回true代表冷启逻辑正常，需要走热启逻辑，否则不执行热启逻辑
     */
    private boolean checkColdSplashPlaying() {
        if (mIsWelcomePageRunning) { //前台热启，要保证冷启闪屏逻辑正常，如果正在冷启上跑着，就不走热启逻辑了，以及发生冷启返回前台的特殊情况
            QAdLog.i(TAG, "checkCondition, show welcome page");
            SplashChainReportHelper.reportLaunchCallSdkInfo(2, 6);
            return false;
        }
        OVBSplashDevReport.reportLaunch("180_4");
        return true;
    }

    /**
     * 检查是否符合匹配规则, 用于判断是否需要走热启动闪屏逻辑, activity是front-activity
     */
    private boolean checkCondition(Activity activity) {

        OVBSplashDevReport.reportLaunch("180");

        //不是腾讯体育宿主时，第一次不走热启广告
        if (!OVBQQSportsUtil.isHostAppQQSports() && mIsFirstStart) {
            // Uses up the first-start flag: the first foreground after the welcome page starts is
            // skipped, and the next one is checked normally.
            QAdLog.i(TAG, "checkCondition, first start");
            mIsFirstStart = false;
            return false;
        }

        OVBSplashDevReport.reportLaunch("180_1");
        // 判断是否隐藏闪屏
        if (QAdSplashConfigInstance.isSplashClosed()) {
            QAdLog.i(TAG, "checkCondition, splash close");
            SplashChainReportHelper.reportLaunchCallSdkInfo(2, 1);
            return false;
        }

        OVBSplashDevReport.reportLaunch("180_2");
        // 判断热启动开关
        if (!QAdSplashConfigInstance.getEnableHotStartSplash()) {
            QAdLog.i(TAG, "checkCondition, hot splash close");
            SplashChainReportHelper.reportLaunchCallSdkInfo(2, 2);
            return false;
        }

        OVBSplashDevReport.reportLaunch("180_3");
        // 冷热启冲突检测
        if (OVBQQSportsUtil.isHostAppQQSports()) {//腾讯体育单独检测
            // For this host the background-time check runs first, and the welcome-page check
            // applies only when the configured minimum is under 30 seconds; a 60 s minimum skips
            // checkColdSplashPlaying entirely.
            if (!checkBackTime())//切后台时间检测
                return false;
            if (QAdSplashConfigInstance.getHotLaunchAdMinbackgroundTimeConfig() * 1000 < 30000//热启动切后台时间小于30秒
                    && !checkColdSplashPlaying()) //冷启闪屏逻辑检查
                return false;
        } else {
            if (!checkColdSplashPlaying()) //冷启闪屏逻辑检查
                return false;
        }

        // 不启动热启闪屏页面的启动
        if (activity instanceof QAdHotSplashActivity) {
            // The front activity is the hot splash itself, so a second launch is not started.
            QAdLog.i(TAG, "checkCondition, show hot splash");
            SplashChainReportHelper.reportLaunchCallSdkInfo(2, 6);
            return false;
        }

        OVBSplashDevReport.reportLaunch("180_5");
        // A forced show still has to pass every veto above, but it skips the host-app hook and the
        // later time gates. The flag is one-shot: it is cleared here and also on every
        // onAppBackground.
        if (mIsForceHotSplashShow) {
            mIsForceHotSplashShow = false;
            return true;
        }

        OVBSplashDevReport.reportLaunch("181");
        QAdSplashTemplateInfo.IHostAppHotSplashCheckCondition hostAppHotSplashCheckCondition =
                QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().getHostAppHotSplashCheckCondition();

        // The host app can add its own veto through the template info; a null hook adds no extra
        // condition.
        if (hostAppHotSplashCheckCondition != null && !hostAppHotSplashCheckCondition.checkCondition()) {
            return false;
        }

        OVBSplashDevReport.reportLaunch("182");
        //检测切后台时间
        if (!OVBQQSportsUtil.isHostAppQQSports() && !checkBackTime()) {//腾讯体育上面已经检测过了，不再重复检测
            return false;
        }

        //热启动广告曝光间隔内不重复触发
        boolean hotSplashExposeInternalEnable = OVBQQSportsUtil.isHostAppQQSports() ?
                QAdSplashConfig.sSplashHotStartExposeInternalEnable.get()
                : false;
        // Only active when isHostAppQQSports() is true and the config flag is on. With no stored
        // exposure, savedTime is -1 and the interval is huge, so the gate passes. With a 600 s
        // config and the last exposure 300000 ms ago, 300000 < 600000 and the launch is blocked.
        if (hotSplashExposeInternalEnable) {
            OVBSplashDevReport.reportLaunch("184");
            long currentTime = System.currentTimeMillis();
            long savedTime = QADStorage.getLong("ad_exposure_time", -1);
            long exposureInternal = currentTime - savedTime;
            int exposeInternalTime = QAdSplashConfig.sSplashHotStartExposeInternalTime.get();
            long exposureInternalMin = exposeInternalTime * 1000;
            QAdLog.i(TAG, "checkCondition, exposureInternal:" + exposureInternal + ", exposureInternalMin: " + exposureInternalMin);
            if (exposureInternal < exposureInternalMin) {
                return false;
            }
            OVBSplashDevReport.reportLaunch("185");
        }
        OVBSplashDevReport.reportLaunch("186");

        return true;
    }

    private QAdHotSplashManager() {
    }

    public static QAdHotSplashManager getInstance() {
        return mManager;
    }

    /**
     * 启动热启动闪屏页面
     */
    private void startHotSplashAdActivity() {
        try {
            OVBSplashDevReport.reportLaunch("187");
            // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
            // required to start an activity from it.
            Intent intent = new Intent(QADUtilsConfig.getAppContext(), QAdHotSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_template_QAdHotSplashManager_com_tencent_submarine_aoputil_CommonWeaver_startActivity(QADUtilsConfig.getAppContext(), intent);
        } catch (Throwable e) {
            // Any Throwable is logged and reported with its message, so a failed launch does not
            // break the foreground callback.
            QAdLog.e(TAG, e);
            OVBSplashDevReport.reportOnlineCostTime(2, "188", e.getMessage());
        }
    }

    /**
     * onAppBackground clears this flag, so it only takes effect if it is set after the app has
     * gone to the background and before the next onAppForeground.
     */
    public void forceHotSplashShow() {
        mIsForceHotSplashShow = true;
    }

    /**
     * 初始化热启动闪屏监听
     */
    public void init() {
        // When both conditions hold, no callbacks are registered here, so onAppForeground and
        // onAppBackground run only if other code calls them.
        if (OVBQQSportsUtil.isHostAppQQSports()
                && QAdSplashConfig.sSplashHostAppLifeCycleObserver.get()) { //腾讯体育后台监听
            return;
        }
        Application context = QADUtilsConfig.getAppContext();
        // Each call registers another callback instance, and that constructor also registers a
        // screen-off receiver.
        context.registerActivityLifecycleCallbacks(new QAdSplashLifeCycle(this));
    }

    @Override
    public void onAppForeground(Activity activity) {
        QAdLog.i(TAG, "onAppForeground");
        // Order selection is reset on every foreground except while the first-start flag is set,
        // that is, except the first foreground after the welcome page starts.
        if (!mIsFirstStart) {
            QADSplashHelper.resetOrderSelect(); // 唤起闪屏重新选单
        }

        //体育特殊处理 开启请求预加载
        if (OVBQQSportsUtil.isHostAppQQSports()) {
            // The preload request is sent before the show decision, whether or not the hot splash
            // ends up opening.
            QADSplashManager.getInstance().requestPreloadOrder("2", true);
        }
        // 检测是否需要展示闪屏（广告）
        if (checkCondition(activity)) {
            startHotSplashAdActivity();
        }
    }

    @Override
    public void onAppBackground(Activity activity) {
        QAdLog.i(TAG, "onAppBackground");
        // This timestamp is the starting point for checkBackTime on the next foreground.
        mLastCheckTime = System.currentTimeMillis();
        mIsForceHotSplashShow = false;
    }

    public void setWelcomePageRunning(boolean isRunning) {
        // Starting the welcome page records elapsedRealtime. The running-to-stopped transition
        // reports the elapsed duration once. Because mIsWelcomePageRunning starts true, the first
        // false call also reports, but only if a start was recorded; 0 means none was recorded.
        if (isRunning) {
            OVBSplashDevReport.reportLaunch("141_1");
            mColdStartStayTime = SystemClock.elapsedRealtime(); //记录冷启动开始时间
        } else {
            if (mIsWelcomePageRunning) {
                OVBSplashDevReport.reportLaunch("141_2");
                if (mColdStartStayTime > 0) {
                    long duration = SystemClock.elapsedRealtime() - mColdStartStayTime; //冷启动时间
                    QAdLog.i(TAG, "setWelcomePageRunning, time:" + duration);
                    //上报冷启动时间
                    OVBSplashDevReport.reportOnlineCostTime(1, "141_0", duration);
                }
            }
        }
        QAdLog.i(TAG, "setWelcomePageRunning, isWelcomePageRunning:" + isRunning);
        // Assigned after the report, so the check above sees the previous value, and a repeated
        // false call skips the report.
        mIsWelcomePageRunning = isRunning;
        if (isRunning) { //欢迎页启动时重置首次启动标记
            mIsFirstStart = true;
        }
    }

    public void onAdExposure() {
        long exposureTime = System.currentTimeMillis();
        QAdLog.i(TAG, "onAdExposure time: " + exposureTime);
        // Stored under the same key that checkCondition reads for the exposure-interval gate.
        QADStorage.putLong("ad_exposure_time", exposureTime);
    }

}
