/*
 * Public entry point that builds a toggle proxy, a config proxy or both, depending on the module
 * type in the setting. Each component's setting is derived from the SDK setting, with defaults
 * filled in where needed. Refresh, parameter, environment, guid and cache calls fan out to
 * whichever proxies exist. Starting is gated by an injected start valve. If the valve is closed at
 * construction, caches are cleared. If it is closed at start, the start is re-attempted on the
 * main looper after an interval and re-checked each time, with the refresh listeners held weakly
 * meanwhile.
 */
package com.tencent.tab.sdk.core.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.config.TabModuleType;
import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.startvalve.ITabStartValve;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

//对外输出的SDK , 包含了功能组件的，组件暴露给外部
public final class TabSDK {
    private static final String TAG = "TabSDK";

    @NonNull
    private final TabSDKSetting mSetting;

    @NonNull
    private final TabDependInjector mDependInjector;
    @Nullable
    private final ITabLog mLogImpl;
    @Nullable
    private final ITabStartValve mStartValveImpl;

    /**
     * Stays null when the module type is Config, or when the module type is null; every call that
     * needs it is then skipped.
     */
    @Nullable
    private TabToggleComponentProxy mToggleImpl;
    @Nullable
    private TabConfigComponentProxy mConfigImpl;

    /**
     * Filled only while a start waits for the valve. If the caller drops the listener in the
     * meantime, the delayed start runs with null.
     */
    @Nullable
    private WeakReference<ITabRefreshListener> mToggleRefreshListenerRef;
    @Nullable
    private WeakReference<ITabRefreshListener> mConfigRefreshListenerRef;

