package com.tencent.submarine.business.tab.entity;

/**
 * Every field here is implicitly public static final. The primitive and String fields are
 * compile-time constants, so callers inline them and must be rebuilt when a value changes.
 * DEFAULT_CONFIG_SYSTEM_PERMISSION_SHOW_INTERVAL is a boxed Double, so it is read at run time
 * instead. Units differ from field to field: names ending in _MS are milliseconds, and the fields
 * marked (s) are seconds. Products such as 30 * 60 and 60 * 60 * 1000 are evaluated as int before
 * any widening. 30 * 60 gives 1800 seconds, and DEFAULT_PLAYER_RECORD_ELAPSE_SECOND only widens it
 * to long afterwards. 60 * 60 * 1000 gives 3,600,000 ms, one hour. An int millisecond product
 * above about 596 hours would overflow. Several String defaults are JSON text whose quotes are
 * escaped for the Java literal. List values use their own separators: '#' in the QUIC blacklist
 * and in the domain-policy error codes, and ',' in the H5 host whitelist.
 */
public interface TabDefaultValues {

    int DT_SUPPORT_WEB_VIEW_REPORT_VALUE = 1;

    int CONFIG_KEY_SWITCH_PRIVACY_SETTING_VALUE = 1;

    /** 用户协议 default */
    String USER_SERVICE_AGREEMENT_URL_VALUE = "https://videoapp.portal.example/help.html?pkg=videolite&key=user_agreement";
    /** 用户协议正文 default */
    String USER_SERVICE_AGREEMENT_CONTENT_URL_VALUE = "https://videoapp.portal.example/help-content.html?pkg=videolite&key=user_agreement";

    /** 隐私政策 default */
    String PRIVACY_AGREEMENT_URL_VALUE = "https://videoapp.portal.example/help.html?key=privacy_agreement";
    /** 隐私政策正文 default */
    String PRIVACY_AGREEMENT_CONTENT_URL_VALUE = "https://videoapp.portal.example/help-content.html?key=privacy_agreement";

    /** 儿童隐私政策 default */
    String KIDS_PRIVACY_POLICY_URL_VALUE = "https://privacy.portal.example/policy/kids-privacypolicy";

    /** 第三方信息共享清单Url default */
    String THIRD_PARTY_INFORMATION_SHARING_CHECKLIST_URL_VALUE = "https://docs.portal.example/doc/p/707d920437494a762472ddd5e5ceb5c6d2b2585e?dver=2.1.27237808";
    /** 用户信息清单 default */
    String USERINFO_LIST_URL_VALUE = "https://videoapp.portal.example/help-content.html?key=userinfo_list";

    /** 投诉协议 default */
    String COMPLAINT_AGREEMENT_URL_VALUE = "https://videoapp.portal.example/help.html?pkg=videolite&key=complaint_agreement";
    /** 投诉协议正文 default */
    String COMPLAINT_AGREEMENT_CONTENT_URL_VALUE = "https://videoapp.portal.example/help-content.html?pkg=videolite&key=complaint_agreement";

    /** 反馈内容 用户反馈 default */
    String REPORT_CONTENT_URL_VALUE = "https://videoapp.portal.example/help-content.html?key=user_report";
    /**
     * Empty by default, like UNREGISTER_ACCOUNT_URL_VALUE below, so these two keys give callers no
     * fallback page.
     */
    String REPORT_URL_VALUE = "";

    /** 注销账号页面 default */
    String UNREGISTER_ACCOUNT_URL_VALUE = "";

    /** 升级间隔保护 default */
    int UPGRADE_INTERVAL_PROTECTION_VALUE = 2;

    /** 首页邀请好友弹窗开关 default值 */
    boolean TOGGLE_SHOW_FIRST_PAGE_INVITE_FRIEND_DIALOG_DEFAULT = false;

    /** 缓冲过程中的toast提示间隔 default值 */
    int DEFAULT_CONFIG_BUFFERING_TOAST_INTERVAL_TIME = 20;

    /** 免费看剧 toast 展示时间 (单位ms)*/
    int DEFAULT_CONFIG_NEW_USER_FREE_TIPS_DURATION_MS = 5000;

    /** 收藏推荐Title default */
    String DEFAULT_CONFIG_FAVORITE_RECOMMEND_TITLE = "大家都在追";

    /** 福利中心URL default */
    String CONFIG_KEY_WELFARE_CENTER_URL_VALUE = "https://videoapp.portal.example/welfare-monopoly.html";

