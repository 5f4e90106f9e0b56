/*
 * Puts the integral reward feature behind a runtime switch, initializes its login, web view,
 * app-log, ad and integral modules, and opens the reward center page. The singleton keeps an init
 * flag that callers set through setHasInit. openRewardCenter refuses to run until that flag is
 * true, while openRewardCenterActivity skips those checks and only requires a logged-in user.
 * After the page opens successfully, an agreement prompt is scheduled on the top activity.
 */
package com.tencent.qqlive.panglecomplex;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.MainThread;

import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.tencent.qqlive.panglecomplex.aggrement.AgreementViewHelper;
import com.tencent.qqlive.panglecomplex.login.PangleLoginManager;
import com.tencent.qqlive.panglecomplex.module.applog.PangleAppLogHelper;
import com.tencent.qqlive.panglecomplex.module.basic.PangleBasicHelper;
import com.tencent.qqlive.panglecomplex.module.panglead.PangleAdHelper;
import com.tencent.qqlive.panglecomplex.module.reward.QAdPangleIntegralManager;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;

/**
 * Pangle 集合
 */
public class QAdPangleComplexManager {

    private static final String TAG = "PangleComplex-PangleComplexManager";
    /**
     * Set by init before any module starts, and left null when the switch is off.
     */
    public static Application mApplication;

    /**
     * Changed only through setHasInit. init reads it but never sets it, so repeat calls to init
     * stop early only after setHasInit(true).
     */
    private boolean mHasInit;
    private static final String NOTICE_NEED_LOGIN = "请先登录";

    public static QAdPangleComplexManager getInstance() {
        return QAdPangleComplexManager.Inner.INSTANCE;
    }

    /**
     * 是否初始化了
     */
    private synchronized boolean hasInit() {
        return mHasInit;
    }

    @MainThread
    public void init(Application application) {
        QAdLog.i(TAG, "init");
        // The switch is read on every call, so turning it off later also blocks openRewardCenter.
        if(!QAdInsideVideoConfig.sUsePangleIntegral.get()) {
            QAdLog.i(TAG, "do not use pangle integral");
            return;
        }
        if(mHasInit) {
            QAdLog.i(TAG, "QAdPangleComplexManager has init !");
            return;
        }
        mApplication = application;

        PangleLoginManager.getInstance().init();
        PangleBasicHelper.initWebView(application);
        PangleAppLogHelper.init(application);
        PangleAdHelper.init(application);
        QAdPangleIntegralManager.getInstance().init(application);

    }

    @MainThread
    public void openRewardCenter(Activity activity) {
        if(!QAdInsideVideoConfig.sUsePangleIntegral.get()) {
            QAdLog.i(TAG, "do not use pangle integral");
            return;
        }
        if(activity == null) {
            QAdLog.i(TAG, "openRewardCenter fail,activity is null");
            return;
        }
        if(!hasInit()) {
            QAdLog.i(TAG, "openRewardCenter fail, has not init!");
            return;
        }
        openRewardCenterActivity(activity);
    }

    /**
     * Public entry with no switch or init check. Without a login it starts the login flow, shows
     * the toast and returns without trying the open again.
     */
    public void openRewardCenterActivity(Activity activity) {
        if(!PangleLoginManager.getInstance().isLogin()) {
            PangleLoginManager.getInstance().doLogin();
            ToastUtil.showToastShort(NOTICE_NEED_LOGIN);
            return;
        }
        QAdLog.i(TAG, "openRewardCenter, activity = " + activity);
        if(RewardSDK.openSchema(activity,
                new SchemaModel.Builder()
                        .setPageType(2)
                        .setHideBar(true)
                        .setHideStatusBar(true)
                        .setNeedEncode(true)
                        .setStatusBarTextColor(false)
                        .setBackButtonColor(false)
                        .build())) {
            // Runs only when openSchema reports success. After one second it shows the prompt on
            // whatever activity is on top at that moment, not on the activity passed in.
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(() -> {
                AgreementViewHelper.showAgreementView(QADUtilsConfig.getServiceHandler().getTopActivity());
            }, 1000L);
        }
    }

    public synchronized void setHasInit(boolean hasInit) {
        this.mHasInit = hasInit;
    }

    private QAdPangleComplexManager() {}

    /**
     * Holder class: INSTANCE is built when Inner is first initialized, which getInstance triggers.
     */
    public static class Inner {

        public static final QAdPangleComplexManager INSTANCE = new QAdPangleComplexManager();

        private Inner() {}
    }

}