    /**
     * Bound to the main looper, so a delayed start, and its startInner call, runs on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStartInnerRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending copy first, so at most one delayed start is ever queued.
            mHandler.removeCallbacks(mStartInnerRunnable);
            if (!getStartValve()) {
                // Still closed: re-posts itself for another full interval, so the retry loops
                // until the valve opens.
                mHandler.postDelayed(mStartInnerRunnable, getStartValveCloseTimeInterval());
                return;
            }
            ITabRefreshListener toggleRefreshListener = null;
            ITabRefreshListener configRefreshListener = null;
            if (mToggleRefreshListenerRef != null) {
                toggleRefreshListener = mToggleRefreshListenerRef.get();
            }
            if (mConfigRefreshListenerRef != null) {
                configRefreshListener = mConfigRefreshListenerRef.get();
            }
            startInner(toggleRefreshListener, configRefreshListener);
        }
    };

    public TabSDK(@NonNull TabSDKSetting setting, @NonNull TabDependInjector dependInjector) {
        this.mSetting = setting;
        this.mDependInjector = dependInjector;

        this.mLogImpl = dependInjector.getLogImpl();
        this.mStartValveImpl = dependInjector.getStartValveImpl();

        // Must come before the valve check, because clearAllCache acts on the proxies; in the
        // other order there would be nothing to clear.
        createImpl();
        checkStartValveForCache();
    }

    //启动阀门关闭时清理缓存
    private void checkStartValveForCache() {
        if (!getStartValve()) {
            logI("configStartValveTabCacheWithSDK : clear cache");
            clearAllCache();
        }
    }

    //创建所有的组件管理器
    private void createAllImpl() {
        createToggleImpl();
        createConfigImpl();
    }

    //创建配置管理器
    private void createConfigImpl() {
        //模块设置
        TabConfigComponentSetting configComponentSetting = generateTabConfigComponentSetting(mSetting);

        mConfigImpl = new TabConfigComponentProxy(configComponentSetting, mDependInjector);
    }

    //创建组件管理器
    private void createImpl() {
        TabModuleType moduleType = mSetting.getTabModuleType();
        // A null module type leaves both proxies null: getTabConfig and getTabToggle return null,
        // and every fan-out call becomes a no-op.
        if (moduleType == null) {
            return;
        }
        switch (moduleType) {
            case All: {
                createAllImpl();
                break;
            }
            case Toggle: {
                createToggleImpl();
                break;
            }
            case Config: {
                createConfigImpl();
                break;
            }
            default: {
                // Any other module type builds both components, the same as All.
                createAllImpl();
                break;
            }
        }
    }

    //创建开关管理器
    private void createToggleImpl() {
        //模块设置
        TabToggleComponentSetting toggleComponentSetting = generateTabToggleComponentSetting(mSetting);

        mToggleImpl = new TabToggleComponentProxy(toggleComponentSetting, mDependInjector);
    }

    //生成配置组件设置
    @NonNull
    private TabConfigComponentSetting generateTabConfigComponentSetting(@NonNull TabSDKSetting tabSDKSetting) {
        // Used only when no config sub-setting is given: initiative update on, auto report off,
        // auto poll on, and the constant defaults for keys and parameter maps.
        boolean initiativeUpdate = true;
        boolean autoReport = false;
        boolean autoPoll = true;
        Set<String> fixedAfterHitKeys = TabConstant.DEFAULT_FIXED_AFTER_HIT_KEYS;
        Map<String, String> profiles = TabConstant.DEFAULT_PROFILES;
        Map<String, String> modelParams = TabConstant.DEFAULT_MODEL_PARAMS;
        Map<String, String> extraParams = TabConstant.DEFAULT_EXTRA_PARAMS;
        Map<String, Object> defaultConfigValues = TabConstant.DEFAULT_DEFAULT_CONFIG_VALUES;

        TabSDKConfigSetting tabSDKConfigSetting = tabSDKSetting.getTabSDKConfigSetting();
        // If a sub-setting exists, all eight values are taken from it; there is no per-field
        // fallback to the defaults above.
        if (tabSDKConfigSetting != null) {
            initiativeUpdate = tabSDKConfigSetting.isInitiativeUpdate();
            autoReport = tabSDKConfigSetting.isAutoReport();
            autoPoll = tabSDKConfigSetting.isAutoPoll();
            fixedAfterHitKeys = tabSDKConfigSetting.getFixedAfterHitKeys();
            profiles = tabSDKConfigSetting.getProfiles();
            modelParams = tabSDKConfigSetting.getModelParams();
            extraParams = tabSDKConfigSetting.getExtraParams();
            defaultConfigValues = tabSDKConfigSetting.getDefaultConfigValues();
        }

        // Identity, environment and timeout always come from the top-level setting, whichever
        // sub-setting supplied the rest.
        return new TabConfigComponentSetting.Builder()
                .appId(tabSDKSetting.getAppId())
                .appKey(tabSDKSetting.getAppKey())
                .sceneId(tabSDKSetting.getSceneId())
                .guid(tabSDKSetting.getGuid())
                .environment(tabSDKSetting.getEnvironment())
                .requestTimeout(tabSDKSetting.getRequestTimeout())
                .initiativeUpdate(initiativeUpdate)
                .autoReport(autoReport)
                .autoPoll(autoPoll)
                .fixedAfterHitKeys(fixedAfterHitKeys)
                .profiles(profiles)
                .modelParams(modelParams)
                .extraParams(extraParams)
                .defaultConfigValues(defaultConfigValues)
                .build();
    }

    //生成开关组件设置
    @NonNull
    private TabToggleComponentSetting generateTabToggleComponentSetting(@NonNull TabSDKSetting tabSDKSetting) {
        // Same defaults as the config component, except that the default toggle-on keys take the
        // place of default config values.
        boolean initiativeUpdate = true;
        boolean autoReport = false;
        boolean autoPoll = true;
        Set<String> fixedAfterHitKeys = TabConstant.DEFAULT_FIXED_AFTER_HIT_KEYS;
        Map<String, String> profiles = TabConstant.DEFAULT_PROFILES;
        Map<String, String> modelParams = TabConstant.DEFAULT_MODEL_PARAMS;
        Map<String, String> extraParams = TabConstant.DEFAULT_EXTRA_PARAMS;
        Set<String> defaultToggleOnKeys = TabConstant.DEFAULT_DEFAULT_TOGGLE_ON_KEYS;

        TabSDKToggleSetting tabSDKToggleSetting = tabSDKSetting.getTabSDKToggleSetting();
        if (tabSDKToggleSetting != null) {
            initiativeUpdate = tabSDKToggleSetting.isInitiativeUpdate();
            autoReport = tabSDKToggleSetting.isAutoReport();
            autoPoll = tabSDKToggleSetting.isAutoPoll();
            fixedAfterHitKeys = tabSDKToggleSetting.getFixedAfterHitKeys();
            profiles = tabSDKToggleSetting.getProfiles();
            modelParams = tabSDKToggleSetting.getModelParams();
            extraParams = tabSDKToggleSetting.getExtraParams();
            defaultToggleOnKeys = tabSDKToggleSetting.getDefaultToggleOnKeys();
        }

        return new TabToggleComponentSetting.Builder()
                .appId(tabSDKSetting.getAppId())
                .appKey(tabSDKSetting.getAppKey())
                .sceneId(tabSDKSetting.getSceneId())
                .guid(tabSDKSetting.getGuid())
                .environment(tabSDKSetting.getEnvironment())
                .requestTimeout(tabSDKSetting.getRequestTimeout())
                .initiativeUpdate(initiativeUpdate)
                .autoReport(autoReport)
                .autoPoll(autoPoll)
                .fixedAfterHitKeys(fixedAfterHitKeys)
                .profiles(profiles)
                .modelParams(modelParams)
                .extraParams(extraParams)
                .defaultToggleOnKeys(defaultToggleOnKeys)
                .build();
    }

    //获取启动阀门
    private boolean getStartValve() {
        if (mStartValveImpl == null) {
            // With no valve implementation the valve counts as open.
            return true;
        }

        List<String> whiteList = mStartValveImpl.ignoreValveSceneIdWhiteList();
        if (whiteList != null && whiteList.size() > 0) {
            String currentSceneId = mSetting.getSceneId();
            // A whitelisted scene bypasses the valve. For example, with whitelist ["a","b"] and
            // scene "b" this returns true even if getTabStartValve would return false.
            if (whiteList.contains(currentSceneId)) {
                return true;
            }
        }

        return mStartValveImpl.getTabStartValve();
    }

    //获取启动阀门间隔时间
    private long getStartValveCloseTimeInterval() {
        // Only a positive interval is accepted. Zero or a negative value falls back to 30 * 60 *
        // 1000 = 1,800,000 ms, that is 30 minutes.
        if (mStartValveImpl != null && mStartValveImpl.getStartValveCloseTimeInterval() > 0) {
            return mStartValveImpl.getStartValveCloseTimeInterval();
        }
        return 30 * 60 * 1000;
    }

    //设置外部参数
    private synchronized void setAllExtraParam(String key, String value) {
        // Toggle first, then config; both helpers are synchronized on this instance, which is
        // reentrant here.
        setToggleExtraParam(key, value);
        setConfigExtraParam(key, value);
    }

    //设置模型参数
    private synchronized void setAllModelParam(String key, String value) {
        setToggleModelParam(key, value);
        setConfigModelParam(key, value);
    }

    //设置扩展参数
    private synchronized void setAllProfiles(String key, String value) {
        setToggleProfiles(key, value);
        setConfigProfiles(key, value);
    }

    //设置外部参数
    private synchronized void setConfigExtraParam(String key, String value) {
        if (mConfigImpl != null) {
            mConfigImpl.setExtraParam(key, value);
        }
    }

    //设置模型参数
    private synchronized void setConfigModelParam(String key, String value) {
        if (mConfigImpl != null) {
            mConfigImpl.setModelParam(key, value);
        }
    }

    //设置扩展参数
    private synchronized void setConfigProfiles(String key, String value) {
        if (mConfigImpl != null) {
            mConfigImpl.setProfiles(key, value);
        }
    }


    //设置外部参数
    private synchronized void setToggleExtraParam(String key, String value) {
        if (mToggleImpl != null) {
            mToggleImpl.setExtraParam(key, value);
        }
    }

    //设置模型参数
    private synchronized void setToggleModelParam(String key, String value) {
        if (mToggleImpl != null) {
            mToggleImpl.setModelParam(key, value);
        }
    }

    //设置扩展参数
    private synchronized void setToggleProfiles(String key, String value) {
        if (mToggleImpl != null) {
            mToggleImpl.setProfiles(key, value);
        }
    }

    // 打印日志
    public void logI(String msg) {
        if (mLogImpl == null) {
            return;
        }

        String log = TabUtils.buildLogContent(mSetting.getEnvironment(), mSetting.getAppId(),
                mSetting.getSceneId(), mSetting.getGuid(), msg);

        mLogImpl.i(TAG, log);
    }

    //启动操作
    private synchronized void startInner(@Nullable ITabRefreshListener toggleRefreshListener, @Nullable ITabRefreshListener configRefreshListener) {
        logI("startInner");

        if (mToggleImpl != null) {
            mToggleImpl.start(toggleRefreshListener);
        }
        if (mConfigImpl != null) {
            mConfigImpl.start(configRefreshListener);
        }
    }

    //对外接口------------------------------------------------------

    /**
     * 清除所有缓存，包含配置和开关
     */
    public synchronized void clearAllCache() {
        // Also called from the constructor when the valve is closed, so it must cope with either
        // proxy being null.
        if (mToggleImpl != null) {
            mToggleImpl.clearAllCache();
        }
        if (mConfigImpl != null) {
            mConfigImpl.clearAllCache();
        }
    }