    /** 邀请好友URL default */
    String FISSION_FRIENDS_URL_VALUE = "https://videoapp.portal.example/invite.html" ;

    int CONFIG_KEY_ANIMATION_SYSTEM_VERSION_CODE_VALUE = 0;

    /** 广告开关 default */
    int SWITCH_AD_ON_VALUE = 0;

    /** 广告优化配置 default */
    String CONFIG_ADVERTISEMENT_OPT = "{}";

    /** 提示设置次数 default */
    int CONFIG_KEY_TIPS_SETTING_COUNTS_VALUE = 1;

    /** H5离线包开关 default */
    boolean SWITCH_H5_OFFLINE_PACKAGE_VALUE = false;

    /** H5页面就绪超时 default */
    int H5_PAGE_READY_TIMEOUT_VALUE = 8;

    /** 粘贴板开关 default */
    boolean SWITCH_CHECK_CLIPBOARD_VALUE = false;

    /** 粘贴板关键字 default */
    String KEYWORD_CLIPBOARD_VALUE = "片多多<br>~pdd_";

    /** 默认清晰度 default */
    String DEFAULT_DEFINITION = "shd";

    /** 观看记录最短秒数 default */
    int CONFIG_KEY_WATCHRECORD_MIN_SECONDS_VALUE = 30;

    /** 弹窗展示周期及次数 default */
    String CONFIG_SHOW_DIALOG_DAYS_SCOPE_AND_TIMES_DEFAULT = "{period:7,max_time:3}";

    /** pb请求上报抽样率 default */
    int REQUEST_PB_SAMPLE_SIZE_DEFAULT = 10;

    /** pb服务网络层重试次数 default */
    int DEFAULT_PB_SERVICE_NETWORK_RETRY_TIMES = 1;

    /** 裂变开关 */
    boolean SWITCH_FISSION_ON_VALUE = false;

    /** 裂变接受开关 */
    boolean SWITCH_FISSION_ACCEPT_ON_VALUE = false;

    /** quic 黑名单, format : 服务名/方法名,多个方法用#分隔 default */
    String DEFAULT_QUIC_FUNC_BLACKLIST = "/trpc.reward_ad_ssp.reward_ad_ssp_service.adService/RewardAdNewPlay";

    /** quic 最大失败次数 */
    int DEFAULT_CONFIG_QUIC_MAX_FAIL_COUNT = 7;

    /** 配置启动期伴侣任务配置 default */
    String DEFAULT_LAUNCH_COMPANION_TASK_CONFIG = "{\"switch\":1}";

    /** 激励挂件配置 default*/
    String DEFAULT_ENCOURAGE_PENDANTS = "{\"pendants\":[{\"title\":\"赚钱迎新年\",\"image_url\":\"http://puui.img.example/media_img/lena/PIC8kn0k6_120_120/0\",\"jump_url\":\"submarine://com.tencent.submarine/H5Activity?url=https://videoapp.portal.example/welfare-center-new.html&activity_display_anim=from_right&needAuth=1\",\"is_show\":1,\"display_duration\":5}],\"is_deletable\":0}";

    /** 开启idle连接池keepAlive时长 default */
    int DEFAULT_CONFIG_IDLE_CONNECTION_KEEP_ALIVE_DURATION = 80;

    /** 网络支持的quic开关 default*/
    boolean DEFAULT_TOGGLE_NETWORK_QUIC_ENABLE = false;

    /** 网络 idle 最大连接数 default */
    int DEFAULT_CONFIG_NETWORK_MAX_IDLE_CONNECTION = 10;

    /** 沉浸页插入视频开关 default */
    int INSERT_VIDEO_IN_IMMERSIVE_SWITCH_VALUE = 1;

    /** 视频预加载时长 default(单位ms) */
    int DEFAULT_CONFIG_PRELOAD_DURATION_MS = 1000;

    /** H5外部可信URL default */
    String DEFAULT_CONFIG_H5_EXTERNAL_TRUSTED_URL = "[\"^(https?:\\/\\/)?www\\.jd\\.com([\\/]\\|$)\"]";

    /** 下载使用建议清晰度 default */
    int USE_DOWNLOAD_SUGGEST_DEFINITION = 1;

    /** 本地视频最短时长 default (s) */
    long DEFAULT_LOCAL_MIN_PLAY_DURATION = 90L;

