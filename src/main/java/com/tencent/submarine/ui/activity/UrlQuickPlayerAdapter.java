/*
 * Gives UrlQuickPlayManager the callbacks it needs and starts it once. The callbacks are a logger
 * that forwards to QQLiveLog, a play-config callback that builds user, video and app info
 * messages, a fixed JSON ABS config, a page-business check that accepts every request, and an
 * alarm callback backed by AlarmServiceProxy. init() packs these static instances into a
 * QuickPlayCallbackConfig with the application context, passes it to the manager, and then
 * subscribes to network changes so the manager is told about each switch.
 */
package com.tencent.submarine.ui.activity;

import android.app.Application;
import android.app.PendingIntent;

import com.tencent.qqlive.modules.vb.quickplay.QuickPlayCallbackConfig;
import com.tencent.qqlive.modules.vb.quickplay.export.IQQLiveLog;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickABSConfigCallback;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayAlarmCallback;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayConfigCallback;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayPageBusinessCallback;
import com.tencent.qqlive.modules.vb.quickplay.impl.UrlQuickPlayManager;
import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.TVKPlayAppInfo;
import com.tencent.qqlive.protocol.pb.TVKPlayUserInfo;
import com.tencent.qqlive.protocol.pb.TVKPlayVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.vinfo.ckey.CKeyFacade;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.android.component.player.api.PlayerModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.alarm.AlarmServiceProxy;
import com.tencent.submarine.business.framework.alarm.IAlarmService;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.ServerTimeRequester;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.thumbplayer.utils.TPNetworkChangeMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 为UrlQuickPlayManager提供各种回调的适配器
 */
public class UrlQuickPlayerAdapter {

    // 日志 tag
    private static final String TAG = "UrlQuickPlayerAdapter";
    /**
     * Returned as-is by the ABS config callback; every value, the numeric ones included, is
     * written as a JSON string.
     */
    private static final String QUICK_PLAY_CONFIG = "{" +
            "    \"isFunctionOpen\": \"1\"," +
            "    \"cacheSize\": \"90\"," +
            "    \"requestVidSize\": \"20\"," +
            "    \"minEffectiveTime\": \"3600\"," +
            "    \"aHeadRefrshTime\": \"3600\"" +
            "}";

    /**
     * HLS格式
     */
    public static final int DTYPE_HLS = 3;

    /**
     * ipv4
     */
    private static final int IPV4 = 0;

    /**
     * Set inside the synchronized init before the manager starts, and volatile so other threads
     * read the latest value. Because it is set first, a throwing UrlQuickPlayManager.init still
     * makes later init calls return early.
     */
    private volatile static boolean hasInit = false;

    /**
     * Verbose messages are written at info level; the other four levels map to their QQLiveLog
     * namesakes.
     */
    private static final IQQLiveLog sQQLiveLog = new IQQLiveLog() {
        @Override
        public void logV(String s, String s1) {
            QQLiveLog.i(s, s1);
        }

        @Override
        public void logI(String s, String s1) {
            QQLiveLog.i(s, s1);
        }

        @Override
        public void logD(String s, String s1) {
            QQLiveLog.d(s, s1);
        }

        @Override
        public void logW(String s, String s1) {
            QQLiveLog.w(s, s1);
        }

        @Override
        public void logE(String s, String s1) {
            QQLiveLog.e(s, s1);
        }
    };

