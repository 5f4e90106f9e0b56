/*
 * Wraps one TAB SDK instance and its toggle and config views behind a lazily created singleton.
 * init builds the SDK from fixed app credentials, with the device qimei36 as guid and isDebug
 * choosing the environment and default config table. It then caches the toggle and config views,
 * registers TabExperimentManager's events and starts the SDK. Every other method copies one cached
 * field into a local and returns a neutral value or does nothing while it is null; otherwise it
 * delegates to the SDK. Any beacon event the SDK raises is routed to TabBeaconReportHelper through
 * mReportImpl.
 */
package com.tencent.submarine.business.tab.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.Utils;
import com.tencent.raft.tab.sdk.service.IRAFTTabSDKService;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.entity.TabConfigDefault;
import com.tencent.submarine.business.tab.entity.TabConfigDefaultTest;
import com.tencent.submarine.business.tab.entity.TabDefaultToggleOnKeys;
import com.tencent.submarine.business.tab.profiles.TabProfile;
import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.api.ITabConfigData;
import com.tencent.tab.sdk.core.export.api.ITabConfigListen;
import com.tencent.tab.sdk.core.export.api.ITabConfigRefresh;
import com.tencent.tab.sdk.core.export.api.ITabConfigReport;
import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.api.ITabToggleData;
import com.tencent.tab.sdk.core.export.api.ITabToggleListen;
import com.tencent.tab.sdk.core.export.api.ITabToggleReport;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.config.TabModuleType;
import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;
import com.tencent.tab.sdk.core.impl.RAFTTabDependInjectorFactory;
import com.tencent.tab.sdk.core.impl.RAFTTabUtils;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;
import com.tencent.tab.sdk.core.impl.TabSDK;
import com.tencent.tab.sdk.core.impl.TabSDKConfigSetting;
import com.tencent.tab.sdk.core.impl.TabSDKSetting;
import com.tencent.tab.sdk.core.impl.TabSDKToggleSetting;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Package-private, so code outside this package reaches it only through TabManagerHelper.
 */
final class TabManager {

    private static final String TAG = "TabManager";
    // 客户端 appId
    public static final String APP_ID = "YOUR_TAB_APP_ID";
    // appKey
    public static final String APP_KEY = "YOUR_TAB_APP_KEY";
    // 广告 SDK 坑位id
    public static final String SCENE_ID_QAD_SDK = "YOUR_TAB_SCENE_ID";
    // 当前 SDK 使用的坑位为空
    private static final String SCENE_ID_ANDROID_SDK = "";

    /**
     * Given to the SDK builder as requestTimeout; its unit is whatever TabSDKSetting defines.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT = 15;

    /**
     * Given to the SDK's dependency injector in createTabSDK, so each beacon event the SDK emits
     * goes to TabBeaconReportHelper. This includes the auto-reports switched on for toggles and
     * configs, and the helper's boolean is handed back as the report result.
     */
    private final ITabReport mReportImpl = new ITabReport() {
        @Override
        public boolean reportBeaconEvent(@NonNull TabBeaconReportInfo info) {
            return TabBeaconReportHelper.reportBeaconEvent(info);
        }
    };
    /**
     * Set before the SDK is built, so once init has been entered every later call returns at once,
     * even if the first build threw.
     */
    @NonNull
    private final AtomicBoolean mIsCalledInit = new AtomicBoolean(false);
    /**
     * Null until init runs; the toggle and config views below are read from it once, and stay null
     * for good if it is null.
     */
    @Nullable
    private TabSDK mTabSDK;
    @Nullable
    private ITabToggle mTabToggle;
    @Nullable
    private ITabConfig mTabConfig;

    /**
     * Lazily builds the only instance; the args passed to create are ignored.
     */
    private static final Singleton<TabManager> INSTANCE = new Singleton<TabManager>() {
        @Override
        public TabManager create(Object... args) {
            return new TabManager();
        }
    };

    private TabManager() {}

    /**
     * 创建 TabSdk 对象
     */
    private TabSDK createTabSDK(boolean isDebug) {
        // isDebug picks both the DEVELOP or RELEASE environment and which default config table is
        // used. Toggles and configs share TabProfile.PROFILES and both have autoReport on. The
        // guid is the qimei36 at this moment, which may be empty, and only switchGuid changes it
        // later.
        IRAFTTabSDKService tabSdkPlugin = RAFTTabUtils.getRAFTService(IRAFTTabSDKService.class);
        TabSDKSetting tabSDKSetting = new TabSDKSetting.Builder()
                .appId(APP_ID)
                .appKey(APP_KEY)
                .sceneId(SCENE_ID_ANDROID_SDK)
                .guid(TabManagerHelper.getQimei36())
                .environment(isDebug ? TabEnvironment.DEVELOP : TabEnvironment.RELEASE)
                .requestTimeout(DEFAULT_REQUEST_TIMEOUT)
                .moduleType(TabModuleType.All)
                .toggleSetting(new TabSDKToggleSetting.Builder()
                        .profiles(TabProfile.PROFILES)
                        .defaultToggleOnKeys(TabDefaultToggleOnKeys.TOGGLE_ON_KEYS)
                        .autoReport(true)
                        .build())
                .configSetting(new TabSDKConfigSetting.Builder()
                        .profiles(TabProfile.PROFILES)
                        .defaultConfigValues((isDebug ? TabConfigDefaultTest.TEST_CONFIG_DEFAULTS : TabConfigDefault.CONFIG_DEFAULTS))
                        .autoReport(true)
                        .build())
                .build();
        // The injector built from mReportImpl is the SDK's only report channel set up here.
        return tabSdkPlugin.create(tabSDKSetting, RAFTTabDependInjectorFactory.createByReportImpl(mReportImpl));
    }

