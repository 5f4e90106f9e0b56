/*
 * Static holder for the host's build configuration and service handler, plus the one-shot setup
 * that wires them into the ad modules. setData stores both values, then sets up the following in
 * order: the injected IO executor, privacy-field callbacks, the channel id, utility params, the
 * login and open-id managers, queued service-handler observers, tabs, data portrait, the fusion
 * widget service registry and the lifecycle service. Getters read whichever config is current, so
 * their results change once setData runs.
 */
package com.tencent.qqlive.qadconfig.util;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.service.ServiceManager;
import com.tencent.ams.fusion.service.log.LogService;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADPermissionServiceAdapter;
import com.tencent.qqlive.log.QAdFusionWidgetLogService;
import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.pbservice.QAdPBDefaultRequester;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.lifecycle.QAdCommonLifeCycle;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.privacyfield.IQAdPrivacyFieldConfig;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldConfigHelper;
import com.tencent.qqlive.qadcore.view.AdOpenIdManager;
import com.tencent.qqlive.qadcore.view.QAdLoginManager;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qadtab.manager.QAdTab;
import com.tencent.qqlive.qadutils.thread.QAdInjectThreadManager;

public class QADUtilsConfig {

    private static QADServiceHandler sQADServiceHandler;

    /**
     * Starts as a config from an empty Builder, so getters return defaults (null application, zero
     * version code, releaseEnv true) instead of throwing before setData is called.
     */
    @NonNull
    private static QAdBuildConfigInfo mBuildConfigInfo = new QAdBuildConfigInfo.Builder().build();

    public static Application getAppContext() {
        return mBuildConfigInfo.getApplication();
    }

    @NonNull
    public static QAdBuildConfigInfo getBuildConfigInfo() {
        return mBuildConfigInfo;
    }

    /**
     * Derived from a JCE protocol class's package; returns an empty string when the class loader
     * supplies no Package object.
     */
    public static String getJcePackageName() {
        Package packageSource = ONAAdFeedImagePoster.class.getPackage();
        return packageSource != null ? packageSource.getName() : "";
    }

    public static QADServiceHandler getServiceHandler() {
        return sQADServiceHandler;
    }

    public static int getVersionCode() {
        return mBuildConfigInfo.getVersionCode();
    }

    public static String getVersionName() {
        return mBuildConfigInfo.getVersionName();
    }

    private static void initFusionWidgetConfig(Context context) {
        ServiceManager.getInstance().init(context);
        ServiceManager.getInstance().registerService(LogService.class, new QAdFusionWidgetLogService());
    }

    private static void initQAdPrivacyFieldConfig() {
        // The callbacks forward at call time, so getAppContext reflects whichever config setData
        // most recently installed.
        QAdPrivacyFieldConfigHelper.setConfig(new IQAdPrivacyFieldConfig() {
            @Override
            public boolean checkHasPermission(Context context, String permission) {
                return QADPermissionServiceAdapter.checkHasPermission(context, permission);
            }

            @Override
            public Context getAppContext() {
                return QADUtilsConfig.getAppContext();
            }

            @Override
            public boolean isSimpleReport() {
                return QAdAppConfig.sEnableSimpleReport.get();
            }

            @Override
            public boolean isUserAgreedPrivateProtocol() {
                return QADExtraServiceAdapter.isUserAgreedPrivateProtocol();
            }
        });
    }

    public static boolean isDebug() {
        return mBuildConfigInfo.isDebug();
    }

    /**
     * A null chid compares unequal to "8", so this gives false rather than throwing.
     */
    public static boolean isHostAppQQSports() {
        return "8".equals(getBuildConfigInfo().getChid());
    }

    /**
     * A null buildConfigInfo keeps the current config, but serviceHandler is assigned even when
     * null.
     */
    public static void setData(QAdBuildConfigInfo buildConfigInfo, QADServiceHandler serviceHandler) {
        if (buildConfigInfo != null) {
            mBuildConfigInfo = buildConfigInfo;
        }
        sQADServiceHandler = serviceHandler;

        QAdInjectThreadManager.getInstance().setIoExecutor(QAdThreadManager.INSTANCE.getIoExecutor());
        initQAdPrivacyFieldConfig();
        QAdAppConfigManager.getInstance().setChid(mBuildConfigInfo.getChid());

        QADUtil.initParams(mBuildConfigInfo.getApplication());
        QAdLoginManager.getInstance().init();
        AdOpenIdManager.getInstance().init();

        // Runs after sQADServiceHandler is assigned, so observers queued before setData run now
        // and are then discarded. Once the handler is non-null, new observers are rejected.
        QADUtilsConfigObserver.getInstance().onQADServiceHandlerObserver();

        QAdTab.initTab(getAppContext());
        QAdDataPortraitManager.getInstance().init();
        if (isHostAppQQSports()) {
            // Only for chid "8", the default requester is fetched on the IO executor rather than
            // on the calling thread.
            QAdThreadManager.INSTANCE.execIo(QAdPBDefaultRequester::get);
        }

        initFusionWidgetConfig(mBuildConfigInfo.getApplication());
        //初始化生命周期服务
        QAdCommonLifeCycle.getInstance().init(mBuildConfigInfo.getApplication());

    }

}
