/*
 * Holds the process-wide statistics setup. init configures the MTA StatService and the beacon
 * UserAction SDK from the given keys and a StatInfoProvider, then marks the manager initialized.
 * StatReporter reads the stored context, flags and provider when it builds and sends events, and
 * it checks isInitialized before any report.
 */
package com.tencent.videolite.android.component.stat;

import android.content.Context;

import com.tencent.beacon.event.UserAction;
import com.tencent.beacon.upload.InitHandleListener;
import com.tencent.odk.StatConfig;
import com.tencent.odk.StatService;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.stat.MtaHelper;

import java.util.HashMap;

public class StatManager {

    private static boolean initialized;
    private static boolean debugEnabled;
    private static boolean reportEnabled;
    private static Context context;
    private static StatInfoProvider infoProvider;

    public static void init(final Context context, boolean isDebug, String mtaAppkey, String beaconAppkey,
                            StatInfoProvider infoProvider, boolean logEnabled, boolean enableNetRequest, boolean reportEnabled,
                            InitHandleListener initHandleListener) {
        // The application context is kept instead of the caller's, so a passed Activity is not
        // held by this static field.
        StatManager.context = context.getApplicationContext();
        StatManager.debugEnabled = isDebug;
        StatManager.infoProvider = infoProvider;
        StatManager.reportEnabled = reportEnabled;

        StatService.init(StatManager.context);
        // Session timeout is 30,000 ms, the report event length limit is 15 * 1024 = 15360, and at
        // most 5000 events are kept in store.
        StatConfig.setSessionTimoutMillis(30 * 1000);
        StatConfig.setAppKey(mtaAppkey);
        StatConfig.setMaxReportEventLength(15 * 1024);
        StatConfig.setMaxStoreEventCount(5000);
        StatConfig.setAppVersion(AppUtils.getVersionName());
        // MTA's debug mode follows ContextUtils.isDebug, not the isDebug argument, which goes to
        // beacon and to debugEnabled.
        StatConfig.setDebugEnable(ContextUtils.isDebug());
        StatConfig.setEnableAutoStatActivity(false);
        // The provider was stored above, so the fallback in getInfoProvider runs here only when
        // init received a null provider.
        StatConfig.setCustomUserId(StatManager.context, getInfoProvider().getUserId());
        setChannelId();
        setCommonInfo();

        UserAction.setAppKey(beaconAppkey);
        // The int channel id becomes text by concatenation, for example 1003 becomes "1003".
        UserAction.setChannelID(getInfoProvider().getChannelId() + "");
        UserAction.setUserID(getInfoProvider().getUserId());
        UserAction.setScheduledService(ThreadManager2.getInstance().getScheduledExecutor());
        UserAction.initUserAction(StatManager.context,isDebug,0,initHandleListener,null);

        // enableNetRequest takes effect only when logging is on; otherwise beacon gets false for
        // both flags.
        if (logEnabled) {
            UserAction.setLogAble(true, enableNetRequest);
        }else {
            UserAction.setLogAble(false, false);
        }

        // Set only after both SDKs are configured, so StatReporter turns events away until then.
        initialized = true;
    }

    public static void setCommonInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("omgid", getInfoProvider().getOmgId());
        UserAction.setAdditionalInfo(map);
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }


    public static void setChannelId() {
        String channelId = StatManager.getInfoProvider().getChannelId() + "";
        StatConfig.setInstallChannel(channelId);
        UserAction.setChannelID(channelId);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static StatInfoProvider getInfoProvider() {
        // The stat set-up the older start runs (MtaHelper.init), when that start never ran.
        if (infoProvider == null) {
            // The field is read again after this call, so the result is null if the call does not
            // set it.
            MtaHelper.init(ProcessUtil.isMainProcess());
        }
        return infoProvider;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return initialized;
    }


    public interface StatInfoProvider {
        String getUserId();

        String getQimei();

        String getPageId();

        String getRefPageId();

        int getPageStep();

        String getOmgId();

        String getGuid();

        String getGuidAnonymous();

        String getOmgBizId();

        String getCallType();

        String getFrom();

        int getChannelId();

        String getAppVersion();

        String getVUserId();

        String getWxOpenId();

        String getQqOpenId();

        String getClientExperimentId();

        String getExperimentId();

        String getPlatBucketId();

        String getMainLogin();

        boolean isVip();

        String getTimeSeq();

        String getCallExtra();
    }
}
