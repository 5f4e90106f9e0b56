/*
 * Builds the TVKProperties map that the player uses for its report parameters.
 * createPlayerReportMap is the only entry point. It merges the caller's base map, the playback map
 * and a cleaned copy of the current-page map into one Properties stored under udf_kv. It then adds
 * device fields (app version, OS name and SDK level, QIMEI36) and extra fields (is_auto, channel
 * id, encrypted OAID) at the top level. The helpers hold no state and each writes its own keys
 * into the map passed along, so every call builds a new map.
 */
package com.tencent.submarine.android.component.player.impl;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.turingd.TuringDIDManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 构建播放器的 Boss 上报参数
 */
public class BossCmdReportMapCreator {

    private static final String TAG = "BossCmdReportMapCreator";

    /**
     * Of the keys below, this class writes only cur_pg, udf_kv, app_ver, os, os_version, qimei36,
     * is_auto, channel_id and encrypted_oaid; the other public names are not used here.
     */
    public static final String REPORT_CURRENT_PAGE = "cur_pg";

    public static final String REPORT_KEY_NAVITYPE = "navitype";
    public static final String REPORT_KEY_PLAY_SCENE = "playScene";
    public static final String REPORT_KEY_IS_DRM = "isDrm";
    public static final String REPORT_KEY_IS_AUTO_PLAY = "isAutoPlay";
    public static final String REPORT_UDF_KV = "udf_kv";

    public static final String WTOE_SPECIAL_USER = "is_specialzone";

    public static final String REPORT_KEY_US_STMP = "us_stmp";
    public static final String REPORT_KEY_COLD_US_STMP = "cold_us_stmp";
    public static final String REPORT_KEY_NAV_BUCKET_ID = "nav_bucket_id";
    public static final String REPORT_KEY_PLAT_BUCKETID = "plat_bucketid";
    public static final String REPORT_KEY_IS_5G = "is_5G";
    public static final String REPORT_KEY_UNICOM_ORDER_TYPE = "unicomOrderType";

    public static final String REPORT_KEY_APP_START_TIME = "app_start_time";



    public static final String REPORT_KEY_USID = "usid";
    public static final String REPORT_KEY_VUSERID = "vuserid";
    public static final String REPORT_KEY_DEVID = "devid";
    public static final String REPORT_KEY_PT = "pt";
    public static final String REPORT_KEY_DT_FLOW_ID = "vd_flowid";
    public static final String REPORT_KEY_WX_OPENID = "wx_openid";
    public static final String REPORT_KEY_QQ_OPENID = "qq_openid";
    public static final String REPORT_KEY_CHANNEL_ID = "channel_id";

    public static final String REPORT_KEY_VIP_TYPE = "vip_type";
    public static final String REPORT_KEY_HOME_CHANNEL_ID = "home_channel_id";

    public static final String REPORT_KEY_OS_VERSION = "os_version";
    public static final String REPORT_KEY_QQ = "qq";
    public static final String REPORT_KEY_PAGE_STEP = "page_step";
    public static final String REPORT_KEY_FROM = "from";
    public static final String REPORT_KEY_CALL_TYPE = "call_type";
    public static final String REPORT_KEY_CALL_EXTRA = "call_extra";
    public static final String REPORT_KEY_NOREFRESH_PLAY_NO = "norefresh_play_no";
    public static final String REPORT_KEY_PROGRAM_ID = "program_id";
    public static final String REPORT_KEY_PAGE_ID = "page_id";
    public static final String REPORT_KEY_REF_PAGE_ID = "ref_page_id";

    public static final String REPORT_KEY_IMEI = "imei";
    public static final String REPORT_KEY_OS = "os";

    public static final String REPORT_KEY_IS_AUTO = "is_auto";

    public static final String REPORT_KEY_DEV_MODE = "dev_mode";

    public static final String REPORT_KEY_STREAM_DIRECTION = "stream_direction";
    public static final String REPORT_KEY_QIMEI36 = "qimei36";
    public static final String REPORT_KEY_APP_VER = "app_ver";
    // 加密后的 oaid
    public static final String REPORT_KEY_ENCRYPTED_OAID = "encrypted_oaid";

    public static final int REPORT_LIVE_PAY_TYPE_DEFAULT = 0;
    public static final int REPORT_LIVE_PAY_TYPE_SINGLE_VIDEO = 11;
    public static final int REPORT_LIVE_PAY_TYPE_VIP = 10;