    /**
     * 如果组件配置了配置改造管理，则该方法返回 ITabConfig 示例，否则返回 null
     *
     * @return 如果组件配置了配置改造管理，则该方法返回 ITabConfig 示例，否则返回 null
     */
    @Nullable
    public ITabConfig getTabConfig() {
        // Returns the proxy itself, so callers act on the same instance that this class starts and
        // refreshes.
        return mConfigImpl;
    }

    /**
     * 如果组件配置了开关改造管理，则该方法返回 ITabToggle 示例，否则返回 null
     *
     * @return 如果组件配置了开关改造管理，则该方法返回 ITabToggle 示例，否则返回 null
     */
    @Nullable
    public ITabToggle getTabToggle() {
        return mToggleImpl;
    }

    /**
     * 获取 SDK 版本号
     *
     * @return SDK 版本号
     */
    @NonNull
    public String getSDKVersion() {
        return "3.1.0.9";
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        refresh(null, null);
    }

    /**
     * 刷新数据
     *
     * @param toggleRefreshListener 开关拉取回调
     * @param configRefreshListener 配置拉取回调
     */
    public void refresh(@Nullable ITabRefreshListener toggleRefreshListener, @Nullable ITabRefreshListener configRefreshListener) {
        // Refresh does not consult the start valve; it reaches the proxies even while a start is
        // still waiting.
        if (mToggleImpl != null) {
            mToggleImpl.refresh(toggleRefreshListener);
        }
        if (mConfigImpl != null) {
            mConfigImpl.refresh(configRefreshListener);
        }
    }

