/*
 * Declares configuration holders as public static fields, each built from a string key and a
 * starting value when the class is first initialized. Holders tagged with QConfigAnno come from
 * the QConfig family and the untagged ones from the QTab family, so the two groups differ by
 * annotation and type rather than by feature. Many holders are followed by a DEFAULT constant that
 * repeats the same literal instead of referencing it, so the holder and its constant are
 * independent expressions. The one map-valued default is built in place with double-brace
 * initialization.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigString;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;
import com.tencent.qqlive.qadtab.lang.QTabConfigBoolean;
import com.tencent.qqlive.qadtab.lang.QTabConfigHashMap;
import com.tencent.qqlive.qadtab.lang.QTabConfigLong;
import com.tencent.qqlive.qadtab.lang.QTabConfigString;

import java.util.HashMap;

/**
 * 功能：通用配置信息
 */
public class QAdCoreConfig {
    // AMS UUID信息 - 版本号
    @QConfigAnno
    public static QConfigInt sAmsUUIDVersion = new QConfigInt("amsUUIDVersion", 1);
    /**
     * Repeats the literal 1 given to sAmsUUIDVersion rather than reading it, so a change to either
     * value has to be copied to the other by hand to keep them equal.
     */
    public static final int DEFAUTL_AMS_UUID_VERSION = 1;
    // AMS UUID信息 - 加盐信息
    @QConfigAnno
    public static QConfigString sAmsUUIDSalt = new QConfigString("amsUUIDSalt", "<AMS_UUID_SALT>");
    /**
     * Same literal as the second argument of sAmsUUIDSalt, held as a separate string constant, so
     * the two must be edited together.
     */
    public static final String DEFAULT_AMS_UUID_SALT = "<AMS_UUID_SALT>";
    // AMS UUID信息 - 上传采集存储文件路径 - 正式版
    @QConfigAnno
    public static QConfigString sAmsUUIDReleaseStoreFilePath = new QConfigString("amsUUIDReleaseStoreFilePath", "Tencent/ams/cache/meta.dat");
    /**
     * A relative path with no leading slash, identical to the literal passed to
     * sAmsUUIDReleaseStoreFilePath.
     */
    public static final String DEFAULT_AMS_UUID_RELEASE_STORE_FILE_PATH = "Tencent/ams/cache/meta.dat";
    // AMS UUID信息 - 上传采集存储文件路径 - 备份版
    @QConfigAnno
    public static QConfigString sAmsUUIDBackupStoreFilePath = new QConfigString("amsUUIDBackupStoreFilePath", "Android/data/com.tencent.ams/cache/meta.dat");
    /**
     * Equal to the literal passed to sAmsUUIDBackupStoreFilePath, and relative in the same way as
     * the release path above.
     */
    public static final String DEFAULT_AMS_UUID_BACKUP_STORE_FILE_PATH = "Android/data/com.tencent.ams/cache/meta.dat";
    // AMS UUID信息 - 上传时UUID总长度
    @QConfigAnno
    public static QConfigInt sAmsUUIDMaxLength = new QConfigInt("amsUUIDMaxLength", 10240);
    /**
     * 10240 is 10 × 1024, the same number passed to sAmsUUIDMaxLength, and kept equal to it only
     * by hand.
     */
    public static final int DEFAULT_AMS_UUID_MAX_LENGTH = 10240;

    // 是否可进行AMS UUID设置
    @QConfigAnno
    public static QConfigBoolean sEnableSetAmsUUID = new QConfigBoolean("enableSetAmsUUID", true);
    /**
     * This constant and the three boolean constants below each mirror the true passed to the
     * holder just above them, so all four switches start enabled.
     */
    public static final boolean DEFAULT_ENABLE_SET_AMS_UUID = true;
    // 是否可进行AMS Traceids设置
    @QConfigAnno
    public static QConfigBoolean sEnableSetAmsTraceIds = new QConfigBoolean("enableSetAmsTraceIds", true);
    public static final boolean DEFAULT_ENABLE_SET_AMS_TRACE_IDS = true;
    // 是否可进行获取MAC地址
    @QConfigAnno
    public static QConfigBoolean sEnableGetMacAddress = new QConfigBoolean("enableGetMacAddress", true);
    public static final boolean DEFAULT_ENABLE_GET_MAC_ADDRESS = true;
    // 是否可进行获取WIFI的BSSID
    @QConfigAnno
    public static QConfigBoolean sEnableGetMacBSSID = new QConfigBoolean("enableGetBSSID", true);
    /**
     * The holder's string key is "enableGetBSSID" while the field name contains "Mac", so search
     * by the key string rather than the field name when tracing this setting.
     */
    public static final boolean DEFAULT_ENABLE_GET_BSSID = true;
    // 是否需要对主动曝光上报URL进行加签
    @QConfigAnno
    public static QConfigBoolean sEnableSignForReportUrl = new QConfigBoolean("enableSignForReportUrl", false);
    // 主动曝光上报URL加签秘钥
    @QConfigAnno
    public static QConfigString sReportUrlSalt = new QConfigString("reportUrlSalt", "<REPORT_URL_SALT>");
    // 主动曝光上报URL加签版本
    @QConfigAnno
    public static QConfigString sReportUrlSaltVersion = new QConfigString("reportUrlSaltVersion", "01");
    /**
     * Duplicates the literal given to sReportUrlSalt. Being private, it can be read only inside
     * this class.
     */
    private static final String DEFAULT_REPORT_URL_SALT = "<REPORT_URL_SALT>";
    /**
     * Equal to the literal given to sReportUrlSaltVersion. It is a String, so the leading zero of
     * "01" is kept.
     */
    private static final String DEFAULT_SALT_VERSION = "01";


