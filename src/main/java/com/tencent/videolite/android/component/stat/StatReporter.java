/*
 * Sends custom statistics events. report validates the call and snapshots the page fields on the
 * caller's thread. A ThreadManager2 background task then merges the common parameters and the
 * caller's parameters into one Properties object and hands it to trackEvent. trackEvent always
 * sends to MTA and also sends to beacon when StatManager.isReportEnabled is true. getCommonParams
 * gathers the shared device, user and experiment fields from DeviceUtils, AppNetworkUtils and
 * StatManager's provider.
 */
package com.tencent.videolite.android.component.stat;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.beacon.event.UserAction;
import com.tencent.odk.StatService;
import com.tencent.qqlive.utils.SafeProperties;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class StatReporter {


    public static void report(final String eventId, final Map params) {
        // Until StatManager.init finishes, test mode throws while normal runs drop the event
        // silently; a null or empty eventId is also dropped.
        if (!StatManager.isInitialized()) {
            if (AppGlobals.isTestMode()) {
                throw new IllegalStateException("cant use MTA before Application onCreate finish");
            } else {
                return;
            }
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Built here on the calling thread, so the page fields describe the moment of the call
        // rather than when the background task runs.
        final Properties properties = buildProperties();
        postTask(new Runnable() {
            @Override
            public void run() {
                // Common parameters go in first, so a caller key with the same name, such as
                // "from", overwrites the common value.
                addCommonParams(properties);
                if (params != null) {
                    Set<Map.Entry> entrySet = params.entrySet();
                    for (Map.Entry entry : entrySet) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        // Raw Map entries go in as they are, so keys and values need not be
                        // Strings here.
                        properties.put(key, value);
                    }
                }
                trackEvent(eventId, properties);
            }
        });
    }

    public static void report(final String eventId, final String... params) {
        if (!StatManager.isInitialized()) {
            if (AppGlobals.isTestMode()) {
                throw new IllegalStateException("cant use MTA before Application onCreate finish");
            } else {
                return;
            }
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        final Properties properties = buildProperties();
        postTask(new Runnable() {
            @Override
            public void run() {
                addCommonParams(properties);
                // Pairs are added after the common parameters, so they win when keys clash.
                addPairs(properties, params);
                if (properties != null) {
                    // LogUtil.debug prints only when its debug output is enabled.
                    LogUtil.debug("MTAReport", eventId + ":" + properties.toString());
                }
                trackEvent(eventId, properties);
            }
        });
    }


    private static void addCommonParams(Properties properties) {
        properties.putAll(getCommonParams());
    }


    public static Map<String, String> getCommonParams() {
        Map<String, String> businessParams = new HashMap<>();
        //OmgId
        businessParams.put("omgid", StatManager.getInfoProvider().getOmgId());
        //GUID
        if (isMainThread()) {
            // The guid field depends on the calling thread: getGuid on the main thread,
            // getGuidAnonymous on any other thread.
            businessParams.put("guid", StatManager.getInfoProvider().getGuid());
        } else {
            businessParams.put("guid", StatManager.getInfoProvider().getGuidAnonymous());
        }
        //固定值
        businessParams.put("pt", "8");
        //OmgBizId
        businessParams.put("omgbizid", StatManager.getInfoProvider().getOmgBizId());
        //机型
        businessParams.put("dev_model", DeviceUtils.getKey());
        //调起方
        businessParams.put("call_type", StatManager.getInfoProvider().getCallType());
        //外部渠道来源
        businessParams.put("from", StatManager.getInfoProvider().getFrom());
        //网络状态
        businessParams.put("network_type", mapNetworkType(AppNetworkUtils.getNetworkType()) + "");
        //序列号
        businessParams.put("imei", DeviceUtils.getLabel());
        //QIMEI
        businessParams.put("qimei", StatManager.getInfoProvider().getQimei());
        //内部渠道来源
        businessParams.put("channel_id", StatManager.getInfoProvider().getChannelId() + "");
        // 应用版本号
        businessParams.put("app_ver", StatManager.getInfoProvider().getAppVersion());
        // 手机厂商
        businessParams.put("mf", DeviceUtils.getBrand());
        // vuserid
        businessParams.put("vuserid", StatManager.getInfoProvider().getVUserId());
        // wx_openid
        String userId = StatManager.getInfoProvider().getWxOpenId();
        businessParams.put("wx_openid", userId);
        // qq_openid
        String qqOpenId = StatManager.getInfoProvider().getQqOpenId();
        businessParams.put("qq_openid", qqOpenId);

        businessParams.put("client_experiment_id", StatManager.getInfoProvider().getClientExperimentId());
        businessParams.put("experiment_id", StatManager.getInfoProvider().getExperimentId());
        businessParams.put("plat_bucketid", StatManager.getInfoProvider().getPlatBucketId());

        businessParams.put("main_login", StatManager.getInfoProvider().getMainLogin());
        if (StatManager.isDebugEnabled()) {
            // isVip is included only in debug mode, as "1" or "0".
            businessParams.put("isVip", StatManager.getInfoProvider().isVip() ? "1" : "0");
        }
        businessParams.put("time_seq", StatManager.getInfoProvider().getTimeSeq());

        // Device fields are recomputed on every call, and numbers are stored as their decimal
        // text.
        businessParams.put("device_memory", DeviceUtils.getTotalMemText(AppGlobals.getAppContext()));
        businessParams.put("device_available_core", String.valueOf(DeviceUtils.getCpuCores()));
        businessParams.put("screen_width", String.valueOf(DeviceUtils.getScreenWidth()));
        businessParams.put("screen_height", String.valueOf(DeviceUtils.getScreenHeight()));
        // 调用来源
        businessParams.put("call_extra", StatManager.getInfoProvider().getCallExtra());
        return businessParams;

    }


    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    private static void addPairs(Properties properties, String... params) {
        // Fewer than two values means there is no complete pair, so nothing is added.
        if (params == null || params.length < 2) {
            return;
        }
        // Rounds the length down to an even count so that a trailing unpaired value is ignored:
        // with ("a", "1", "b"), last is 2 and only a=1 is added.
        int last = (params.length / 2) * 2;
        for (int i = 0; i < last; i = i + 2) {
            // putSafe skips any pair whose key or value is null, and it logs instead of throwing
            // if the put fails.
            putSafe(properties, params[i], params[i + 1]);
        }
    }

    private static void trackEvent(String eventId, Properties properties) {
        try {
            // MTA always receives the event; beacon gets it only when reporting is enabled, as the
            // String map built by toMap. Exceptions from either SDK are logged and not rethrown.
            StatService.trackCustomKVEvent(StatManager.getContext(), eventId, properties);
            if (StatManager.isReportEnabled()) {
                UserAction.onUserAction(eventId, true, -1, -1, toMap(properties), false, false);
            }
        } catch (Exception e) {
            LogUtil.debug("MTAReport", e);
        }
    }

    public static Map<String, String> toMap(Properties properties) {
        Map<String, String> params = new HashMap<>();
        if (properties == null) {
            return params;
        }
        // stringPropertyNames keeps only entries whose key and value are both Strings, so
        // non-String values from a caller's Map are left out of the beacon copy.
        Set<String> set = properties.stringPropertyNames();
        for (String name : set) {
            params.put(name, properties.getProperty(name));
        }
        return params;
    }

    private static void postTask(Runnable runnable) {
        ThreadManager2.getInstance().executeBackground(runnable);
    }


    public static Properties buildProperties() {
        Properties properties = new SafeProperties();
        // The page fields are added only in debug mode, and page_step is the int turned into text.
        if (StatManager.isDebugEnabled()) {
            properties.setProperty("page_id", StatManager.getInfoProvider().getPageId());
            properties.setProperty("ref_page_id", StatManager.getInfoProvider().getRefPageId());
            properties.setProperty("page_step", StatManager.getInfoProvider().getPageStep() + "");
        }
        return properties;
    }

    private static void putSafe(Properties properties, String key, String value) {
        if (properties == null || key == null || value == null) return;
        try {
            properties.put(key, value);
        } catch (Exception e) {
            LogUtil.debug("MTAReport", e);
        }
    }

    public static void addDefaultParams() {
        Properties properties = buildProperties();
        addCommonParams(properties);
    }

    // Converts the network type code into the code used in reports
    public static int mapNetworkType(int qqNetType) {
        // Codes without a case, including 0 and 4, map to 0; the others map 1→2, 2→3, 3→1 and 5→4.
        int mtaNetType = 0;
        switch (qqNetType) {
            case 1:
                mtaNetType = 2;
                break;
            case 2:
                mtaNetType = 3;
                break;
            case 3:
                mtaNetType = 1;
                break;
            case 5:
                mtaNetType = 4;
                break;
            default:
                break;
        }
        return mtaNetType;
    }
}