    /**
     * 设置外部参数
     *
     * @param type  模块类型
     * @param key   参数的key
     * @param value 参数的值
     */
    public synchronized void setExtraParam(TabModuleType type, String key, String value) {
        // A null type is ignored; any type other than Config or Toggle sets the value on both
        // components.
        if (type == null) {
            return;
        }

        switch (type) {
            case All: {
                setAllExtraParam(key, value);
                break;
            }
            case Config: {
                setConfigExtraParam(key, value);
                break;
            }
            case Toggle: {
                setToggleExtraParam(key, value);
                break;
            }
            default: {
                setAllExtraParam(key, value);
                break;
            }
        }
    }

    /**
     * 设置模型参数
     *
     * @param type  模块类型
     * @param key   参数的key
     * @param value 参数的值
     */
    public synchronized void setModelParam(TabModuleType type, String key, String value) {
        // Same dispatch as setExtraParam: null is ignored, and All or any unlisted type reaches
        // both components.
        if (type == null) {
            return;
        }

        switch (type) {
            case All: {
                setAllModelParam(key, value);
                break;
            }
            case Config: {
                setConfigModelParam(key, value);
                break;
            }
            case Toggle: {
                setToggleModelParam(key, value);
                break;
            }
            default: {
                setAllModelParam(key, value);
                break;
            }
        }
    }

