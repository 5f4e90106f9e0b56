/*
 * Declares the app's remote-config switches and tunables as public static holders, each built from
 * a key string and a default value. IntConfigValue holds on/off flags, counts and limits;
 * LongConfigValue holds the update-dialog interval; StringConfigValue holds texts, page paths and
 * request addresses. The neighbouring field comments use 1 for on and 0 for off for the int
 * switches. Two keys are declared twice: "cloud_use_web_app" by cloudUseWebApp and
 * CLOUD_USE_WEB_APP, both defaulting to 0, and "nx_component_android_remote_config_open" by
 * nxComponentAndroidRemoteConfigOpen and REMOTE_CONFIG_OPEN, both defaulting to 1. A default
 * changed on one holder of such a key will no longer match the other.
 */
package com.tencent.videolite.android.datamodel.config;

import com.tencent.qqlive.abconfig.value.IntConfigValue;
import com.tencent.qqlive.abconfig.value.LongConfigValue;
import com.tencent.qqlive.abconfig.value.StringConfigValue;

/**
 * The fields are public static but not final, so any code can replace a holder object, and readers
 * see whichever object is assigned at that moment. The one long default, 259200000 milliseconds,
 * is 3 * 24 * 3600 * 1000, which is three days. A key string must stay exactly as written, since
 * it is the only link between a field and its remote entry; renaming the Java field does not
 * change the key.
 */
public final class ConfigFlags {
    /**
     * Remote config switch (1 on, 0 off).
     */
    /**
     * Whether pay pages with a _bid parameter may load as a web app package (1 on, 0 off).
     */
    public static IntConfigValue cloudUseWebApp = new IntConfigValue("cloud_use_web_app", 0);

    /**
     * Uses the same key and the same default of 1 as REMOTE_CONFIG_OPEN at the end of the class,
     * so the two fields name one remote entry.
     */
    public static IntConfigValue nxComponentAndroidRemoteConfigOpen = new IntConfigValue("nx_component_android_remote_config_open", 1);

    /**
     * 秒开
     */
    public static IntConfigValue OPEN_QUICK_PLAY = new IntConfigValue("open_quick_play", 1);

    /**
     * 版本升级可以跳过的时间，单位 毫秒，默认是 3天
     */
    public static LongConfigValue UPDATE_DIALOG_SHOW_INTERVAL = new LongConfigValue("update_dialog_show_interval", 259200000L);


    /**
     * 是否解决HomeActivity被重复拉起的问题
      */
    public static IntConfigValue SOLVE_HOME_ACTIVITY_REPEAT = new IntConfigValue("solve_home_activity_repeat", 1);


    /**
     * 是否播放缓存
     */
    public static IntConfigValue OPEN_PLAYER_CACHE = new IntConfigValue("open_player_cache", 1);

    /**
     * 是否展示联通运营商
     */
    public static IntConfigValue SHOW_UNICOM_CARRIER = new IntConfigValue("show_unicom_carrier", 1);


    /**
     * 合作支付页面路径
     */
    public static StringConfigValue HOLLYWOOD_COOP_PAY_URL = new StringConfigValue("hollywood_coop_pay_url", "/h5/upay");

    /**
     * 最大拉取vip信息失败重试次数
     */
    public static IntConfigValue MAX_VIP_INFO_RETRY_TIMES = new IntConfigValue("max_vip_info_retry_times", 5);
    /**
     * 拉取vip信息失败重试间隔
     */
    public static IntConfigValue VIP_INFO_RETRY_GAP = new IntConfigValue("vip_info_retry_gap", 1000);

    /**
     * 小米push开关
     */
    public static IntConfigValue MI_PUSH_OPEN = new IntConfigValue("mi_push_open", 1);
    /**
     * oppo push开关
     */
    public static IntConfigValue OPPO_PUSH_OPEN = new IntConfigValue("oppo_push_open", 1);
    /**
     * huawei push开关
     */
    public static IntConfigValue HUAWEI_PUSH_OPEN = new IntConfigValue("huawei_push_open", 1);

    /**
     * self push强制开关
     * 1：开启  0：关闭
     */
    public static IntConfigValue SELF_PUSH_OPEN = new IntConfigValue("self_push_open", 1);


    /**
     * vivo push开关
     */
    public static IntConfigValue VIVO_PUSH_OPEN = new IntConfigValue("vivo_push_open", 1);

