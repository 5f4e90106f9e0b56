/*
 * Static entry point to the Tab SDK. initTab checks the injected app id, key and scene id, builds
 * a QAdTabManager once, and keeps its toggle and config modules in static fields. It then
 * registers the experiment tracker's config listener and, in the main process, starts the SDK.
 * Every other method reads those fields, so before a successful initTab the listener calls do
 * nothing and lookups return null. getConfigValueString turns a config entry into text: JSON for
 * lists and maps, and String.valueOf for scalar types.
 */
package com.tencent.qqlive.qadtab.manager;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.api.ITabConfigData;
import com.tencent.tab.sdk.core.export.api.ITabConfigListen;
import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.api.ITabToggleListen;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tab初始化管理类
 */
public class QAdTab {

    private static final String TAG = "[QAdTab]QAdTab";
    /**
     * Storage key that QAdTabManager reads when chid is "0": true selects the DEVELOP environment,
     * and false or absent selects RELEASE.
     */
    public static final String QAD_TAB_TEST_ENV_CHECKED_KEY = "qad_tab_test_env_check";

    /**
     * Set to true by the first initTab call that passes validation and never reset, so later calls
     * return early.
     */
    private static final AtomicBoolean mHasInit = new AtomicBoolean(false);
    private static QAdTabManager mTabManager;
    @Nullable
    private static ITabToggle mTabToggle;
    @Nullable
    private static ITabConfig mTabConfig;

    /**
     * 添加Tab Config事件监听
     * @param eventListener 事件监听器
     */
    public static void addConfigEventListener(ITabConfigEventListener eventListener) {
        // Reading the static field once keeps the null check and the call on the same reference.
        ITabConfigListen tabConfig = mTabConfig;
        if (tabConfig != null) {
            tabConfig.addConfigEventListener(eventListener);
        }
    }

    /**
     * 添加Tab Toggle事件监听
     * @param eventListener 事件监听器
     */
    public static void addToggleEventListener(ITabToggleEventListener eventListener) {
        ITabToggleListen tabToggle = mTabToggle;
        if (tabToggle != null) {
            tabToggle.addToggleEventListener(eventListener);
        }
    }

    /**
     * 获取Tab ConfigInfo中的实验ID
     *
     * @param key 配置key
     * @return 实验ID
     */
    public static String getConfigExpId(@NonNull String key) {
        TabConfigInfo tabConfigInfo = getTabConfigInfo(key);
        if (tabConfigInfo == null) {
            // Null when the SDK is not initialised or the key has no config info.
            return null;
        }

        return tabConfigInfo.getExperimentId();
    }

    /**
     * Lists and maps are matched by exact equality with ArrayList.class and HashMap.class;
     * defaultValue matters only in the scalar branch.
     */
    public static <T> String getConfigValueString(@NonNull String key, T defaultValue, Class<?> clazz) {
        String value;
        TabConfigInfo tabConfigInfo = getTabConfigInfo(key);
        if (tabConfigInfo == null) {
            return null;
        }

        if (clazz.equals(ArrayList.class)) {
            // null is passed as the fallback, and a null array comes back as a null result rather
            // than as text.
            JSONArray jsonArray = tabConfigInfo.getJSONArrayValue(null);
            value = (jsonArray != null) ? jsonArray.toString() : null;
        } else if (clazz.equals(HashMap.class)) {
            JSONObject jsonObject = tabConfigInfo.getJSONObjectValue(null);
            value = (jsonObject != null) ? jsonObject.toString() : null;
        } else {
            value = getConfigValueStringFromTabConfigInfo(tabConfigInfo, defaultValue, clazz);
        }

        return value;
    }

    /**
     * Checks boolean, int, long and float in that order, then String; any other class gives null.
     * defaultValue is cast to the boxed type of the matching branch, so it must agree with clazz.
     * For example, Integer.class with default 0 yields "42" when getIntValue returns 42. The
     * String branch takes no default.
     */
    private static <T> String getConfigValueStringFromTabConfigInfo(@NonNull TabConfigInfo tabConfigInfo, T defaultValue, Class<?> clazz) {
        String value = null;
        if (QADUtil.isBoolean(clazz)) {
            value = String.valueOf(tabConfigInfo.getBooleanValue((Boolean) defaultValue));
        } else if (QADUtil.isInteger(clazz)) {
            value = String.valueOf(tabConfigInfo.getIntValue((Integer) defaultValue));
        } else if (QADUtil.isLong(clazz)) {
            value = String.valueOf(tabConfigInfo.getLongValue((Long) defaultValue));
        } else if (QADUtil.isFloat(clazz)) {
            value = String.valueOf(tabConfigInfo.getFloatValue((Float) defaultValue));
        } else if (clazz.equals(String.class)) {
            value = tabConfigInfo.getStringValue();
        }

        return value;
    }