    /**
     * 设置扩展参数
     *
     * @param type  模块类型
     * @param key   参数的key
     * @param value 参数的值
     */
    public synchronized void setProfiles(TabModuleType type, String key, String value) {
        // Same dispatch as setExtraParam: null is ignored, and All or any unlisted type reaches
        // both components.
        if (type == null) {
            return;
        }

        switch (type) {
            case All: {
                setAllProfiles(key, value);
                break;
            }
            case Config: {
                setConfigProfiles(key, value);
                break;
            }
            case Toggle: {
                setToggleProfiles(key, value);
                break;
            }
            default: {
                setAllProfiles(key, value);
                break;
            }
        }
    }

    /**
     * 启动动作，会判断启动阀门是否打开
     */
    public synchronized void start() {
        start(null, null);
    }

    /**
     * 启动动作，会判断启动阀门是否打开
     *
     * @param toggleRefreshListener 开关拉取回调
     * @param configRefreshListener 配置拉取回调
     */
    public synchronized void start(@Nullable ITabRefreshListener toggleRefreshListener, @Nullable ITabRefreshListener configRefreshListener) {
        if (getStartValve()) {
            // Cancels any delayed start still pending, so startInner does not run a second time
            // when that delay ends.
            mHandler.removeCallbacks(mStartInnerRunnable);
            startInner(toggleRefreshListener, configRefreshListener);
            return;
        }
        //阀门关闭时将启动计划由延时runnable去执行
        mHandler.removeCallbacks(mStartInnerRunnable);
        // Wrapping null is allowed; get then returns null, and startInner passes null on to the
        // proxy.
        mToggleRefreshListenerRef = new WeakReference<>(toggleRefreshListener);
        mConfigRefreshListenerRef = new WeakReference<>(configRefreshListener);
        // The first recheck happens only after a full interval; there is no immediate retry.
        mHandler.postDelayed(mStartInnerRunnable, getStartValveCloseTimeInterval());
    }

    /**
     * 切换环境
     *
     * @param environment 环境
     */
    public synchronized void switchEnvironment(TabEnvironment environment) {
        switchEnvironment(environment, null, null);
    }

    /**
     * 切换环境
     *
     * @param environment           环境
     * @param toggleRefreshListener 开关拉取回调
     * @param configRefreshListener 配置拉取回调
     */
    public synchronized void switchEnvironment(TabEnvironment environment, @Nullable ITabRefreshListener toggleRefreshListener, @Nullable ITabRefreshListener configRefreshListener) {
        // Not gated by the start valve; both proxies switch at once, each with its own listener.
        if (mToggleImpl != null) {
            mToggleImpl.switchEnvironment(environment, toggleRefreshListener);
        }
        if (mConfigImpl != null) {
            mConfigImpl.switchEnvironment(environment, configRefreshListener);
        }
    }

    /**
     * 切换用户标识
     *
     * @param guid guid
     */
    public synchronized void switchGuid(String guid) {
        switchGuid(guid, null, null);
    }

    /**
     * 切换用户标识
     *
     * @param guid                  guid
     * @param toggleRefreshListener 开关拉取回调
     * @param configRefreshListener 配置拉取回调
     */
    public synchronized void switchGuid(String guid, @Nullable ITabRefreshListener toggleRefreshListener, @Nullable ITabRefreshListener configRefreshListener) {
        // Not gated by the start valve; each proxy gets the new guid along with its own listener.
        if (mToggleImpl != null) {
            mToggleImpl.switchGuid(guid, toggleRefreshListener);
        }
        if (mConfigImpl != null) {
            mConfigImpl.switchGuid(guid, configRefreshListener);
        }
    }
}