    /**
     * BeaconReport的上报开关，默认关闭
     */
    public static IntConfigValue MTA_BEACON_IS_REPORT_OPEN = new IntConfigValue("mta_beacon_is_report_open", 0);


    /**
     * 游戏中心入口地址
     */
    public static StringConfigValue AIWAN_GAME_CENTER_URL = new StringConfigValue("aiwan_game_center_url", "");
    /**
     * 游戏中心入口的文字
     */
    public static StringConfigValue AIWAN_GAME_CENTER_TEXT = new StringConfigValue("aiwan_game_center_text", "");

    /**
     * 游戏中心成长值的小图标
     */
    public static StringConfigValue AIWAN_GAME_CENTER_GROWTH_ICON_URL = new StringConfigValue("aiwan_game_center_growth_icon_url", "");
    /**
     * 播放器类型
     */
    public static StringConfigValue PLAYER_SPP_TYPE = new StringConfigValue("PlayersppType", "");

    /**
     * Defaults to 0, off, as cloudUseWebApp does for the same key.
     */
    public static IntConfigValue CLOUD_USE_WEB_APP = new IntConfigValue("cloud_use_web_app", 0);

    /**
     * 切回前台是否展示频道列表
     */
    public static StringConfigValue SUPPORT_RESUME_SHOW_CHANNEL_LIST = new StringConfigValue("support_resume_show_channel_list", "");

    /**
     * vip活动弹窗展示时间限制
     */
    public static IntConfigValue VIP_ACT_DIALOG_SHOW_TIME_LIMIT = new IntConfigValue("vip_act_dialog_show_time_limit", 10);
    /**
     * vip活动过期开关
     */
    public static IntConfigValue VIP_ACT_OVERDUE = new IntConfigValue("vip_act_overdue", 0);
    /**
     * 频道等待时长
     */
    public static IntConfigValue CHANNEL_WAIT_DURATION = new IntConfigValue("channel_wait_duration", 500);
    /**
     * 频道支持双击返回时展示的文案
     */
    public static StringConfigValue CHANNEL_DOUBLE_BACK_TOAST = new StringConfigValue("channel_double_back_toast", "更多精彩内容等你来看，再按一次退出");

    /**
     * Int switch with a default of 1, which under the 1 on, 0 off convention used elsewhere in
     * this class means on.
     */
    public static IntConfigValue TE_TRACK_SWITCH = new IntConfigValue("te_track_switch", 1);


    /**
     * This field and the next default to 0, while the nx_component_android_network switches below
     * default to 1.
     */
    public static IntConfigValue VB_PERSONALIZE_OPEN = new IntConfigValue("nx_component_android_vbpersonalize_open", 0);
    public static IntConfigValue VB_PLATFORM_INFO_OPEN = new IntConfigValue("nx_component_android_vbplatforminfo_open", 0);
    /**
     * 独立部件：双路竞速网络优化开关
     */
    public static IntConfigValue NETWORK_DUAL_RACE_ENABLE = new IntConfigValue("nx_component_android_network_dualrace_enable", 1);


    /**
     * 独立部件：Https子开关
     */
    public static IntConfigValue NETWORK_HTTPS_ENABLE = new IntConfigValue("nx_component_android_network_https_enable", 1);

    /**
     * 独立部件：Http2.0子开关
     */
    public static IntConfigValue NETWORK_HTTP2_ENABLE = new IntConfigValue("nx_component_android_network_http2_enable", 1);

    /**
     * 独立部件：获取v4ClientIp的URL
     */
    public static StringConfigValue NETWORK_V4_CLIENT_IP_REQUEST_URL = new StringConfigValue("nx_component_android_network_v4clientip_requesturl", "https://ipv4-info.example/report");

    /**
     * 独立部件：获取v6ClientIp的URL
     */
    public static StringConfigValue NETWORK_V6_CLIENT_IP_REQUEST_URL = new StringConfigValue("nx_component_android_network_v6clientip_requesturl", "https://ipv6-info.example/report");

    /**
     * 独立部件：获取Isp白名单的URL
     */
    public static StringConfigValue NETWORK_ISP_REQUEST_URL = new StringConfigValue("nx_component_android_network_isp_requesturl", "https://whitelist.example/fcgi-bin/comm_cgi?name=white_list2&cmd=2");

    /**
     * 独立部件：远程配置开关
     */
    public static IntConfigValue REMOTE_CONFIG_OPEN = new IntConfigValue("nx_component_android_remote_config_open", 1);

}