    /**
     * 获取Tab Config
     *
     * @return ITabConfig
     */
    public static ITabConfig getTabConfig() {
        return mTabConfig;
    }

    /**
     * 获取Tab ConfigInfo
     * @param key 配置key
     * @return TabConfigInfo
     */
    private static TabConfigInfo getTabConfigInfo(@NonNull String key) {
        // Single lookup point for config info; it returns null rather than failing before init.
        ITabConfigData tabConfig = mTabConfig;
        return tabConfig == null ? null : tabConfig.getConfigInfoByKey(key);
    }

    /**
     * 初始化Tab SDK
     * PS：若不需要使用Tab配置，则无需进行初始化
     */
    public static void initTab(Application application) {
        // Validation runs before the init flag is touched, so a call with a missing app id, key or
        // scene id leaves mHasInit false, and a later call can still initialise.
        QAdTabInjectInfo tabInjectInfo = QADUtilsConfig.getBuildConfigInfo().getTabInjectInfo();
        // 参数校验失败 无需进行后续的初始化
        if (tabInjectInfo == null || TextUtils.isEmpty(tabInjectInfo.getAppId())
                || TextUtils.isEmpty(tabInjectInfo.getAppKey())
                || TextUtils.isEmpty(tabInjectInfo.getAppSceneId())) {
            return;
        }

        // Short-circuit: a null application returns without setting the flag; otherwise getAndSet
        // lets only the first caller through, even when calls run concurrently.
        if (application == null || mHasInit.getAndSet(true)) {
            return;
        }

        long startTime = SystemClock.elapsedRealtime();
        mTabManager = new QAdTabManager(application);
        // Both modules must be stored before registerTabEvent. It goes through
        // addConfigEventListener, which skips registration while mTabConfig is null.
        mTabToggle = mTabManager.getTabToggle();
        mTabConfig = mTabManager.getTabConfig();
        QAdLog.d(TAG, "initTab() mTabManager: " + mTabManager + ", mTabToggle: " + mTabToggle
                + ", mTabConfig: " + mTabConfig);
        QAdTabExperimentManager.getInstance().registerTabEvent();
        // startTab may return without starting outside the main process; the modules fetched above
        // remain usable either way.
        startTab();
        long costTime = SystemClock.elapsedRealtime() - startTime;
        QAdLog.i(TAG, "initTab() costTime: " + costTime);
    }

    /**
     * 移除Tab Config事件监听
     * @param eventListener 事件监听器
     */
    public static void removeConfigEventListener(ITabConfigEventListener eventListener) {
        ITabConfigListen tabConfig = mTabConfig;
        if (tabConfig != null) {
            tabConfig.removeConfigEventListener(eventListener);
        }
    }

    /**
     * 移除Tab Toggle事件监听
     * @param eventListener 事件监听器
     */
    public static void removeToggleEventListener(ITabToggleEventListener eventListener) {
        ITabToggleListen tabToggle = mTabToggle;
        if (tabToggle != null) {
            tabToggle.removeToggleEventListener(eventListener);
        }
    }

    /**
     * 开始SDK实验申请
     */
    private static void startTab() {
        // Only the main process requests experiments; other processes keep the modules but never
        // call start.
        if (!QADUtilsConfig.getBuildConfigInfo().isMainProcess()) {
            return;
        }

        long startTime = SystemClock.elapsedRealtime();
        QAdTabManager tabManager = mTabManager;
        if (tabManager != null) {
            // start only posts the SDK start to an IO thread, so costTime measures the dispatch,
            // not the network request.
            tabManager.start();
        }
        long costTime = SystemClock.elapsedRealtime() - startTime;
        QAdLog.i(TAG, "startTab() costTime: " + costTime);
    }
}