    /**
     * A JSON object written with escaped quotes: a boolean "enable" set to true, plus text for the
     * dialog title and its confirm and cancel buttons. Edits must keep the escaping and the JSON
     * valid.
     */
    private static final String DEFAULT_TASK_REWARD_RETAIN_DIALOG_INFO = "{\"enable\":true,\"title\":\"您尚未完成任务，完成后即可免费解锁\",\"confirmBtn\":\"继续完成\",\"cancelBtn\":\"退出\"}";
    // 任务激励挽留弹窗配置
    public static QTabConfigString sTaskRewardRetainDialogInfo = new QTabConfigString("taskRewardRetainDialogInfo", DEFAULT_TASK_REWARD_RETAIN_DIALOG_INFO);

    // 是否需要在SuperOnCreate前先获取Window
    public static QTabConfigBoolean sEnableGetWindowBeforeSuperOnCreate = new QTabConfigBoolean("enableGetWindowBeforeSuperOnCreate", false);
    /**
     * Mirrors the false passed to sEnableGetWindowBeforeSuperOnCreate on the line above. It is a
     * separate literal, so both values must change together.
     */
    public static final boolean DEFAULT_ENABLE_GET_WINDOW_BEFORE_SUPER_ON_CREATE = false;

    // 图灵DID混淆基础库地址
    private static final String DEFAULT_DIFFVMIND_SERVER_URL = "http://config.example/diffvmind";
    /**
     * Takes its starting value from the private constant declared just above instead of a repeated
     * literal, so the two cannot drift apart.
     */
    public static QTabConfigString sDiffvmindServerUrl = new QTabConfigString("diffvmindServerUrl",
            DEFAULT_DIFFVMIND_SERVER_URL);

    // 是否使用新的图灵数据获取方式
    public static QTabConfigBoolean sUseNewTuringDIDLogic = new QTabConfigBoolean("useNewTuringDIDLogic", true);

    // 是否启用修复图灵id的方式
    public static QTabConfigBoolean sFixTuringDIDLogic = new QTabConfigBoolean("qad_core_fix_turing_did_logic", true);

    // 是否使能MTA上报
    public static QTabConfigBoolean sEnableMTAReport = new QTabConfigBoolean("mta_report_enable", true);

    // 无需上报的control事件id
    public static QTabConfigHashMap<Integer> sNoNeedReportEventMap = new QTabConfigHashMap<>("no_need_report_event_list", null);

    // 是否打开上报，打开小程序预加载包加载开始
    public static QTabConfigBoolean sEnableReportOpenMiniPreloadPackageDownloadBegin = new QTabConfigBoolean("enable_report_open_mini_preload_package_download_begin", false);

    // 是否恢复上报事件的去重
    public static QTabConfigBoolean sEnableRecoverReportDedup = new QTabConfigBoolean("enable_recover_report_dedup", true);

    // 落地页预加载配置
    public static QTabConfigHashMap<Boolean> sPreloadLandingPageConfig = new QTabConfigHashMap<>("qad_landing_page_perlaod_config",
            (HashMap<String, Boolean>) new HashMap<String, Boolean>() { // 双花括号初始化
                {
                    // Double-brace initialization builds an anonymous HashMap subclass whose
                    // instance initializer runs this put during construction, so the map already
                    // holds its one entry when it is handed to the holder. Because it is created
                    // in a static initializer, no enclosing QAdCoreConfig instance is captured.
                    put("enable_preload_landing_page", false); // 默认配置
                }
            });

    // 是否拼接sdtfrom
    public static QTabConfigBoolean sEnableUrlSpliceSdtfrom = new QTabConfigBoolean("aqad_common_url_splice_sdtfrom_enable", false);
    // 是否使用限制最大线程数目的执行管理
    public static QTabConfigBoolean sUseLimitMaxThreadExecuteManager = new QTabConfigBoolean("qad_core_use_limit_max_thread_execute_manager", false);

    // 从多页面界面进入其他app的延时时间
    public static QTabConfigLong sMultiPageEnterOtherAPPDelayTimeMs = new QTabConfigLong("aqad_common_multi_page_enter_other_app_delay_time", 800L);
}