    private ITabToggle createTabToggle() {
        // Reads the field once into a local so the null check and the call see the same reference;
        // every accessor below uses this pattern.
        final TabSDK tabSDK = mTabSDK;
        return tabSDK == null ? null : tabSDK.getTabToggle();
    }

    private ITabConfig createTabConfig() {
        final TabSDK tabSDK = mTabSDK;
        return tabSDK == null ? null : tabSDK.getTabConfig();
    }

    public static TabManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Synchronized together with the flag, so concurrent first calls build only one SDK.
     */
    public synchronized void init(boolean isDebug)  {
        if (mIsCalledInit.get()) {
            return;
        }

        mIsCalledInit.set(true);
        // Order matters: the SDK must exist before the two create methods read mTabSDK. start runs
        // last, after the views are cached and registerTabEvent has run.
        mTabSDK = createTabSDK(isDebug);
        mTabToggle = createTabToggle();
        mTabConfig = createTabConfig();

        TabExperimentManager.getInstance().registerTabEvent();
        QQLiveLog.i(TAG, "tabManager do init() finish");
        final TabSDK tabSDK = mTabSDK;
        if (tabSDK != null) {
            tabSDK.start();
        }
    }

    public boolean isToggleOn(@NonNull String toggleKey) {
        final ITabToggle tabToggle = mTabToggle;
        // Before init, or while the device has no qimei36, only keys listed in
        // TOGGLE_ON_KEYS read as on. Every other key reads as off, whatever the server
        // holds.
        if (tabToggle == null || Utils.isEmpty(TabManagerHelper.getQimei36())) {
            // 判断开关是否默认打开
            return TabDefaultToggleOnKeys.TOGGLE_ON_KEYS.contains(toggleKey);
        }

        return tabToggle.isOnByKey(toggleKey);
    }

    /**
     * Refreshes toggles and then configs, with no listener for either.
     */
    public void refresh() {
        refreshToggle(null);
        refreshConfig(null);
    }

    /**
     * Does nothing before init, so a guid passed then is not remembered. Both overloads send a
     * null guid as an empty string and pass the listeners straight to TabSDK.switchGuid.
     */
    public synchronized void switchGuid(String newGuid) {
        switchGuid(newGuid, null, null);
    }

    public synchronized void switchGuid(String newGuid, @Nullable ITabRefreshListener tabRefreshListener,
                                        @Nullable ITabRefreshListener secondTabRefreshListener) {
        QQLiveLog.i(TAG, "switchGuid:" + newGuid);
        final TabSDK tabSDK = mTabSDK;
        if (tabSDK != null) {
            tabSDK.switchGuid(newGuid == null ? "" : newGuid, tabRefreshListener, secondTabRefreshListener);
        }
    }

    /**
     * A no-op before init; the listener is then never called.
     */
    public void refreshToggle(@Nullable ITabRefreshListener tabRefreshListener) {
        final ITabToggle tabToggle = mTabToggle;
        if (tabToggle != null) {
            tabToggle.refresh(tabRefreshListener);
        }
    }

    public void addToggleInfoListener(String toggleKey, ITabToggleInfoListener tabToggleInfoListener) {
        // mTabToggle can be viewed as ITabToggleListen because ITabToggle extends it. The same
        // holds for the data and report views used below. Before init the listener is silently
        // dropped, so it must be added again after init to take effect.
        final ITabToggleListen tabToggle = mTabToggle;
        if (tabToggle == null) {
            return;
        }

        tabToggle.addToggleInfoListener(toggleKey, tabToggleInfoListener);
    }

    public void removeToggleInfoListener(String toggleKey, ITabToggleInfoListener tabToggleInfoListener) {
        final ITabToggleListen tabToggle = mTabToggle;
        if (tabToggle == null) {
            return;
        }

        tabToggle.removeToggleInfoListener(toggleKey, tabToggleInfoListener);
    }

    public void addToggleEventListener(ITabToggleEventListener tabToggleEventListener) {
        final ITabToggleListen tabToggle = mTabToggle;
        if (tabToggle == null) {
            return;
        }

        tabToggle.addToggleEventListener(tabToggleEventListener);
    }

    public void removeToggleEventListener(ITabToggleEventListener tabToggleEventListener) {
        final ITabToggleListen tabToggle = mTabToggle;
        if (tabToggle == null) {
            return;
        }

        tabToggle.removeToggleEventListener(tabToggleEventListener);
    }