    /**
     * Each builder method reads the GUID, network status, platform or settings when it is called,
     * so every request reflects the current values.
     */
    private static final IQuickPlayConfigCallback sQuickPlayConfigCallback = new IQuickPlayConfigCallback() {
        @Override
        public boolean isCachedSubscriptionValid() {
            // Always reports a cached subscription as invalid.
            return false;
        }

        @Override
        public TVKPlayUserInfo getTVKPlayUserInfo() {
            IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
            String guid = businessConfig.getCurrentGUID();
            QQLiveLog.i(TAG, "getTVKPlayUserInfo networkType=" + TPNetworkChangeMonitor.getNetworkStatus());
            // ip_stack is fixed to IPV4 (0) and free_type to -1, and the network type is read from
            // TPNetworkChangeMonitor when the message is built.
            return new TVKPlayUserInfo.Builder()
                    .guid(guid)
                    .ip_stack(IPV4)
                    .new_net_type(TPNetworkChangeMonitor.getNetworkStatus())
                    .free_type(-1)
                    .build();
        }

        @Override
        public TVKPlayVideoInfo getTVKPlayVideoInfo(List<String> vids) {
            // 公共参数
            IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
            final int platform = businessConfig.getPlayerPlatform();
            final int encryptVer = TVKMediaPlayerConfig.PlayerConfig.encrypt_ver;
            final String sdtFrom = TVKSDKMgr.getSdtfrom();
            final String appName = AppUtils.getRawVersionName();
            final String guid = businessConfig.getCurrentGUID();
            // A null vids list becomes an empty list, so the builder never receives null.
            return new TVKPlayVideoInfo.Builder()
                    // 视频id
                    .vids(vids == null ? new ArrayList<>() : vids)
                    // CKey
                    .ckey(genCKey(platform, sdtFrom, appName, guid))
                    // 加密
                    .encrypt_ver(getEncryptVer(encryptVer))
                    // 平台
                    .platform(platform)
                    .sdtfrom(sdtFrom)
                    .scene("")
                    .build();
        }

        @Override
        public TVKPlayAppInfo getTVKPlayAppInfo(String definition) {
            // A fresh flow id is made on every call, so each request carries its own. dtype is
            // always HLS (3) and sp_https is 0.
            return new TVKPlayAppInfo.Builder()
                    // 流水id
                    .flowid(getFlowId())
                    // 视频质量
                    .defn(definition)
                    .app_version(AppUtils.getRawVersionName())
                    // hevc等级
                    .hevclv(PlayerModule.getHevcLv())
                    // 视频格式
                    .dtype(DTYPE_HLS)
                    // https
                    .sp_https(0)
                    .build();
        }

        @Override
        public String getPlatform() {
            // Concatenating with the empty string turns the int into its decimal text, so 10
            // becomes "10".
            return "" + ProxyContainer.get(IBusinessConfig.class).getPlayerPlatform();
        }

        @Override
        public String getDefinition() {
            return ConfigHelper.getInstance().getSettingsConfig().getDefinitionString();
        }

        private String genCKey(int platform, String sdtFrom, String appName, String guid) {
            // Server time arrives in milliseconds and integer division drops it to whole seconds,
            // so 1,700,000,000,999 becomes 1,700,000,000.
            long currentTime = ServerTimeRequester.get().getServerTime(null) / 1000;
            int[] externParams = constructCKeyExternParams();
            // The GUID fills both the first and the third argument. The extern array goes in with
            // its length (3), and the last argument is an empty string.
            return CKeyFacade.getCKey(guid, currentTime, guid, appName,
                    String.valueOf(platform), sdtFrom,
                    externParams, externParams.length, "");
        }

        private int[] constructCKeyExternParams() {
            // Three zeros; genCKey passes their count as the array length.
            return new int[]{
                    0,
                    0,
                    0
            };
        }

        private String getEncryptVer(int encryptVer) {
            // Maps 65 to "4.1" and 66 to "4.2"; any other value, such as 0, gives "5.1".
            return 65 == encryptVer ? "4.1"
                    : 66 == encryptVer ? "4.2"
                    : "5.1";
        }

        private String getFlowId() {
            // No separator sits between the UUID and nanoTime, so the id reads as the 36-character
            // UUID, then the nanoTime digits, then "_" and the platform, for example "…12345_10".
            return UUID.randomUUID().toString() + System.nanoTime() + "_" + getPlatform();
        }
    };

    /**
     * Every call returns the same QUICK_PLAY_CONFIG text.
     */
    private static final IQuickABSConfigCallback sQuickABSConfigCallback = QUICK_PLAY_CONFIG::toString;

    /**
     * Every page request builder is accepted, because canUsePageBusiness returns true without
     * reading its argument.
     */
    private static final IQuickPlayPageBusinessCallback sQuickPlayPageBusinessCallback = (PageRequest.Builder builder) ->
            canUsePageBusiness(builder);

    private static boolean canUsePageBusiness(PageRequest.Builder param) {
        return true;
    }

    /**
     * One AlarmServiceProxy is created with the callback and shared by cancel and setAlarm.
     */
    private static final IQuickPlayAlarmCallback sQuickPlayAlarmCallback = new IQuickPlayAlarmCallback() {
        private final IAlarmService alarmService = new AlarmServiceProxy();
        @Override
        public void cancel(PendingIntent operation) {
            QQLiveLog.i(TAG, "cancel alarm");
            alarmService.cancel(operation);
        }

        @Override
        public void setAlarm(long triggeringTime, long fromNow, PendingIntent operation) {
            QQLiveLog.i(TAG, "set alarm trigger=" + triggeringTime);
            // The trigger time is passed straight through, with 0 in the service's second
            // argument.
            alarmService.setAlarm(triggeringTime, 0, operation);
        }
    };

    /**
     * 初始化
     */
    public static synchronized void init() {
        QQLiveLog.i(TAG, "init");
        // Repeat calls stop here. synchronized keeps two threads from both getting past this
        // check.
        if (hasInit) {
            return;
        }

        // The context from UtilsConfig is cast to Application below, so it must be an Application
        // instance.
        hasInit = true;

        // 1. UrlQuickPlayManager注册各种回调
        UrlQuickPlayManager.init(QuickPlayCallbackConfig.newBuilder()
                .setAbsConfigCallback(sQuickABSConfigCallback)
                .setAlarmCallback(sQuickPlayAlarmCallback)
                .setPlayConfigCallback(sQuickPlayConfigCallback)
                .setLog(sQQLiveLog)
                .setPageBusinessCallback(sQuickPlayPageBusinessCallback)
                .setApplication((Application) UtilsConfig.getAppContext())
                .build());
        // 2. 注册网络状态变化监听
        TPNetworkChangeMonitor.getInstance().addOnNetStatusChangeListener(
                (oldStatus, netStatus, oldType, netSubType) -> {
                    QQLiveLog.i(TAG, String.format("network changed: oldStatus=%s," +
                            "netStatus=%s,oldType=%s,netSubType=%s", oldStatus, netStatus, oldType, netSubType));
                    // All four values are forwarded unchanged. The listener is added only after
                    // the manager has received its callbacks.
                    UrlQuickPlayManager.getInstance().onStatusChanged(oldStatus, netStatus, oldType, netSubType);
                }
        );
    }
}
