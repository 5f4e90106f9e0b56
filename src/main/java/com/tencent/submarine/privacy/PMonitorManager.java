/*
 * Sets up the PMonitor privacy API monitor when the application attaches its base context.
 * initInAttachBaseCtx runs three steps in a fixed order: debug-only sampling, then rule setup with
 * init, then a debug-only version tag. Each update*Rules method submits one or more rules to
 * PMonitor's config for a named group of API identifiers. A rule sets how calls are handled in the
 * background and in the foreground, and some also set a one-day cache time. After init, the stored
 * authorization state decides whether device properties are reported and whether the policy is
 * allowed. setPrivacyToPMonitor, setUniqueId and setUserIdAfterLogin can be called later to update
 * these properties on the same singleton.
 */
package com.tencent.submarine.privacy;

import android.app.Application;
import android.os.Build;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.monitor.base.PMonitorInitParam;
import com.tencent.qmethod.monitor.config.CacheTime;
import com.tencent.qmethod.monitor.config.GeneralRule;
import com.tencent.qmethod.monitor.config.GlobalConfigType;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;

public class PMonitorManager {

    private static final String TAG = "PMonitorManager";

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static PMonitorManager getInstance() {
        if (sInstance == null) {
            synchronized (PMonitorManager.class) {
                if (sInstance == null) {
                    sInstance = new PMonitorManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * volatile so a thread taking the fast path without the lock sees the fully constructed
     * instance written inside the synchronized block.
     */
    private static volatile PMonitorManager sInstance;

    /**
     * 设置采样、初始化 PMonitor 并更新版本信息
     */
    public void initInAttachBaseCtx(Application application) {
        // Sampling must be set before init and app properties after it, so these three calls must
        // not be reordered.
        setSampleBeforeInit();
        initPMonitor(application);
        setVersionAfterInit();
    }

    private void initPMonitor(Application application) {
        PMonitorInitParam.Builder initParam = new PMonitorInitParam.Builder(
                "YOUR_APP_ID",
                "YOUR_APP_KEY",
                application);
        // The global config and every rule below are added before PMonitor.init, so the config is
        // complete when init runs.
        PMonitor.getConfig().addGlobalConfig(GlobalConfigType.BAN_NORMAL_NORMAL);
        // 配置各类 API 的监控规则
        updateDeviceInfoRules();
        updateLocationRules();
        updateWifiRules();
        updateClipboardRules();
        updateInstalledAppListRules();
        updatePermissionRules();
        updateContactsRules();
        updateCameraRules();
        updateAudioRules();
        updateSensorRules();
        // Turns on API invocation analysis; in debug builds setSampleBeforeInit also sets an
        // analysis sample for BU#MODEL.
        initParam.setIsOpenApiInvokeAnalyse(true);
        PMonitor.init(initParam.build());
        // Applied right after init with the authorization stored so far; later consent changes can
        // call setPrivacyToPMonitor again.
        setPrivacyToPMonitor(PrivacyVersionHelper.isAuthorized());
    }

    private void setSampleBeforeInit() {
        // 在 init 之前设置采样率，仅 debug 下生效。
        if (Config.isDebug()) {
            // Only debug builds override sampling here, for the global setting and each listed
            // scene; release builds skip this block entirely.
            PMonitor.getConfig().updateGlobalSample(1d, 2000)
                    .updateSceneSample("before", 1d, 100)
                    .updateSceneSample("illegal_scene", 1d, 100)
                    .updateSceneSample("back", 1d, 100)
                    .updateSceneSample("high_freq", 1d, 100);
            // BU#MODEL also belongs to the device group in updateDeviceInfoRules, so this analysis
            // sample targets an API that group monitors.
            PMonitor.getConfig().updateSceneSample("func_invoke_api", 1d, 100)
                    .updateSceneSample("func_invoke_user", 1d, 100)
                    .updateApiSampleOfAnalyse("BU#MODEL", 1d);
        }
    }

    private void setVersionAfterInit() {
        // 在 init 之后调用 updateAppProperty。
        if (Config.isDebug()) {
            // The "-debug" suffix keeps debug reports apart from release ones that share the same
            // version name.
            PMonitor.updateAppProperty(PMonitorInitParam.Property.APP_VERSION, DeviceUtil.getVersionName() + "-debug");
        }
    }

    private static void updateAudioRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("recorder",
                        "AR#STRT_REC",
                        "AR#STRT_REC#M",
                        "MR#SET_AUD_SRC#I",
                        "MR#STRT")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
                .submitRule();
    }

    private static void updateCameraRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("camera",
                        "CAMM#OPN_CAM#SES",
                        "CAMM#OPN_CAM#SCH",
                        "CAM#OPN",
                        "CAM#OPN#I",
                        "MR#SET_VID_SRC#I")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
                .submitRule();
    }

    /**
     * The only group here that is banned in the background but cached in the foreground.
     */
    private static void updateClipboardRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("clipboard",
                        "CM#G_PRI_DESC",
                        "CM#HAS_PRI_CLIP")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_CACHE)
                .submitRule();
    }

