/*
 * Offers a static facade that forwards nearly every call to the package-private TabManager
 * singleton. It adds a debug-only override map for isToggleOn and typed config getters that fall
 * back to a caller default when no config info exists. It also supplies the qimei36 device id that
 * TabManager uses both as its guid and as the gate for server toggle values. Callers are expected
 * to call init before reads return server data. It also exposes the credentials for the scene
 * named SCENE_ID_QAD_SDK and the client experiment string.
 */
package com.tencent.submarine.business.tab.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabManagerHelper {

    private static final String TAG = "TabManagerHelper";
    /**
     * Fetched when this class loads; the SDK inside it is not built until init is called.
     */
    private static final TabManager tabManager = TabManager.getInstance();
    /**
     * Held by reference, so later changes to the caller's map are seen; consulted only when
     * Config.isDebug() is true.
     */
    private static Map<String, Boolean> debugToggles;

    /**
     * @param isDebug 是否是 Debug 模式
     */
    public static void init(boolean isDebug) {
        tabManager.init(isDebug);
    }

    public static void setDebugToggles(Map<String, Boolean> debugToggles) {
        TabManagerHelper.debugToggles = debugToggles;
    }

    /**
     * Example: TabManager answers false, the build is debug and the map holds key to true, so the
     * result is true. A key that is missing from the map or mapped to null keeps TabManager's
     * answer. Each call logs the final value.
     */
    public static boolean isToggleOn(@NonNull String toggleKey) {
        boolean isOn = tabManager.isToggleOn(toggleKey);
        if (Config.isDebug()) {
            Map<String, Boolean> toggles = debugToggles;
            if (toggles != null) {
                Boolean debugValue = toggles.get(toggleKey);
                if (debugValue != null) {
                    QQLiveLog.i(TAG, "isToggleOn in debug:" + toggleKey + " " + debugValue);
                    isOn = debugValue;
                }
            }
        }
        QQLiveLog.i(TAG, "isToggleOn:" + toggleKey + " " + isOn);
        return isOn;
    }

    public static void refresh() {
        refreshToggle(null);
        refreshConfig(null);
    }

    /**
     * 切换guid接口
     *
     * @param guid
     */
    public static void switchGuid(String guid) {
        switchGuid(guid, null, null);
    }

    /**
     * 切换guid接口
     *
     * @param guid
     * @param tabRefreshListener
     * @param secondTabRefreshListener
     */
    public static synchronized void switchGuid(String guid, @Nullable ITabRefreshListener tabRefreshListener,
                                               @Nullable ITabRefreshListener secondTabRefreshListener) {
        // Holds this class's lock and then TabManager's own lock while switching.
        tabManager.switchGuid(guid, tabRefreshListener, secondTabRefreshListener);
    }

    public static void refreshToggle(@Nullable ITabRefreshListener tabRefreshListener) {
        tabManager.refreshToggle(tabRefreshListener);
    }

    public static void addToggleInfoListener(@NonNull String toggleKey,
                                             ITabToggleInfoListener tabToggleInfoListener) {
        tabManager.addToggleInfoListener(toggleKey, tabToggleInfoListener);
    }

    public static void removeToggleInfoListener(@NonNull String toggleKey,
                                                ITabToggleInfoListener tabToggleInfoListener) {
        tabManager.removeToggleInfoListener(toggleKey, tabToggleInfoListener);
    }

    public static void addToggleEventListener(ITabToggleEventListener tabToggleEventListener) {
        tabManager.addToggleEventListener(tabToggleEventListener);
    }

    public static void removeToggleEventListener(ITabToggleEventListener tabToggleEventListener) {
        tabManager.removeToggleEventListener(tabToggleEventListener);
    }

    @Nullable
    public static TabToggleInfo getToggleInfo(@NonNull String toggleKey) {
        return tabManager.getToggleInfo(toggleKey);
    }

    public static void refreshConfig(@Nullable ITabRefreshListener tabRefreshListener) {
        tabManager.refreshConfig(tabRefreshListener);
    }

    public static void addConfigInfoListener(String configKey, ITabConfigInfoListener tabConfigInfoListener) {
        tabManager.addConfigInfoListener(configKey, tabConfigInfoListener);
    }

    public static void removeConfigInfoListener(String configKey, ITabConfigInfoListener tabConfigInfoListener) {
        tabManager.removeConfigInfoListener(configKey, tabConfigInfoListener);
    }

    public static void addConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        tabManager.addConfigEventListener(tabConfigEventListener);
    }

    public static void removeConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        tabManager.removeConfigEventListener(tabConfigEventListener);
    }

    @Nullable
    public static TabConfigInfo getConfigInfo(@NonNull String configKey) {
        return tabManager.getConfigInfo(configKey);
    }

    public static int getConfigInt(@NonNull String configKey) {
        return tabManager.getConfigInt(configKey);
    }

    public static long getConfigLong(@NonNull String configKey) {
        return tabManager.getConfigLong(configKey);
    }

    public static double getConfigDouble(@NonNull String configKey) {
        return tabManager.getConfigDouble(configKey);
    }

    public static boolean getConfigBool(@NonNull String configKey) {
        return tabManager.getConfigBool(configKey);
    }

    public static byte[] getConfigBytes(@NonNull String configKey) {
        return tabManager.getConfigBytes(configKey);
    }

    public static String getConfigString(@NonNull String configKey) {
        // A null from TabManager becomes an empty string, so this overload never returns null.
        return tabManager.getConfigString(configKey) == null ? "" : tabManager.getConfigString(configKey);
    }

    @Nullable
    public static boolean getConfigBool(@NonNull String configKey, boolean defaultValue) {
        // The default is used when no TabConfigInfo exists for the key, which includes every call
        // before init. Otherwise the info's own conversion also receives the default.
        TabConfigInfo configInfo = getConfigInfo(configKey);
        return configInfo == null ? defaultValue : configInfo.getBooleanValue(defaultValue);
    }

    @Nullable
    public static int getConfigInt(@NonNull String configKey, int defaultValue) {
        // Same pattern as the boolean overload: no info returns defaultValue, and otherwise
        // getIntValue gets it as its fallback.
        TabConfigInfo configInfo = getConfigInfo(configKey);
        return configInfo == null ? defaultValue : configInfo.getIntValue(defaultValue);
    }

    @Nullable
    public static String getConfigString(@NonNull String configKey, String defaultValue) {
        TabConfigInfo configInfo = getConfigInfo(configKey);
        return configInfo == null ? defaultValue : configInfo.getStringValue();
    }

    @Nullable
    public static JSONArray getConfigJSONArray(@NonNull String configKey, JSONArray defaultValue) {
        TabConfigInfo configInfo = getConfigInfo(configKey);
        return configInfo == null ? defaultValue : configInfo.getJSONArrayValue();
    }

    @Nullable
    public static JSONObject getConfigJSONObject(@NonNull String configKey, JSONObject defaultValue) {
        // defaultValue is returned when there is no info and is also handed to getJSONObjectValue
        // as its fallback.
        TabConfigInfo configInfo = getConfigInfo(configKey);
        return configInfo == null ? defaultValue : configInfo.getJSONObjectValue(defaultValue);
    }

    public static boolean reportBeaconEvent(@NonNull TabBeaconReportInfo tabBeaconReportInfo) {
        return TabBeaconReportHelper.reportBeaconEvent(tabBeaconReportInfo);
    }

    @NonNull
    public static String[] getQAdTabAPPIdKeySceneId() {
        // The order is fixed as app id, app key, then SCENE_ID_QAD_SDK, so callers can read the
        // array by index.
        return new String[]{TabManager.APP_ID, TabManager.APP_KEY, TabManager.SCENE_ID_QAD_SDK};
    }

    public static String getClientExperiments() {
        // A null from TabExperimentManager becomes an empty string.
        String value = TabExperimentManager.getInstance().getClientExperiments();
        return value == null ? "" : value;
    }

    public static String getQimei36() {
        // Asks the IBusinessConfig proxy on each call. It returns an empty string when no proxy is
        // registered or the proxy has no value, and TabManager.isToggleOn then uses only its
        // default-on key list.
        IBusinessConfig config = ProxyContainer.get(IBusinessConfig.class);
        String qimei36 = config != null ? config.getQimei36() : null;
        return qimei36 != null ? qimei36 : "";
    }

}