    /** 本地视频播放记录最大时长 default (s) */
    long DEFAULT_PLAYER_RECORD_ELAPSE_SECOND = 30 * 60;

    /** 视频播放精准seek间隔 default(单位s) */
    int PLAYER_ACCURATE_SEEK_INTERVAL_VALUE = 60;

    /** 视频播放忽略seek间隔 default(单位s) */
    int PLAYER_IGNORE_SEEK_INTERVAL_VALUE = 1;

    /** 弱网缓冲时长 */
    int DEFAULT_CONFIG_WEAK_NETWORK_BUFFERING_TIME = 2;

    /** 系统级权限请求频率 */
    Double DEFAULT_CONFIG_SYSTEM_PERMISSION_SHOW_INTERVAL = 48d;

    /** 最大尝试时长（单位s） */
    int DEFAULT_CONFIG_MAX_TRY_DURATION_SECOND = 30 * 60;

    /** 进入App上传日志开关 */
    boolean DEFAULT_ENTER_APP_UPLOAD_LOG = false;

    /** 延迟加载第二个播放器时长(单位ms) default */
    int DELAY_LOAD_SECOND_PLAYER_MS_DEFAULT = 5000;

    /** H5域名白名单 default  */
    String DEFAULT_H5_HOST_WHITELIST = "portal.example,vfiles.static.example,cdn.example,vm.static.example";

    /** 播放错误优化选项 */
    int DEFAULT_CONFIG_PLAYER_ERROR_OPTIMIZE_OPTIONS = 0;

    /** 播放错误长时间后台阈值(单位ms) default */
    int DEFAULT_CONFIG_PLAYER_ERROR_LONG_TIME_BACKGROUND_MS = 60 * 60 * 1000;

    /** 设备性能分级阈值 default */
    String CONFIG_REDLINE_LEVEL_CORDON = "{\"cpu\":{\"low_to_middle\":1.5,\"middle_to_high\":2.4},\"total_memory\":{\"low_to_middle\":2,\"middle_to_high\":4},\"available_memory\":{\"warming_value\":256}}";

    /** 登录入口样式 */
    int CONFIG_LOGIN_ENTRANCE_STYLE_VALUE = 1;

    /** qr邀请扫码配置 */
    String DEFAULT_QR_CODE_KEYWORD = "qr=pdd#channel=ditui";

    /** 智能搜索 default */
    String SMART_SEARCH_VALUE = "0";

    /** 是否开启创作者作品信息角标展示 */
    boolean DEFAULT_SWITCH_CREATOR_WORKS_AUTOSHOW = false;

    /** reshub开关 default */
    boolean DEFAULT_TOGGLE_RESHUB = false;

    /** 选择域名策略 default, 默认关闭*/
    boolean DEFAULT_DOMAIN_SELECT_POLICY = false;

    /** 域名选择策略错误码 default */
    String DEFAULT_DOMAIN_POLICY_ERROR_CODE = "-823#-828#-829";

    /** 富豪开关 default */
    int DEFAULT_SWITCH_RICH_MAN = 0;

    /** 二维码跳转白名单 */
    String DEFAULT_QR_CODE_JUMP_WHITELIST = "{\"path\":[\"submarine://com.tencent.submarine/FissionInvite?pageType=alert&pageType=dialog\",\"submarine://com.tencent.submarine/LocalPromotion\",\"submarine://com.tencent.submarine/FriendHelp\"]}";

    /** 启动新手引导配置 */
    String DEFAULT_CONFIG_LAUNCH_BEGINNER_GUIDE = "{\"switch\":0,\"style\":\"default\"}";

    /** 读取剪贴板次数限制 */
    int DEFAULT_CONFIG_READ_CLIPBOARD_TIMES_LIMIT = 1;

    /** exchanger开关 */
    boolean DEFAULT_TOGGLE_EXCHANGER_ENABLE = false;

    /** exchanger ip轮转开关 */
    boolean DEFAULT_TOGGLE_EXCHANGER_IP_ROTATE = false;

    /** qimei审核开关 */
    boolean DEFAULT_SWITCH_QIMEI_AUDIT = true;

    /** 线程池创建失败修复开关 default */
    boolean DEFAULT_THREAD_OOM_FIX = true;

    /** 后台提现开关 default*/
    boolean DEFAULT_TOGGLE_WITHDRAW_BACKGROUND_ENABLE = false;

    /** true view 加速开关 default */
    int SWITCH_TRUE_VIEW_ACC_DEFAULT = 0;
}
