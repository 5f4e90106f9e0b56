/*
 * Process-wide singleton that keeps the current template info and starts the splash machinery.
 * init replaces the default info, then starts QADSplashManager on an IO thread and may pre-select
 * an order. installAd links a FragmentActivity to its QAdSplashViewModel and either adds the
 * welcome fragment or forces the hot splash and reports the page as closed.
 */
package com.tencent.qqlive.qadsplash.template;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.splash.QADSplashManager;
import com.tencent.qqlive.qadsplash.splash.SplashSelOrderRequest;

public class QAdSplashTemplateManager {

    /**
     * Starts with a default-built info, so the getters never see null, even before init or when
     * init returns early.
     */
    @NonNull
    private QAdSplashTemplateInfo mQAdSplashTemplateInfo = new QAdSplashTemplateInfo.Builder().build();

    private QAdSplashTemplateManager() {
    }

    /**
     * Holder-class idiom: the JVM creates the instance on first access to InnerInstance, and class
     * initialization makes that thread-safe.
     */
    public static QAdSplashTemplateManager getInstance() {
        return InnerInstance.instance;
    }

    /**
     * 启动选单。
     */
    private void startPreSelectOrder() {
        // Launch type 1 with select source 0 and a null listener, so no listener receives the
        // result of this request.
        SplashSelOrderRequest request = SplashSelOrderRequest.builder()
                .launchType(1)
                .selectSource(0)
                .build();

        QADSplashManager.getInstance().requestSplashQAd(request, null);
    }

    public IQADSplashTemplateConfig getConfig() {
        return mQAdSplashTemplateInfo.getTemplateConfig();
    }

    @NonNull
    public QAdSplashTemplateInfo getQAdSplashTemplateInfo() {
        return mQAdSplashTemplateInfo;
    }

    /**
     * For channel id "8" with the AB test off, it returns before storing the info, so the defaults
     * stay and neither manager is started.
     */
    public void init(@NonNull QAdSplashTemplateInfo qAdSplashTemplateInfo) {

        //QQ体育渠道由abtest控制是否使用新sdk
        if ("8".equals(QADUtilsConfig.getBuildConfigInfo().getChid()) && !QAdSplashAbTest.qqSportsUseNewSDK()) {
            return;
        }

        mQAdSplashTemplateInfo = qAdSplashTemplateInfo;
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QADSplashManager.getInstance().start(QADUtilsConfig.getAppContext());
                // Reads the field when the IO task runs, so an init call made in between decides
                // whether pre-selection happens.
                if (mQAdSplashTemplateInfo.isEnablePreSelectOrder()) {
                    startPreSelectOrder();
                }
            }
        });

        //初始化检测条件。
        QAdHotSplashManager.getInstance().init();
    }

    /**
     * The ViewModel is scoped to the activity, so repeated calls for one activity return the same
     * callback object.
     */
    @NonNull
    public IQAdSplashCallback installAd(@NonNull  final FragmentActivity activity,
                               @IdRes final int parentId,
                               int launchType,
                               boolean forceOpenSplashAd) {
        QAdSplashViewModel qAdSplashViewModel = ViewModelProviders.of(activity).get(QAdSplashViewModel.class);
        if (forceOpenSplashAd) {
            // LiveData.setValue must run on the main thread, so this forced path requires
            // installAd to be called there.
            QAdHotSplashManager.getInstance().forceHotSplashShow();
            //由于不走开屏页，所以主动设置其为已经关闭。
            qAdSplashViewModel.notifyWelcomePageClose(6);
        } else {
            Fragment fragment = new QAdWelcomeFragment(activity, launchType);
            Bundle args = new Bundle();
            // The launch type reaches the fragment through both its constructor and the argument
            // bundle.
            args.putInt("ARGS_LAUNCH_TYPE", launchType);
            fragment.setArguments(args);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(parentId, fragment);
            // commitAllowingStateLoss does not throw after the activity has saved its state, but
            // the transaction can then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }

        return qAdSplashViewModel;
    }

    public static class InnerInstance {
        private static final QAdSplashTemplateManager instance = new QAdSplashTemplateManager();

        private InnerInstance() {
        }
    }
}