    public static final String REPORT_PARAMS = "reportParams"; // boss命令字段
    public static final String REPORT_KEY = "reportKey"; // boss命令字段
    public static final String REPORT_KEY_PLAY_TYPE_EXTRA_PARAMS = "play_type_extra_params";
    // 运营商定制
    public static final String REPORT_KEY_TELECOM_INFO = "telecomInfo";
    public static final String REPORT_KEY_UNICOM_INFO = "unicomInfo";
    public static final String REPORT_KEY_CMCC_INFO = "cmccInfo";




    /**
     * 设置设备相关的公共上报字段
     */
    private static void setDeviceData(TVKProperties reportInfoMap) {
        reportInfoMap.put(REPORT_KEY_APP_VER, DeviceUtil.getVersionName());
        reportInfoMap.put(REPORT_KEY_OS, "android");
        // String concatenation stores the int API level as text, for example 30 becomes "30".
        reportInfoMap.put(REPORT_KEY_OS_VERSION, Build.VERSION.SDK_INT + "");
        reportInfoMap.put(REPORT_KEY_QIMEI36, DeviceUtil.getDeviceQIMEI36());
    }


    /**
     * 关键路径数据，当前不设置任何字段
     */
    private static void setCriticalPathData(TVKProperties reportInfoMap) {
    }

    private static void setAdditionalData(TVKProperties reportInfoMap) {
        // is_auto is always written as the string "1", whatever the inputs are.
        reportInfoMap.put(REPORT_KEY_IS_AUTO, "1");
        reportInfoMap.put(REPORT_KEY_CHANNEL_ID, DeviceUtil.getChannelId());
        reportInfoMap.put(REPORT_KEY_ENCRYPTED_OAID, TuringDIDManager.getInstance().getEncryptedOaid());
    }

    /**
     * Builds the udf_kv value. Properties is a Hashtable, so a null key or value in baseReport or
     * playBeaconReport makes putAll throw NullPointerException.
     */
    private static void setAppReport(Map<String, String> baseReport,
                                     @Nullable Map<String, Object> currentPageInfo,
                                     Map<String, Object> playBeaconReport,
                                     TVKProperties reportInfoMap) {
        // 汇总所有业务上报参数，整体放入 udf_kv 字段
        Properties reportProps = new Properties();
        reportProps.putAll(baseReport);
        // playBeaconReport is copied second, so on a shared key its value replaces the one from
        // baseReport; for example, base {from: a} and beacon {from: b} yield from = b.
        reportProps.putAll(playBeaconReport);

        // A null page map just leaves cur_pg out of udf_kv.
        if (currentPageInfo != null) {
            Map<String, Object> copyCur_pg = new HashMap<>();
            for (Map.Entry<String, Object> entry : currentPageInfo.entrySet()) {
                // ArrayMap values are copied into a new HashMap, so the report holds its own
                // one-level snapshot: {ext: ArrayMap{a=1}} becomes {ext: HashMap{a=1}}. Other
                // values, including other map types, are kept by reference.
                if (entry.getValue() instanceof ArrayMap) {
                    final ArrayMap entryValue = (ArrayMap) entry.getValue();
                    HashMap<String, String> objectMap = new HashMap<>(entryValue);
                    copyCur_pg.put(entry.getKey(), objectMap);
                } else if (entry.getValue() != null) {
                    copyCur_pg.put(entry.getKey(), entry.getValue());
                }
            }
            // cur_pg is nested inside udf_kv as a map, not written at the top level of
            // reportInfoMap.
            reportProps.put(REPORT_CURRENT_PAGE, copyCur_pg);
        }
        // The whole Properties goes in as one value, so the business fields sit one level below
        // the device fields added afterwards.
        reportInfoMap.put(REPORT_UDF_KV, reportProps);
    }


    /**
     * 创建播放上报信息。
     *
     * @param baseReportMap     基础的上报map.
     * @param curPageInfo       当前页面的一些信息，可为null.
     * @param playBeaconReport  播放相关的上报信息.
     * @return 上报参数
     */
    public static TVKProperties createPlayerReportMap(Map<String, String> baseReportMap, @Nullable Map<String, Object> curPageInfo,
                                                      @NonNull Map<String, Object> playBeaconReport) {
        // A fresh map is built on each call; the four helpers write disjoint top-level keys, so
        // their order does not change the result.
        TVKProperties reportInfoMap = new TVKProperties();
        setAppReport(baseReportMap, curPageInfo, playBeaconReport, reportInfoMap);
        setCriticalPathData(reportInfoMap);
        setDeviceData(reportInfoMap);
        setAdditionalData(reportInfoMap);
        // Logs the complete map, including the nested udf_kv contents, at info level before
        // returning.
        QQLiveLog.i(TAG, "createPlayInfo: " + "reportInfoMap = " + reportInfoMap);
        return reportInfoMap;
    }
}