    private static void updateContactsRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("contact",
                        "CR#QUERY_CON#U[SS[SS",
                        "CR#QUERY_CON#U[SS[SSC",
                        "CR#QUERY_CON#U[SBC")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
                .submitRule();
    }

    /**
     * The only group using BACK_CACHE_ONLY_AND_FRONT_STORAGE besides the SSID pair in
     * updateWifiRules.
     */
    private static void updateDeviceInfoRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("device",
                        "BU#MODEL", "SE#G_AID",
                        "TM#G_SID", "TM#G_DID",
                        "TM#G_DID#I", "TM#G_IM",
                        "TM#G_IM#I", "TM#G_MID",
                        "TM#G_MID#I", "BU#SER")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE)
                .submitRule();
    }

    private static void updateInstalledAppListRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("appinfo",
                        "PM#G_IN_APPS",
                        "PM#G_IN_PKGS")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE)
                .submitRule();
    }

    private static void updateLocationRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("location",
                        "LM#REQ_LOC_UP#SLFL",
                        "LM#REQ_LOC_UP#SLFLL",
                        "LM#REQ_LOC_UP#LFCLL",
                        "LM#REQ_LOC_UP#SLFP",
                        "LM#REQ_LOC_UP#LFCP",
                        "LM#REQ_SIN_UP#SLL",
                        "LM#REQ_SIN_UP#CLL",
                        "LM#REQ_SIN_UP#SP",
                        "LM#REQ_SIN_UP#CP",
                        "TM#G_CELL_LOC", "TM#G_ALL_CI",
                        "TM#G_SER_STATE", "LM#G_LAST_KL",
                        "TM#LIS#PI", "TM#REQ_CELL_UP#EC")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
                .submitRule();
        // A second rule for the same location group, submitted on its own because this identifier
        // needs storage in both states and a one-day cache time, unlike the rest of the group.
        PMonitor.getConfig()
                .updateRuleForAPI("location", "WM#G_CON_INFO")
                .rule(GeneralRule.BACK_STORAGE_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.ONE_DAY)
                .submitRule();
    }

    private static void updatePermissionRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("permission",
                        "ACT#REQ_PER#SI")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
                .submitRule();
    }

    private static void updateSensorRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("sensor",
                        "SM#G_DS#I", "SM#G_DS#IB",
                        "SM#RL#SI", "SM#RL#SII",
                        "SM#RL#SSI", "SM#RL#SSII",
                        "SM#RL#SSIH", "SM#RL#SSIIH",
                        "SM#G_SL#I")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
                .submitRule();
    }

    /**
     * Three separate submissions for the network group: the first two identifiers are banned in
     * both states, and the last pair is cached with a one-day cache time.
     */
    private static void updateWifiRules() {
        PMonitor.getConfig()
                .updateRuleForAPI("network", "WI#G_MA_ADDR")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule();
        PMonitor.getConfig()
                .updateRuleForAPI("network", "NI#G_HW_ADDR")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule();
        PMonitor.getConfig()
                .updateRuleForAPI("network", "WI#G_SSID",
                        "WI#G_BSSID")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.ONE_DAY)
                .submitRule();
    }

    /**
     * When false, no device properties are set and the policy is disallowed. When true, model,
     * brand and SDK level are set first and then the policy is allowed, so properties exist before
     * calls are permitted.
     */
    public void setPrivacyToPMonitor(boolean hasAuth) {
        if (hasAuth) {
            PMonitor.updateAppProperty(PMonitorInitParam.Property.SYS_MODEL, DeviceInfoMonitor.getModel());
            PMonitor.updateAppProperty(PMonitorInitParam.Property.SYS_BRAND, Build.BRAND);
            PMonitor.updateAppProperty(PMonitorInitParam.Property.SYS_VERSION_INT,
                    Integer.toString(Build.VERSION.SDK_INT));
        }
        PMonitor.setAllowPolicy(hasAuth);
    }

    /**
     * Passed straight to PMonitor as the app unique id property, with no checks on the value.
     */
    public void setUniqueId(String uniqueId) {
        PMonitor.updateAppProperty(PMonitorInitParam.Property.APP_UNIQUE_ID, uniqueId);
    }

    /**
     * Intended for use after login; the user id property keeps whatever was last passed here.
     */
    public void setUserIdAfterLogin(String userId) {
        PMonitor.updateAppProperty(PMonitorInitParam.Property.APP_USER_ID, userId);
    }
}
