/*
 * Builds and drives the Tab SDK instance. The constructor runs core init, then creates a TabSDK
 * through QAdTabSDKFactory, using app credentials, guid, environment, timeout and profiles taken
 * from the build config. The getters fetch the toggle and config modules from that SDK and cache
 * them. start hands the SDK start to an IO thread with two refresh listeners that only log the
 * outcome. QAdTab creates one instance per successful initTab.
 */
package com.tencent.qqlive.qadtab.manager;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.config.TabModuleType;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.impl.TabSDK;
import com.tencent.tab.sdk.core.impl.TabSDKConfigSetting;
import com.tencent.tab.sdk.core.impl.TabSDKCoreInitTask;
import com.tencent.tab.sdk.core.impl.TabSDKSetting;

import java.util.Map;

/**
 * Tab业务管理
 */
class QAdTabManager {
    private static final String TAG = "[QAdTab]QAdTabManager";
    /**
     * Passed unchanged to requestTimeout in the SDK settings.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT = 15;

    /**
     * Set once in the constructor; every method checks it for null before use.
     */
    @Nullable
    private final TabSDK mTabSDK;
    @Nullable
    private ITabToggle mTabToggle;
    @Nullable
    private ITabConfig mTabConfig;

    /**
     * Logs only the success status and error code; no retry or state change follows.
     */
    private final ITabRefreshListener mToggleRefreshListener = new ITabRefreshListener() {
        @Override
        public void onRefreshFinish(TabNetworkError tabNetworkError) {
            QAdLog.i(TAG, "onRefreshFinish: ToggleRefreshListener: "
                    + TabNetworkError.isSuccessStatus(tabNetworkError)
                    + ", " + tabNetworkError.getErrorCode());
        }
    };

    private final ITabRefreshListener mConfigRefreshListener = new ITabRefreshListener() {
        @Override
        public void onRefreshFinish(TabNetworkError tabNetworkError) {
            QAdLog.i(TAG, "onRefreshFinish: ConfigRefreshListener: "
                    + TabNetworkError.isSuccessStatus(tabNetworkError)
                    + ", " + tabNetworkError.getErrorCode());
        }
    };

    public QAdTabManager(@NonNull Application application) {
        // Core init runs first, then the SDK is created from the build config.
        TabSDKCoreInitTask.init(application);
        mTabSDK = createTabSDK();
    }

    /**
     * 获取Tab Config模块
     *
     * @return ITabConfig
     */
    public ITabConfig getTabConfig() {
        // Re-reads the module on every call; when the SDK is null, the cached field is returned,
        // and it is still null.
        if (mTabSDK != null) {
            mTabConfig = mTabSDK.getTabConfig();
        }
        return mTabConfig;
    }

    /**
     * 获取Tab Toggle模块
     *
     * @return ITabToggle
     */
    public ITabToggle getTabToggle() {
        if (mTabSDK != null) {
            mTabToggle = mTabSDK.getTabToggle();
        }
        return mTabToggle;
    }

    /**
     * 开始SDK实验申请
     */
    public void start() {
        if (mTabSDK != null) {
            // Returns immediately; the start call and both refresh callbacks run on the IO thread.
            QAdThreadManager.INSTANCE.execIo(() -> mTabSDK.start(mToggleRefreshListener, mConfigRefreshListener));
            QAdLog.i(TAG, "start()");
        }
    }

    /**
     * The local variable chid holds qimei36 and becomes the guid. getChid() below is a separate
     * value, used only to pick the environment.
     */
    private TabSDK createTabSDK() {
        // qimei36，作为guid
        String chid = QADUtilsConfig.getBuildConfigInfo().getQimei36();

        //环境
        TabEnvironment env =
                QADUtilsConfig.getBuildConfigInfo().isReleaseEnv() ? TabEnvironment.RELEASE : TabEnvironment.DEVELOP;
        // A release build gives RELEASE and any other build gives DEVELOP. When chid is "0", the
        // stored test flag overrides both: true gives DEVELOP and false gives RELEASE.
        if ("0".equals(QADUtilsConfig.getBuildConfigInfo().getChid())) {
            env = QADStorage.getBoolean(QAdTab.QAD_TAB_TEST_ENV_CHECKED_KEY, false) ?
                    TabEnvironment.DEVELOP : TabEnvironment.RELEASE;
        }
        String environment = String.valueOf(env);
        Map tabProfiles = QAdTabProfilesCommon.PROFILES;

        // 白名单打印
        QAdLog.i(TAG, "createTabSDK() 广告Tab白名单=" + chid + ", env: " + environment + "\n" + tabProfiles);

        // No null check here; this relies on QAdTab.initTab having rejected a null inject info
        // before constructing the manager.
        QAdTabInjectInfo tabInjectInfo = QADUtilsConfig.getBuildConfigInfo().getTabInjectInfo();
        // Settings sent to the factory: module type Config, auto report on, auto poll off, and
        // profiles from QAdTabProfilesCommon.PROFILES.
        return QAdTabSDKFactory.getInstance().create(new TabSDKSetting.Builder()
                .appId(tabInjectInfo.getAppId())
                .appKey(tabInjectInfo.getAppKey())
                .sceneId(tabInjectInfo.getAppSceneId())
                .guid(chid)
                .environment(env)
                .requestTimeout(DEFAULT_REQUEST_TIMEOUT)
                .moduleType(TabModuleType.Config)
                .configSetting(new TabSDKConfigSetting.Builder()
                        .autoReport(true)
                        .autoPoll(false)
                        .profiles(tabProfiles)
                        .build())
                .build());
    }
}