    @Nullable
    public TabToggleInfo getToggleInfo(@NonNull String toggleKey) {
        final ITabToggleData tabToggleData = mTabToggle;
        if (tabToggleData == null) {
            return null;
        }

        return tabToggleData.getToggleInfoByKey(toggleKey);
    }

    @Nullable
    public TabToggleInfo getToggleInfo(@NonNull String toggleKey, boolean fromCache) {
        final ITabToggleData tabToggleData = mTabToggle;
        if (tabToggleData == null) {
            return null;
        }

        return tabToggleData.getToggleInfoByKey(toggleKey, fromCache);
    }

    /**
     * False before init; otherwise the SDK's result for the exposure report.
     */
    public boolean reportToggleExpose(@NonNull TabToggleInfo tabToggleInfo) {
        final ITabToggleReport tabToggleReport = mTabToggle;
        return tabToggleReport != null && tabToggleReport.reportExpose(tabToggleInfo);
    }

    public void refreshConfig(@Nullable ITabRefreshListener tabRefreshListener) {
        // Like refreshToggle, a no-op before init that never calls the listener.
        final ITabConfigRefresh tabConfigRefresh = mTabConfig;
        if (tabConfigRefresh != null) {
            tabConfigRefresh.refresh(tabRefreshListener);
        }
    }

    public void addConfigInfoListener(String configKey, ITabConfigInfoListener tabConfigInfoListener) {
        // Before init, add and remove do nothing, so a config listener added too early is never
        // registered.
        final ITabConfigListen tabConfig = mTabConfig;
        if (tabConfig == null) {
            return;
        }

        tabConfig.addConfigInfoListener(configKey, tabConfigInfoListener);
    }

    public void removeConfigInfoListener(String configKey, ITabConfigInfoListener tabConfigInfoListener) {
        final ITabConfigListen tabConfigListen = mTabConfig;
        if (tabConfigListen == null) {
            return;
        }

        tabConfigListen.removeConfigInfoListener(configKey, tabConfigInfoListener);
    }

    public void addConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        final ITabConfigListen tabConfigListen = mTabConfig;
        if (tabConfigListen == null) {
            return;
        }
        tabConfigListen.addConfigEventListener(tabConfigEventListener);
    }

    public void removeConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        final ITabConfigListen tabConfigListen = mTabConfig;
        if (tabConfigListen == null) {
            return;
        }
        tabConfigListen.removeConfigEventListener(tabConfigEventListener);
    }

    @Nullable
    public TabConfigInfo getConfigInfo(@NonNull String configKey) {
        final ITabConfigData tabConfigData = mTabConfig;
        if (tabConfigData == null) {
            return null;
        }

        return tabConfigData.getConfigInfoByKey(configKey);
    }

    @Nullable
    public TabConfigInfo getConfigInfo(@NonNull String configKey, boolean fromCache) {
        final ITabConfigData tabConfigData = mTabConfig;
        if (tabConfigData == null) {
            return null;
        }

        return tabConfigData.getConfigInfoByKey(configKey, fromCache);
    }

    public boolean reportConfigExpose(@NonNull TabConfigInfo tabConfigInfo) {
        final ITabConfigReport tabConfigReport = mTabConfig;
        return tabConfigReport != null && tabConfigReport.reportExpose(tabConfigInfo);
    }

    /**
     * Before init each typed getter returns its type's zero: 0, 0L, 0.0 or false. The string and
     * bytes getters return the ITabConfigData default constants instead. After init the SDK
     * supplies the value.
     */
    public int getConfigInt(@NonNull String configKey) {
        final ITabConfigData tabConfigData = mTabConfig;
        return tabConfigData == null ? 0 : tabConfigData.getIntByKey(configKey);
    }

    public long getConfigLong(@NonNull String configKey) {
        final ITabConfigData tabConfigData = mTabConfig;
        return tabConfigData == null ? 0 : tabConfigData.getLongByKey(configKey);
    }

    public double getConfigDouble(@NonNull String configKey) {
        final ITabConfigData tabConfigData = mTabConfig;
        return tabConfigData == null ? (double) 0 : tabConfigData.getDoubleByKey(configKey);
    }

    public boolean getConfigBool(@NonNull String configKey) {
        final ITabConfigData tabConfigData = mTabConfig;
        return tabConfigData != null && tabConfigData.getBoolByKey(configKey);
    }

    @Nullable
    public String getConfigString(@NonNull String configKey) {
        final ITabConfigData tabConfigData = mTabConfig;
        // A null from here is turned into an empty string by TabManagerHelper.getConfigString.
        return tabConfigData == null ? ITabConfigData.DEFAULT_VALUE_STRING : tabConfigData.getStringByKey(configKey);
    }

    @Nullable
    public byte[] getConfigBytes(@NonNull String configKey) {
        final ITabConfigData tabConfigData = mTabConfig;
        return tabConfigData == null ? ITabConfigData.DEFAULT_VALUE_BYTES : tabConfigData.getBytesByKey(configKey);
    }
}
