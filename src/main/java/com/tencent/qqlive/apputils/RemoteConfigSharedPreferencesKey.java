/*
 * Collects the string keys of configuration entries as public static final String constants, with
 * no methods, instance state or logic. Callers pass a constant to the store that holds the values,
 * and the literal, compared as an exact string, picks the entry; the field name plays no part at
 * run time. Many literals differ from their field names in case, spelling, word order or suffix,
 * and some contain spaces, so take keys from here rather than rebuilding them from names. Each
 * field is a compile-time constant that javac copies into every class reading it, so a changed
 * literal reaches those classes only once they are recompiled.
 */
package com.tencent.qqlive.apputils;

/**
 * Only the implicit public no-argument constructor exists and an instance holds nothing, so all
 * access goes through the static names. Matching is by exact content, so two constants whose names
 * look alike but whose literals differ address separate entries, and a value written under one is
 * never seen through the other.
 */
public class RemoteConfigSharedPreferencesKey {

    /**
     * Both the field name and the literal are lower case here, while most fields use upper-case
     * names; a field's naming style says nothing about the case of its literal, which is the part
     * a lookup compares.
     */
    public static final String personalized_wifi_is_auto_play = "personalized_wifi_is_auto_play";


    public static final String APP_SUPPORT_DRVIEW = "app_support_drview";
    public static final String MAX_AD_SPA_NUM = "max_ad_spa_num";
    public static final String DANMAKU_HARDWARE_ACCELERATE_BACK_LIST = "danmaku_hardware_accelerate_back_list";
    /**
     * Kept apart from the two PROJECT connect timeout keys further down; the three literals are
     * distinct, so each timeout is configured as its own entry.
     */
    public static final String PROJECT_PLAY_TIME_OUT = "project_play_time_out";
    public static final String VIDEO_DETAIL_CACHE_ENABLE = "video_detail_cache_enable";
    public static final String STAR_VOICE_DANMAKU_AUTO_PLAY = "star_voice_danmaku_auto_play";
    public static final String STAR_HOME_SHARE_ICON = "star_home_share_icon";
    public static final String SHARE_WEIBO_CONTENT_EXTRA = "share_weibo_content_extra";
    /**
     * The three SHARE_ITEM literals are upper case and repeat their field names exactly, unlike
     * the lower-case share keys around them; share_item_live_detail would address a different
     * entry.
     */
    public static final String SHARE_ITEM_LIVE_DETAIL = "SHARE_ITEM_LIVE_DETAIL";
    public static final String SHARE_ITEM_MY_CINEMA = "SHARE_ITEM_MY_CINEMA";
    public static final String SHARE_ITEM_VIDEO_DETAIL = "SHARE_ITEM_VIDEO_DETAIL";
    public static final String SINA_LOGIN_MODE = "sina_login_mode";
    /**
     * The literal is camel case with no separators, unlike the snake_case literals around it, so
     * it cannot be derived from the upper-case field name.
     */
    public static final String ACCOUNT_MANAGER_DISABLE = "AccountManagerDisable";
    /**
     * The literal has a space between login and _first, so the exact key is this constant's value;
     * writing it in plain snake case, the way the subscribe key below is spelled, addresses a
     * different entry.
     */
    public static final String LOGIN_FIRST_BEFORE_DOWNLOAD = "login _first_before_download";
    public static final String LOGIN_FIRST_BEFORE_SUBSCRIBE = "login_first_before_subscribe";
    public static final String HIGH_RAIL_WIFI_SWITCH = "high_rail_wifi_switch";
    public static final String HIGH_RAIL_WIFI_URL = "high_rail_wifi_url";
    public static final String USE_SYSTEM_ROTATION_SETTING = "use_system_rotation_setting";
    public static final String HOT_PLAYER_AUTO_ROTATION_ENABLE = "hot_player_auto_rotation_enable";
    /**
     * Separate from the enable key above; both literals carry the full hot_player_auto_rotation
     * prefix, so strict mode and the enable flag are set and read independently.
     */
    public static final String HOT_PLAYER_AUTO_ROTATION_STRICT_MODE = "hot_player_auto_rotation_strict_mode";
    public static final String KEEP_PROMOTE_APP_ENTRY = "keep_promote_app_entry";
    public static final String HANDLE_NOTIFICATION_BY_PUSH_MODULE = "handle_notification_by_push_module";
    /**
     * The literal inserts app_ between launch and os, which the field name leaves out, and keeps
     * the assit spelling; the configured key must be can_assit_launch_app_os_system exactly.
     */
    public static final String CAN_ASSIT_LAUNCH_OS_SYSTEM = "can_assit_launch_app_os_system";
    public static final String ASSIT_LAUNCH_BLACK_LIST = "assit_launch_black_list";
    public static final String APP_LAUNCH_CALLER_BLACK_LIST = "app_launch_caller_black_list";
    public static final String APK_DOWNLOAD_BY_YYB_ENABLE = "apk_download_by_yyb_enable";
    public static final String LOAD_AD_BY_JCE_ENABLE = "load_ad_by_jce_enable";
    public static final String AD_NEW_CHANNEL_ID_ENABLE = "ad_new_channel_id_enable";
    public static final String REPEAT_PLAY_OPEN = "repeat_play_open";
    // add a config,every time after stop, plugin must wait for this config time
    public static final String DLNA_SLEEP_AFTER_STOP = "DLNA_SLEEP_AFTER_STOP";
    /**
     * Starts the BULLET group, where literals are upper case and mostly equal their field names;
     * the exceptions are the row space key next and the BULL_BOARD keys, whose literals are camel
     * case.
     */
    public static final String BULLET_DEFAULT_COMMENT_SPACE = "BULLET_DEFAULT_COMMENT_SPACE";
    /**
     * The literal repeats DEFAULT twice, BULLET_DEFAULT_DEFAULT_ROW_SPACE, so it does not match
     * the field name; an entry stored as BULLET_DEFAULT_ROW_SPACE is not found through this
     * constant.
     */
    public static final String BULLET_DEFAULT_ROW_SPACE = "BULLET_DEFAULT_DEFAULT_ROW_SPACE";
    /**
     * Distinct from BULLET_DEFAULT_UNDER_LINE_HEIGHT further down; the literals differ by one
     * underscore, so they are two separate entries and setting one leaves the other untouched.
     */
    public static final String BULLET_DEFAULT_UNDERLINE_HEIGHT = "BULLET_DEFAULT_UNDERLINE_HEIGHT";
    public static final String BULLET_DEFAULT_ROWS = "BULLET_DEFAULT_ROWS";
    public static final String BULLET_DEFAULT_DURATION = "BULLET_DEFAULT_DURATION";
    /**
     * Spelled SENCE in both name and literal, while BULLET_SCENE_ROWS and BULLET_SCENE_MARGIN_TOP
     * use SCENE; the spellings are part of the keys and cannot be unified without changing which
     * entries are read.
     */
    public static final String BULLET_DEFAULT_ROWS_SENCE = "BULLET_DEFAULT_ROWS_SENCE";
    public static final String BULLET_DEFAULT_MARGIN_TOP = "BULLET_DEFAULT_MARGIN_TOP";
    /**
     * Three margin-top entries exist: this one, the plain BULLET_DEFAULT_MARGIN_TOP above, and
     * BULLET_SCENE_MARGIN_TOP below; each literal is distinct.
     */
    public static final String BULLET_DEFAULT_MARGIN_TOP_HAS = "BULLET_DEFAULT_MARGIN_TOP_HAS";
    public static final String BULLET_DEFAULT_PAUSE_TIME = "BULLET_DEFAULT_PAUSE_TIME";
    public static final String BULLET_DEFAULT_MOVE_TIME = "BULLET_DEFAULT_MOVE_TIME";
    public static final String BULLET_DEFAULT_POPULAR_INTERVAL = "BULLET_DEFAULT_POPULAR_INTERVAL";  //热门弹幕间隔
    public static final String BULLET_DEFAULT_TEXT_COLOR = "BULLET_DEFAULT_TEXT_COLOR";
    /**
     * Shadow and stroke each have three keys: this flag or HAS_STROKE, a SHADOW_COLOR or
     * STROKE_COLOR key, and a SHADOW_WIDTH or STROKE_WIDTH key below; all are separate entries, so
     * a width or colour can hold a value whatever the flag holds.
     */
    public static final String BULLET_DEFAULT_HAS_SHADOW = "BULLET_DEFAULT_HAS_SHADOW";
    public static final String BULLET_DEFAULT_HAS_STROKE = "BULLET_DEFAULT_HAS_STROKE";
    public static final String BULLET_DEFAULT_HAS_ANTI_ALIAS = "BULLET_DEFAULT_HAS_ANTI_ALIAS";
    public static final String BULLET_DEFAULT_STROKE_COLOR = "BULLET_DEFAULT_STROKE_COLOR";
    public static final String BULLET_DEFAULT_SHADOW_COLOR = "BULLET_DEFAULT_SHADOW_COLOR";
    public static final String BULLET_DEFAULT_PRAISED_COLOR = "BULLET_DEFAULT_PRAISED_COLOR";
    public static final String BULLET_DEFAULT_UNDERLINE_COLOR = "BULLET_DEFAULT_UNDERLINE_COLOR";
    public static final String BULLET_DEFAULT_ALPHA = "BULLET_DEFAULT_ALPHA";
    public static final String BULLET_DEFAULT_TEXT_SIZE = "BULLET_DEFAULT_TEXT_SIZE";
    public static final String BULLET_DEFAULT_SHADOW_WIDTH = "BULLET_DEFAULT_SHADOW_WIDTH";
    public static final String BULLET_DEFAULT_STROKE_WIDTH = "BULLET_DEFAULT_STROKE_WIDTH";
    /**
     * Lacks the DEFAULT segment that BULLET_DEFAULT_PRAISED_COLOR has, and
     * BULLET_DEFAULT_PRAISE_ENABLE further down drops the D of PRAISED; each literal follows its
     * own field name, so the prefix must be copied as written.
     */
    public static final String BULLET_PRAISED_TIME_INTERVAL = "BULLET_PRAISED_TIME_INTERVAL";
    /**
     * Margin and padding each have a horizontal and a vertical key, four entries in all, each with
     * a literal equal to its field name.
     */
    public static final String BULLET_DEFAULT_MARGIN_HORIZONTAL= "BULLET_DEFAULT_MARGIN_HORIZONTAL";
    public static final String BULLET_DEFAULT_MARGIN_VERTICAL = "BULLET_DEFAULT_MARGIN_VERTICAL";
    public static final String BULLET_DEFAULT_PADDING_HORIZONTAL = "BULLET_DEFAULT_PADDING_HORIZONTAL";
    public static final String BULLET_DEFAULT_PADDING_VERTICAL= "BULLET_DEFAULT_PADDING_VERTICAL";
    public static final String BULLET_TOP_COMMENT_RATIO= "BULLET_TOP_COMMENT_RATIO";
    public static final String BULLET_SCENE_ROWS = "BULLET_SCENE_ROWS";
    public static final String BULLET_SCENE_MARGIN_TOP = "BULLET_SCENE_MARGIN_TOP";
    /**
     * Three separate text-length limits: GLOBAL, STAR and the plain one below with no qualifier;
     * they are distinct entries and none is read through another.
     */
    public static final String BULLET_GLOBAL_TEXT_MAX_LENGTH = "BULLET_GLOBAL_TEXT_MAX_LENGTH";
    public static final String BULLET_STAR_TEXT_MAX_LENGTH = "BULLET_STAR_TEXT_MAX_LENGTH";
    public static final String BULLET_TEXT_MAX_LENGTH = "BULLET_TEXT_MAX_LENGTH";
    /**
     * The left and right images each get a RATIO key and a PADDING key, four distinct entries
     * whose literals equal their field names.
     */
    public static final String BULLET_DEFAULT_LEFT_IMAGE_RATIO = "BULLET_DEFAULT_LEFT_IMAGE_RATIO";
    public static final String BULLET_DEFAULT_RIGHT_IMAGE_RATIO = "BULLET_DEFAULT_RIGHT_IMAGE_RATIO";
    public static final String BULLET_DEFAULT_LEFT_IMAGE_PADDING= "BULLET_DEFAULT_LEFT_IMAGE_PADDING";
    public static final String BULLET_DEFAULT_RIGHT_IMAGE_PADDING= "BULLET_DEFAULT_RIGHT_IMAGE_PADDING";
    public static final String BULLET_DEFAULT_UNDER_LINE_HEIGHT= "BULLET_DEFAULT_UNDER_LINE_HEIGHT";
    public static final String BULLET_GIFT_COLOR = "BULLET_GIFT_COLOR";
    public static final String BULLET_DEFAULT_COLLISION_RIGHT= "BULLET_DEFAULT_COLLISION_RIGHT";
    public static final String BULLET_DEFAULT_COLLISION_LEFT= "BULLET_DEFAULT_COLLISION_LEFT";
    public static final String BULLET_DEFAULT_CLICK_ENABLE = "BULLET_DEFAULT_CLICK_ENABLE";
    /**
     * The two MAX_FRAME keys differ only in their last letter, H here and L on the next line, so a
     * slip in that one character reads the other entry instead of failing.
     */
    public static final String BULLET_DEFAULT_MAX_FRAME_H = "BULLET_DEFAULT_MAX_FRAME_H";
    public static final String BULLET_DEFAULT_MAX_FRAME_L = "BULLET_DEFAULT_MAX_FRAME_L";
    public static final String BULLET_DEFAULT_BORDER_WIDTH = "BULLET_DEFAULT_BORDER_WIDTH";
    /**
     * Separate from BULLET_DEFAULT_BORDER_WIDTH above; the NEW suffix is part of the literal, so
     * both entries can hold different values at once.
     */
    public static final String BULLET_DEFAULT_BORDER_WIDTH_NEW = "BULLET_DEFAULT_BORDER_WIDTH_NEW";
    /**
     * RADTIO is spelled the same in the literal, so a key written with RATIO does not reach this
     * entry.
     */
    public static final String BULLET_DEFAULT_BORDER_RADTIO= "BULLET_DEFAULT_BORDER_RADTIO";
    public static final String BULLET_DEFAULT_BORDER_COLOR= "BULLET_DEFAULT_BORDER_COLOR";
    /**
     * The hot background has a colour key and an alpha-rate key as separate entries, both with
     * literals equal to their field names.
     */
    public static final String BULLET_DEFAULT_HOT_BG_COLOR= "BULLET_DEFAULT_HOT_BG_COLOR";
    public static final String BULLET_DEFAULT_HOT_BG_ALPHA_RATE = "BULLET_DEFAULT_HOT_BG_ALPHA_RATE";
    /**
     * The three BULL_BOARD literals are camel case and start with BullBoard, not the upper-case
     * field names, so stored keys must use this form.
     */
    public static final String BULL_BOARD_RECOMMEND_USED = "BullBoardRecommendUsed";
    public static final String BULL_BOARD_PLAY_SHOW_INTERVAL = "BullBoardPlayShowInterval";
    /**
     * The field name spells BULLTEIN, but the literal is BullBoardAutoPlayNextVideoInterval,
     * sharing the BullBoard prefix of the two keys above.
     */
    public static final String BULLTEIN_BOARD_AUTO_PLAY_NEXT_VIDEO_INTERVAL = "BullBoardAutoPlayNextVideoInterval";
    public static final String BULLET_UPDATE_ADAPTER_REPEAT_TIME = "BULLET_UPDATE_ADAPTER_REPEAT_TIME";            //当repeatTime发生变化的时候，是否去更新adapter
    /**
     * The field name and literal are written TYPECHOOSE here but TYPE_CHOOSE on the next line;
     * each literal matches its own name, so the two keys differ by more than their last word.
     */
    public static final String BULLET_TYPECHOOSE_FORCED = "BULLET_TYPECHOOSE_FORCED";
    public static final String BULLET_TYPE_CHOOSE_VERTICAL_RATE = "BULLET_TYPE_CHOOSE_VERTICAL_RATE";
    public static final String BULLET_SELF_BORDER_WIDTH = "BULLET_SELF_BORDER_WIDTH";    //自己刚发送的弹幕的边框宽度
    public static final String BULLET_DEFAULT_PRAISE_ENABLE = "BULLET_DEFAULT_PRAISE_ENABLE";
    public static final String BULLET_DEFAULT_OPEN_TYPE = "BULLET_DEFAULT_OPEN_TYPE";
    public static final String BULLET_DEFAULT_FIRST_STAY_TIME = "BULLET_DEFAULT_FIRST_STAY_TIME";
    public static final String BULLET_DEFAULT_QUICK_DRAW_ENABLE = "BULLET_DEFAULT_QUICK_DRAW_ENABLE";
    public static final String BULLET_DEFAULT_DRAW_CACHE_ENABLE = "BULLET_DEFAULT_DRAW_CACHE_ENABLE";
    public static final String DEFAULT_EMOJI_MARGIN_HORIZONTAL = "DEFAULT_EMOJI_MARGIN_HORIZONTAL"; //emoji图片水平间距
    public static final String DEFAULT_EMOJI_RATE = "DEFAULT_EMOJI_RATE";   //emoji图片bitmap缩放比
    public static final String ENABLE_INLINE_WXA = "enable_inline_wxa";
    public static final String ENABLE_USE_SINA_APP_SHARE = "enable_use_sina_app_share";
    /**
     * The literal carries a _new suffix that the other vendor push keys below lack, so a value
     * stored under huawei_push_enable is not read through this constant.
     */
    public static final String HUAWEI_PUSH_ENABLE = "huawei_push_enable_new";
    public static final String OPPO_PUSH_ENABLE = "oppo_push_enable";
    public static final String XIAOMI_PUSH_ENABLE = "xiaomi_push_enable";
    public static final String VIVO_PUSH_ENABLE = "vivo_push_enable";
    public static final String MEIZU_PUSH_ENABLE = "meizu_push_enable";
    public static final String INTER_PUSH_NOTIFICATION_CUSTOM = "inter_push_notification_custom";
    public static final String SEEK_STEP_DURATION = "seek_step_duration";
    /**
     * The literal ends at show_operator_autoplay_dialog without the COUNT in the field name.
     */
    public static final String SHOW_OPERATOR_AUTOPLAY_DIALOG_COUNT = "show_operator_autoplay_dialog";
    public static final String FILE_UPLOAD_MAX_LENGTH = "file_upload_max_length";
    /**
     * The PULL_IPAD keys share one prefix in both name and literal, except
     * PULL_CACHE_IPAD_AD_SWITCH below, which puts CACHE before IPAD.
     */
    public static final String PULL_IPAD_TEXT_IN_CACHE = "pull_ipad_text_in_cache";
    public static final String PULL_IPAD_TEXT_IN_DEFINITION = "pull_ipad_text_in_definition";
    public static final String PULL_IPAD_ACTION = "pull_ipad_action";
    public static final String PULL_IPAD_SWITCH = "pull_ipad_switch";
    public static final String PULL_CACHE_IPAD_AD_SWITCH = "pull_cache_ipad_ad_switch";
    /**
     * One of three debug-related keys with distinct literals, next to
     * is_local_debuginfo_state_open and is_allow_local_debug_open further down; none of them is
     * read through another.
     */
    public static final String DEBUG_ENTRY_RELEASE_ENABLE = "debug_entry_release_enable";
    /**
     * Separate from APK_DOWNLOAD_BY_YYB_ENABLE above; this literal has no _enable suffix.
     */
    public static final String APK_DOWNLOAD_BY_P2P = "apk_download_by_p2p";

    /**
     * The four WATCH_RECORD keys are lower-case literals; the UI query key's literal is
     * watch_record_ui_interval, without the QUERY in its field name.
     */
    public static final String WATCH_RECORD_MAX_COUNT = "watch_record_max_count";
    public static final String WATCH_RECORD_REFRESH_INTERVAL = "watch_record_refresh_interval";
    public static final String WATCH_RECORD_SAVE_TO_LOCAL_INTERVAL = "watch_record_save_to_local_interval";
    public static final String WATCH_RECORD_UI_QUERY_INTERVAL = "watch_record_ui_interval";
    /**
     * The button flag and the three text keys after it are four separate entries, each read
     * independently.
     */
    public static final String UPDATE_SHOW_NORMAL_BUTTON = "update_show_normal_button";
    public static final String UPDATE_YYB_DOWNLOAD_TEXT = "update_yyb_download_text";
    public static final String UPDATE_NORMAL_DOWNLOAD_TEXT = "update_normal_download_text";
    public static final String UPDATE_CANCEL_DOWNLOAD_TEXT = "update_cancel_download_text";
    public static final String SHARE_CIRCLE_KEY = "share_circle_key";

    public static final String ENABLE_GET_VINFO_JCE = "enable_get_vinfo_jce";
    // BOSS数据
    public static final String ALLOW_DT_TO_BOSS = "dual_report_allow_dt_to_boss";
    /**
     * Both dual-report literals begin with dual_report_, which the field names leave out, so the
     * stored keys start with dual_report_allow_dt.
     */
    public static final String ALLOW_DT_TO_BEACON = "dual_report_allow_dt_to_beacon";
    public static final String ENABLE_YUEWEN_COMMENT = "enable_yuewen_comment";

    /**
     * A lower-case field name whose literal equals it, like the first key in this class.
     */
    public static final String video_shot_share_jump_icon = "video_shot_share_jump_icon";

    // 华为手机伪名
    public static final String HUAWEI_FAKE_NAME = "huawei_fake_name";
    // oppo手机伪名
    public static final String OPPO_FAKE_NAME = "oppo_fake_name";
    /**
     * Install fake-name keys are separate from the plain FAKE_NAME keys of the same vendor; the
     * vivo pair is placed after the TV scan key rather than beside the others.
     */
    public static final String HUAWEI_INSTALL_FAKE_NAME = "huawei_install_fake_name";
    public static final String OPPO_INSTALL_FAKE_NAME = "oppo_install_fake_name";

    /**
     * One VPN-intercept key per vendor, three in all, each with a distinct literal.
     */
    public static final String HUAWEI_INSTALL_VPN_INTERCEPT = "huawei_install_vpn_intercept";
    public static final String OPPO_INSTALL_VPN_INTERCEPT = "oppo_install_vpn_intercept";
    public static final String VIVO_INSTALL_VPN_INTERCEPT = "vivo_install_vpn_intercept";

    public static final String TV_REMOTE_SERVICE_SCAN_ENABLE = "tv_remote_service_scan_enable";
    // vivo手机伪名
    public static final String VIVO_FAKE_NAME = "vivo_fake_name";
    public static final String VIVO_INSTALL_FAKE_NAME = "vivo_install_fake_name";

    public static final String SIMPLE_KV_DEBUG_INFO = "simple_kv_debug_info";
    public static final String DLNA_LIB_LOG_ENABLE = "dlna_lib_log_enable";
    public static final String DLNA_CHECK_DEVICE_TYPE = "dlna_check_device_type";
    /**
     * The white list and default white list are separate entries, so each holds its own value.
     */
    public static final String DLNA_DEVICE_WHITE_LIST = "dlna_device_white_list";
    public static final String DLNA_DEVICE_DEFAULT_WHITE_LIST = "dlna_device_default_white_list";
    /**
     * The literal is camel case, DlnaUseMp4Only, unlike the snake_case DLNA literals just above.
     */
    public static final String DLNA_USE_MP4_ONLY = "DlnaUseMp4Only";
    /**
     * From here the DLNA field names are camel case and equal their literals, so these keys can be
     * read off the names.
     */
    public static final String DlnaHlsDeviceList = "DlnaHlsDeviceList";
    public static final String DlnaHomeIntroEnable = "DlnaHomeIntroEnable";
    /**
     * The literal ends with a space, DlnaNewFunctionShowTimes followed by a blank, unlike its
     * field name; the stored key must include that trailing space to match.
     */
    public static final String DlnaNewFunctionShowTimes = "DlnaNewFunctionShowTimes ";
    public static final String MaxSportSpecialErrorRetryCount = "MaxSportSpecialErrorRetryCount";
    /**
     * The default video has a Vid key and a Cid key as separate entries.
     */
    public static final String DlnaDefaultVideoVid = "DlnaDefaultVideoVid";
    public static final String DlnaDefaultVideoCid = "DlnaDefaultVideoCid";
    public static final String DlnaMustWaitAfterStop = "DlnaMustWaitAfterStop";
    /**
     * Separate from DlnaMustWaitAfterStop above; each literal equals its field name.
     */
    public static final String DlnaPlayingStoppedGap = "DlnaPlayingStoppedGap";
    public static final String DISABLE_VN_USER_CENTER = "disable_vn_user_center";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String NET_SPEED_DETECT_SAMPLE_RATE = "net_speed_detect_sample_rate";

    public static final String SV_VIDEO_REPORT_SWITCH_ANDROID = "sv_video_report_switch_android";

    public static final String SHARE_SINA_FILTER_LIST_IN_URL = "share_sina_filter_list_in_url"; // 从外部分享过来的url时，如果带微信，QQ，微博标识符，是否过滤。

    //1s内初始化时间采样率
    public static final String LAUNCH_PERFORMANCE_REPORT_SAMPLE = "launch_report_sample";

    public static final String DLNA_PLAY_SKIP_ENDS = "DlnaPlaySkipEnds";//传递给插件时，DlnaPlay 跳过的片尾
    public static final String DLNA_STOP_SKIP_ENDS = "DlnaStopSkipEnds";//传递给插件时，DlnaStop跳过的片尾

    public static final String DLNA_MAX_FAIL_TIMES_TO_PLAY = "DlnaMaxFailTimesToPlay";//Dlna Play失败的最大次数
    public static final String DLNA_MAX_FAIL_TIMES_AFTER_PLAY = "DlnaMaxFailTimesAfterPlay";//Play成功后Dlna query失败的最大次数
    public static final String DLNA_QUERY_INTERVAL = "DlnaQueryInterval";//轮询query的时间间隔

    /**
     * The field name starts with a capital T, but the literal starts with a lower-case t,
     * tryOutAccelerateTimeLimit, so case must follow the literal.
     */
    public static final String TryOutAccelerateTimeLimit = "tryOutAccelerateTimeLimit";  //加速试用的时长限制

    public static final String PLAYER_USE_ACCURATE_SEEK = "player_use_accurate_seek";       //播放器是否使用精确seek

    /**
     * Field name and literal are identical camel-case strings.
     */
    public static final String UrlCheckEnableConfig = "UrlCheckEnableConfig";

    public static final String VNAPP_HOT_RELOAD = "vnapp_hot_reload";

    /**
     * insert vip task
     */

    public static final String VIPTask_VideoPlayTime = "VIPTask_VideoPlayTime";

    /**
     * Field name and literal are identical camel-case strings.
     */
    public static final String ShareDefaultPicLogo = "ShareDefaultPicLogo";

    /**
     * Charging tips
     */

    public static final String Property_Coin_Name = "Property_Coin_Name";  //视频中乐票名称
    public static final String Property_Ticket_Name = "Property_Ticket_Name";  //视频中彩票名称
    public static final String Property_Diamond_Name = "Property_Diamond_Name";  //视频中钻石名称

    /**
     * url black list
     */
    public static final String WEBVIEW_ORFILTER = "webview_orfilter";

    /**
     * vip tips H5
     */
    public static final String VIP_LEVEL_TIPS_H5_URL = "vip_level_tips_h5_url";   //视频播放页提示框点击跳转地址


    /**
     * player loading delayshow
     */
    public static final String PLAYER_LOADING_DELAY_TIME = "loading_show_delay_time";

    public static final String WIFI_MANAGER_APP_H5_URL = "wifi_manager_app_h5_url";
    /**
     * The literal adds a cast_ prefix absent from the field name: cast_tv_guide_page_url.
     */
    public static final String TV_GUIDE_PAGE_URL = "cast_tv_guide_page_url";//引导页地址

    public static final String DLNA_AUTO_RETRY_CAST = "dlna_auto_retry_cast";
    /**
     * The Dolby info keys here have image-URL counterparts further down with different literal
     * forms.
     */
    public static final String DOLBY_AUDIO_ATMOS_INFO = "dolby_audio_atmos_info";
    public static final String DOLBY_VISION_INFO = "dolby_vision_info";
    
    /**
     * The literal is HDR10InfoStr, not HDR_INFO; its image counterpart HDR_IMG_URL uses
     * HDR10InfoViewImgUrl.
     */
    public static final String HDR_INFO = "HDR10InfoStr";
    /**
     * The SDR info keys match their names in lower case; the plus variant's image key below uses
     * dolby_plus_img_url instead.
     */
    public static final String SDR_INFO = "sdr_info";
    public static final String SDR_PLUS_INFO = "sdr_plus_info";

    /**
     * Each of these five definition keys has a _Long twin further down; the twins are separate
     * entries, not variants of one value.
     */
    public static final String Player_Definition_BD = "Player_Definition_BD";
    public static final String Player_Definition_SHD = "Player_Definition_SHD";
    public static final String Player_Definition_HD = "Player_Definition_HD";
    public static final String Player_Definition_MSD = "Player_Definition_MSD";
    public static final String Player_Definition_SD = "Player_Definition_SD";


    /**
     * webapp hollywood charged vip url
     */
    public static final String webapp_hollywood_charged_vip = "webapp_hollywood_charged_vip";

    /**
     * One general sample key and two network-specific ones, three distinct entries.
     */
    public static final String IMAGE_NET_PIPELINE_REPORT_SAMPLE = "image_net_pipeline_report_sample";
    public static final String IMAGE_NET_PIPELINE_REPORT_SAMPLE_UNDER_WIFI = "image_net_pipeline_report_sample_under_wifi";
    public static final String IMAGE_NET_PIPELINE_REPORT_SAMPLE_UNDER_NOWIFI= "image_net_pipeline_report_sample_under_nowifi";

    /**
     * hollywood vip channel vn switch 好莱坞vip频道vn切换开关
     */
    public static final String hollywood_vip_channel_vn_switch = "hollywood_vip_channel_vn_switch";

    /**
     * 进详情页必须打印日志的列表
     */
    public static final String log_report_about_page = "log_report_about_page";

    /**
     * PELMELIX
     */
    public static final String TMSBANNER_REMOTE_TYPE = "TMSBANNER_REMOTE_TYPE";

    /**
     * Offile Play Error Tips
     */
    public static final String OFF_LINE_PLAY_ERROR_TIPS = "off_line_play_error_tips";
    /**
     * Separate from OFF_LINE_PLAY_ERROR_TIPS above; the USE_ONE segment makes a distinct entry.
     */
    public static final String OFF_LINE_PLAY_ERROR_USE_ONE_TIPS = "off_line_play_error_use_one_tips";


    /**
     * TVAssistant
     * 手机wifi传输功能相关文案
     */
    public static final String WIFI_SDK_ENTRY_TIPS = "wifi_sdk_tips";

    /**
     * Banner URL, title and subtitle are three separate entries.
     */
    public static final String TV_GUIDE_BANNER_URL = "tv_guide_banner_url";
    public static final String TV_GUIDE_BANNER_TITLE = "tv_guide_banner_title";
    public static final String TV_GUIDE_BANNER_SUB_TITLE = "tv_guide_banner_sub_title";
    /**
     * The camel-case field name maps to a snake_case literal, share_to_qqzone_use_sdk.
     */
    public static final String ShareToQqzoneUseSdk = "share_to_qqzone_use_sdk";

    public static final String GLOBAL_DANMAKU_SEND_WARN = "global_danmaku_send_warn";
    // 弹幕引导文字
    public static final String GLOBAL_DANMAKU_INTRODUCTION_CONTENT = "global_danmaku_introduction_content";

    /**
     * The GLOBAL_DANMAKU keys each use a literal equal to the lower-cased field name.
     */
    public static final String GLOBAL_DANMAKU_PREVIEW_VERIFY_TIPS = "global_danmaku_preview_verify_tips";

    public static final String GLOBAL_DANMAKU_SHOW_TIME_TIPS = "global_danmaku_show_time_tips";

    /**
     * The literal ends in _new, so a value stored under tv_project_enable is not read through this
     * constant.
     */
    public static final String TV_PROJECT_ENABLE = "tv_project_enable_new";

    /**
     * The literal writes debuginfo as one word, is_local_debuginfo_state_open, though the field
     * name separates DEBUG and INFO.
     */
    public static final String IS_LOCAL_DEBUG_INFO_STATE_OPEN = "is_local_debuginfo_state_open";

    public static final String LIVE_GIFT_H5_SWITCH = "live_gift_h5_switch";//直播礼物H5开关

    /**
     * VIP画质相关
     */
    public static final String Player_Definition_BD_Long = "Player_Definition_BD_Long";
    /**
     * The _Long twins of the definition keys above; HDR, HDR_Plus, DOLBY and AUDIO have both
     * forms, declared in this block only.
     */
    public static final String Player_Definition_SHD_Long = "Player_Definition_SHD_Long";
    public static final String Player_Definition_HD_Long = "Player_Definition_HD_Long";
    public static final String Player_Definition_MSD_Long = "Player_Definition_MSD_Long";
    public static final String Player_Definition_SD_Long = "Player_Definition_SD_Long";
    public static final String Player_Definition_HDR = "Player_Definition_HDR";
    public static final String Player_Definition_HDR_Long = "Player_Definition_HDR_Long";
    public static final String Player_Definition_HDR_Plus = "Player_Definition_HDR_Plus";
    public static final String Player_Definition_HDR_Plus_Long = "Player_Definition_HDR_Plus_Long";
    public static final String Player_Definition_DOLBY = "Player_Definition_DOLBY";
    public static final String Player_Definition_DOLBY_Long = "Player_Definition_DOLBY_Long";
    public static final String Player_Definition_AUDIO = "Player_Definition_AUDIO";
    public static final String Player_Definition_AUDIO_Long = "Player_Definition_AUDIO_Long";

    /**
     * swtich is spelled this way in the literal of each monitor switch key, so the stored keys
     * must use that spelling.
     */
    public static final String looper_monitor_swtich = "looper_monitor_swtich";  //卡顿监控开关
    public static final String app_launch_report_swtich = "app_launch_report_swtich";//首次启动应用抽样率
    public static final String activity_left_cycle_swtich = "activity_left_cycle_swtich";//activity生命周期耗时开关
    /**
     * Unlike its neighbours this key has no swtich segment, and its literal matches its name.
     */
    public static final String looper_threshold_duration = "looper_threshold_duration";//looper单次耗时阈值
    public static final String app_performance_monitor_swtich = "app_performance_monitor_swtich";//性能看板运行开关


    /**
     * The three player banner literals are camel case and start with PlayerShow, unlike the
     * upper-case field names.
     */
    public static final String PLAYER_SHOW_BANNER_WHEN_USER_HAS_INSTALLED_APP = "PlayerShowBannerWhenUserHasInstalledApp";
    public static final String PLAYER_SHOW_PROMOTION_BANNER_MAX_COUNT_EACH_DAY = "PlayerShowPromotionBannerMaxCountEachDay";
    public static final String PLAYER_SHOW_PROMOTION_BANNER_SWITCH = "PlayerShowPromotionBannerSwitch";

    public static final String PB_PAGE_RESPONSE_DEDUPLICATION_ENABLE = "pb_page_response_deduplication_enable";

    /**
     * A lower-case field name whose literal equals it.
     */
    public static final String player_preview_definition = "player_preview_definition";
    /**
     * 好莱坞的开通VIP地址
     */
    public static final String hollywood_open_vip_url = "VIPOfflineH5URL";

    /**
     * 好莱坞VIP档次相关的页面地址，可配置
     * */
    public static final String webapp_hollywood_vip_degree_page_url = "hollywood_vip_degree_page_url";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String ENABLE_CLEAR_CACHE_ON_CRASH = "enable_clear_cache_on_crash";
    /**
     * The live gift keys share the live_gift_ prefix; each is a separate entry.
     */
    public static final String live_gift_gift_present = "live_gift_gift_present";
    public static final String live_gift_item_give = "live_gift_item_give";
    public static final String live_gift_item_unit = "live_gift_item_unit";

    /**
     * 乐币乐钻相关
     */

    public static final String DIAMOND_DESCRIPTION = "diamond_description";
    /**
     * The literal is camel case, ShowroomUserGuideEnable, unlike the field name.
     */
    public static final String SHOWROOM_USERGUIDE_ENABLE = "ShowroomUserGuideEnable";
    //线上H5注入jscallkey
    public static final String jsCallKey = "jsCallKey";

    // 运营内容
    public static final String LAUNCH_LOGIN_BACKGROUND_VID = "launch_login_background_vid";

    // 登录态上报
    public static final String LOGIN_LOG_REQUEST = "login_log_request";

    /**
     * The literal ends in _new, so set_login_cookie_need_clear alone addresses a different entry.
     */
    public static final String set_login_cookie_need_clear = "set_login_cookie_need_clear_new";
    //中国移动IMSI号码头规则
    public static final String china_mobile_imsi_head = "china_mobile_imsi_head";
    //中国联通IMSI号码头规则
    public static final String china_unicom_imsi_head = "china_unicom_imsi_head";
    //中国电信IMSI号码头规则
    public static final String china_telecom_imsi_head = "china_telecom_imsi_head";
    //铁路卡IMSI号码头规则
    public static final String china_railcom_imsi_head = "china_railcom_imsi_head";

    // 个人中心VN切换
    public static final String PERSONAL_PAGE_VN_SWITCH = "personal_page_vn_switch";

    /**
     * Both SV keys use lower-case literals equal to their names.
     */
    public static final String SV_AIKAN_DO_ANIMATION_HIDE = "sv_aikan_do_animation_hide";
    public static final String SV_ACTION_TO_AIKAN_TAB = "sv_action_to_aikan_tab";

    /**
     *  default share title
     */

    public static final String default_share_title = "default_share_title";
    /**
     *  mttCoreOrX5Core
     */
    public static final String mttCoreOrX5CoreV2 = "mttCoreOrX5CoreV2";

    /**
     *  hollywoodX5Core
     */

    public static final String hollywoodX5Core = "hollywoodX5Core";

    /**
     * hollywood charged vip 好莱坞点播收费频道vip权益失败重试逻辑
     */
    public static final String hollywood_charged_vip_try_max_times = "hollywood_charged_vip_try_max_times";
    /**
     * Paired with the try-max-times key above; the two are separate entries, one for the try count
     * and one for the delay.
     */
    public static final String hollywood_charged_vip_refresh_delay = "hollywood_charged_vip_refresh_delay";

    /**
     * pay logic hollywood paysucc_videofaile 好莱坞支付成功但视频获取失败重试逻辑
     */
    public static final String pay_logic_paysucc_videofaile_try_max_times = "pay_logic_paysucc_videofaile_try_max_times";
    /**
     * The pay logic keys share the pay_logic_ prefix and each literal equals its field name.
     */
    public static final String pay_logic_paysucc_videofaile_refresh_delay = "pay_logic_paysucc_videofaile_refresh_delay";
    public static final String pay_logic_error_videopay_refresh_delay = "pay_logic_error_videopay_refresh_delay";
    /**
     * The rebind count entry is separate from the refresh delay keys above it.
     */
    public static final String pay_logic_max_cache_pay_service_rebind_count = "pay_logic_max_cache_pay_service_rebind_count";

    /**
     * Separate from PLAYER_LOADING_DELAY_TIME earlier, whose literal is loading_show_delay_time;
     * the two delay keys do not share an entry.
     */
    public static final String Player_Simple_Loading_Delay = "Player_Simple_Loading_Delay";

    /**
     * jce
     */
    public static final String JCE_NetWrok_Test_URL = "JCE_NetWrok_Test_URL";
    /**
     *H5游戏
     */
    public static final String H5_GAME_JCE_DATA_SWITCH = "h5_game_jce_data_switch";

    /**
     * Poster 轮播横向光标/消失速度配置
     */
    public static final String POSTER_GALLERY_AUTO_SCROLL_PERIOD = "poster_gallery_auto_scroll_period";

    /**
     * Poster 轮播横向光标/消失速度配置
     */
    public static final String POSTER_AD_GALLERY_AUTO_SCROLL_PERIOD = "poster_ad_gallery_auto_scroll_period";


    /**
     * 云控投票功能
     */
    public static final String Poster_Vote_Exceed_Limit = "Poster_Vote_Exceed_Limit";

    /**
     * Literal equals the field name; the extra spaces before the equals sign do not enter the
     * string.
     */
    public static final String live_interaction_h5_url  = "live_interaction_h5_url";
    public static final String property_pay_coin_positive = "property_pay_coin_positive";
    public static final String property_pay_coin_negative = "property_pay_coin_negative";
    /**
     * Success and fail texts for coin payment sit apart, with property_pay_coin_fail a few lines
     * down; both follow the property_pay_coin_ prefix.
     */
    public static final String property_pay_coin_success  = "property_pay_coin_success";
    public static final String property_pay_coin_body     = "property_pay_coin_body";

    /**
     * The coin and diamond insufficient-balance keys each come as positive, negative and body, six
     * entries in all.
     */
    public static final String property_coin_insufficient_positive = "property_coin_insufficient_positive";
    public static final String property_coin_insufficient_negative = "property_coin_insufficient_negative";
    public static final String property_coin_insufficient_body     = "property_coin_insufficient_body";

    public static final String property_diamond_insufficient_positive = "property_diamond_insufficient_positive";
    public static final String property_diamond_insufficient_negative = "property_diamond_insufficient_negative";
    public static final String property_diamond_insufficient_body     = "property_diamond_insufficient_body";

    /**
     * Retry count for this feature, separate from the texts above.
     */
    public static final String property_my_property_retry_count       = "property_my_property_retry_count";
    public static final String property_pay_coin_fail                 = "property_pay_coin_fail";

    /**
     * The literal keeps the camel-case buffTime ending as the field name shows.
     */
    public static final String tms_speedup_buffTime         = "tms_speedup_buffTime";
    //清晰音质付费提示逻辑
    public static final String Player_Vip_Defination_Toast_Count = "Player_Vip_Defination_Toast_Count";

    //第一帧优化
    public static final String FIRST_FRAME_SCHEDULE_SWITCH = "first_frame_schedule_switch";
    //浏览历史最小记录时间
    public static final String Watch_Record_Minimum_Seconds = "Watch_Record_Minimum_Seconds";
    /**
     * Literal equals its field name; separate from Watch_Record_Minimum_Seconds just above.
     */
    public static final String Watch_Hot_Minimum_Seconds= "Watch_Hot_Minimum_Seconds";
    //网络嗅探内提示buffer的时长
    public static final String NETWORK_SNIFF_TIPS_BUFFER_TIME = "network_sniff_tips_buffer_time";
    //网络嗅探检测URL
    public static final String NETWORK_SNIFF_IP138_URL = "network_sniff_ip138_url";
    //网络嗅探获取IP的正则表达式
    public static final String NETWORK_SNIFF_IP138_IP_REGEX = "network_sniff_ip138_ip_regex";
    //网络嗅探获取IP归属地的正则表达式
    public static final String NETWORK_SNIFF_IP138_ATTRIBUTION_REGEX = "network_sniff_ip138_attribution_regex";

    //网络嗅探获取外网IP
    public static final String NETWORK_SNIFF_INTERNET_CHECK_URL = "network_sniff_internet_check_url";

    /**
     * Both Push keys use literals equal to their mixed-case field names.
     */
    public static final String Push_Pin_Last_Top = "Push_Pin_Last_Top";
    public static final String Push_Register_Jce_Enable = "Push_Register_Jce_Enable";

    //网络嗅探功能是否开启
    public static final String NETWORK_SNIFF_SWITCHER_FLAG = "network_sniff_switcher_flag";

    /**
     * Title and button text are two separate entries.
     */
    public static final String share_unopen_title = "share_unopen_title";
    public static final String share_unopen_button = "share_unopen_button";

    // 是否有默认开屏图
    public static final String has_ad_splash = "has_ad_splash";
    //新的开屏图片开关
    public static final String has_ad_splash_hot_start = "enableHotLaunchSplashAd";
    //开屏监播时长
    public static final String hot_launchAd_minbackground_time = "hotLaunchAdMinbackgroundTime";
    /**
     * Lower-case literal matching the field name.
     */
    public static final String server_switch_white_list = "server_switch_white_list";


    // 分享tips展示配置
    public static final String Present_Share_Tips_Interval = "PresentShareTipsInterval";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String FAST_VIDEO_UPDATE_ENABLE = "fast_video_update_enable";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String SHARE_DETAIL_REQUEST_INVOKE = "share_detail_request_invoke";

    /**
     * 视频分享详情超出最大轮询等待时间
     * */
    public static final String share_detail_max_waitting_time = "share_detail_max_waitting_time";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String ACTION_14_MSG_JUMP_ENABLE = "action_14_msg_jump_enable";

    public static final String enable_txvideo_redirect_action_url = "enable_txvideo_redirect_action_url";

    public static final String WALLET_GIFT_POPUP_ENABLE = "wallet_gift_popup_enable"; //钱包页的礼包悬浮

    /**
     * The literal puts uninstall first, uninstall_plugin_list, the reverse of the field name's
     * word order.
     */
    public static final String PLUGIN_UNINSTALL_LIST_NAME = "uninstall_plugin_list";

    public static final String ASSIST_APP_ENABLE = "assist_app_enable";

    /**
     * swtich is spelled this way in both name and literal.
     */
    public static final String tms_install_swtich_on = "tms_install_swtich_on";

    public static final String OFFLINE_CACHE_DRM_OPEN = "offline_cache_drm_open";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String share_no_text = "share_no_text";
    /*
    * 电信卡获取IMSI号段
    */
    public static final String telcomIMSIHead = "telcomIMSIHead";
    /*
     * 电信卡免流量支持开关
     */
    public static final String telcomEnableState = "telcomEnableState";
    /*
     * 电信卡针对未开通产品用户展示H5标题
     */
    public static final String telcomH5PageTitle = "telcomH5PageTitle";
    /*
     * 电信卡针对未开通产品用户展示H5地址
     */
    public static final String telcomH5PageUrl = "telcomH5PageUrl";
    /*
     * 铁通卡获取IMSI号段
     */
    public static final String railcomIMSIHead = "railcomIMSIHead";
    /*
    * 联通卡获取IMSI号段
    */
    public static final String unicomIMSIHead = "unicomIMSIHead";

    /*
     * 联通免流量支持开关
     */
    public static final String unicomEnableState = "unicomEnableState";

    /*
     * 联通CPKEY
     */
    public static final String unicomCPKEY = "unicomCPKEY";

    /*
     * 联通CPIDKEY
     */
    public static final String unicomCPID = "unicomCPID";

    /*
     * 联通针对未开通产品用户展示H5标题
     */
    public static final String unicomH5PageTitle = "unicomH5PageTitle";

    /*
     * 联通针对未开通产品用户展示H5地址
     */
    public static final String unicomH5PageUrl = "unicomH5PageUrl";

    /*
     * 联通单月流量限额
     */
    public static final String unicomTrafficLimit = "unicomTrafficLimit";

    /*
     * 联通流量限额配置开关
     */
    public static final String unicomTrafficLimitEnable = "unicomTrafficLimitEnable";

    /*
     * 联通时流量未开通用户展示H5地址
     */
    public static final String unicomUnOrdered = "unicomUnOrdered";

    /*
     * 联通时流量已开通用户展示H5地址
     */
    public static final String unicomOrdered = "unicomOrdered";

    /*
     * 联通检测用户订单url
     */
    public static final String unicomCheckUserOrderUrl = "unicomCheckUserOrderUrl";

    /*
     * 联通允许未开通用户后台下载开关
     */
    public static final String allowUnicomFreeDownloadBackground = "allowUnicomFreeDownloadBackground";

    /*
     * 中国移动获取IMSI号段
     */
    public static final String mobileIMSIHead = "mobileIMSIHead";

    /*
     * 免流量支持开关
     */
    public static final String mobileEnableState = "mobileEnableState";

    /*
     * 小窗口播放开关
     */
    public static final String PIP_ENABLE = "pip_enable";

    /**
     * The literal is show_notification_guide_interval; the HOURS in the field name is not part of
     * the key.
     */
    public static final String NOTIFICATION_GUIDE_INTERVAL_HOURS = "show_notification_guide_interval";

    /**
     * offlineCache drm BD & SHD开关
     */
    public static final String OFFLINE_CACHE_DRM_BD_OPEN = "offline_cache_drm_bd_open";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String AUTO_PLAY_HOME_HOTSPOT_VIDEO_SHOW_COMPLETE_MASK = "auto_play_home_hotspot_video_show_complete_mask";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String VERTICAL_DANMU_SWITCH_OPEN_PIDS = "vertical_danmu_switch_open_pids";

    /**
     * 券详情页 使用webview 开关
     */
    public static final String ENABLE_BOOK_COUPON_PAGE = "enable_book_coupon_page";

    /**
     * 支付方式
     */
    public static final String player_support_pay_type = "PlayersppType";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String APP_UPGRADE_GUIDE_TOGGLE = "app_upgrade_guide_toggle";

    /**
     * The literal is enable_show_dlna_reconnect_tips, without the ERROR in the field name.
     */
    public static final String ENABLE_SHOW_DLNA_RECONNECT_ERROR_TIPS = "enable_show_dlna_reconnect_tips";

   // TV连接提示
    public static final String TV_QQLIVE_PROJECT_BIND = "tv_qqlive_project_bind";
    // TV扫描安装提示
    public static final String TV_QQLIVE_REMOTE_INSTALL_SCAN = "tv_qqlive_remote_install_scan";
    // TV通知安装提示
    public static final String TV_QQLIVE_REMOTE_INSTALL_VIEW = "tv_qqlive_remote_install_view";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String PRESENT_MOVIE_POP_TIPS = "present_movie_pop_tips";
    public static final String REPORT_LOG_ON_CRASH = "report_log_on_crash";

    public static final String ANR_EXCEPTION_REPORT_ENABLE = "anr_exception_report_enable";

    public static final String ENABLE_TMS_SDK = "enable_tms_sdk";                           //是否开启TMSSDK
    public static final String ENABLE_TMS_CLEAN_SDK_ENTRY = "open_tms_clean_sdk";           // wifi sdk 清理入口的开关
    public static final String ENABLE_WIFI_SDK_ENTRY = "open_wifi_sdk";                     //wifi sdk入口的开关
    public static final String ENABLE_TINKER_HOT_FIX = "enable_tinker_hot_fix";             //是否使用Tinker
    public static final String DETAIL_VERTICAL_LIST_PLAY_MODE_ENABLE = "detail_vertical_list_play_mode_enable"; //详情页竖版列表播放模式开关

    /**
     * Lower-case literal matching the field name.
     */
    public static final String PRIVATE_PROTOCOL_DIALOG_ENABLE = "private_protocol_dialog_enable";

    // 搜索内插控制
    public static final String searchResultPageDynamicInsertSwitch = "searchResultPageDynamicInsertSwitch";

    /**
     * The three push service keys share the push_service_ prefix and match their names in lower
     * case.
     */
    public static final String PUSH_SERVICE_RESIST_KILL_ENABLE = "push_service_resist_kill_enable";
    public static final String PUSH_SERVICE_KEEP_ALIVE_ENABLE = "push_service_keep_alive_enable";
    public static final String PUSH_SERVICE_BACKGROUND_LAUNCH_ENABLE = "push_service_background_launch_enable";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String live_vote_max_time_delay = "live_vote_max_time_delay";
    //动画时间
    public static final String WELCOME_ANIMATION_SHOW_INTERVAL = "qqlive_show_welcome_animation_interval";
    //渠道页动画结束是否开启
    public static final String ENABLE_USE_CHANNEL_ANIMATION = "enable_use_channel_animation";

    /**
     * Connect and long-poll connect timeouts are separate entries from each other and from
     * PROJECT_PLAY_TIME_OUT.
     */
    public static final String PROJECT_CONNECT_TIME_OUT = "project_connect_time_out";
    public static final String PROJECT_LONG_POLL_CONNECT_TIME_OUT = "project_long_poll_connect_time_out";

    /**
     * Camel-case key equal to its field name; StarIdentityLogo further down is a separate entry of
     * the same form.
     */
    public static final String VerifiedIdentityLogo = "VerifiedIdentityLogo";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String player_down_max_distance = "player_down_max_distance";

    /**
     * 图片预览保存文案
     * */
    public static final String photo_preview_save_success = "photo_preview_save_success";
    /**
     * Paired with the save success text above as a separate entry.
     */
    public static final String photo_preview_save_error   = "photo_preview_save_error";

    /**
     * The literals shorten PRIMARY_MESSAGE to pm_, the same prefix as pm_video_ring further down.
     */
    public static final String PRIMARY_MESSAGE_DOKI_ANIM_SHOW = "pm_doki_anim_show";
    public static final String PRIMARY_MESSAGE_DOKI_ANIM_URL = "pm_doki_anim_url";

    /**
     * ab测试sdk开关
     */
    public static final String AB_SDK_CONFIG_SWITCH = "ab_sdk_config_switch";

    // COLOR BLINDNESS CONFIG
    public static final String color_blindness_mode_enabled = "color_blindness_mode_enabled";

    /**
     * The HDR image key uses HDR10InfoViewImgUrl, not a lower-cased field name.
     */
    public static final String HDR_IMG_URL = "HDR10InfoViewImgUrl";

    public static final String SDR_IMG_URL = "sdr_img_url";

    /**
     * The literal is dolby_plus_img_url, although the field name says SDR_PLUS; the configured key
     * must use the literal.
     */
    public static final String SDR_PLUS_IMG_URL = "dolby_plus_img_url";

    public static final String DOLBY_VISION_IMG_URL = "dolby_vision_img_url";

    public static final String DOLBY_AUDIO_SURROUND_INFO = "dolby_audio_surround_info";


    /**
     * Both audio image literals begin with dolby_vision_, although the field names say
     * DOLBY_AUDIO.
     */
    public static final String DOLBY_AUDIO_ATMOS_IMG_URL = "dolby_vision_atmos_img_url";
    public static final String DOLBY_AUDIO_SURROUND_IMG_URL = "dolby_vision_surround_img_url";

    public static final String redirect_num_uninstall_app = "redirectNumUnInstallApp";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String MAX_ANDROID_RAM = "max_android_ram";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String LOCAL_SCAN_TARGET_DIR = "local_scan_target_dir";

    /**
     * Lower-case literal matching the field name.
     */
    public static final String NEW_USER_VALIDATE_INTERVAL_TIME= "new_user_validate_interval_time";
    public static final String IS_ALLOW_LOCAL_DEBUG_OPEN= "is_allow_local_debug_open";


    /**
     *  Dolby Audio
     */

    public static final String CACHE_DOLBY_ENABLE = "cache_dolby_enable";


    /**
     * Lower-case literal matching the field name.
     */
    public static final String VIP_LOADING_GIF_IMG_URL = "vip_loading_gif_img_url";

    /**
     * From here to the end, fields are ordered by name in code-point order, so all upper-case
     * names come before lower-case ones; a new key placed by that rule keeps the block ordered.
     */
    public static final String APP_UNINSTALL_WATCH_OPEN = "app_uninstall_watch_open";
    public static final String APP_UNINSTALL_WATCH_SHOW_WEB = "app_uninstall_watch_show_web";
    public static final String AREAMODE_DIALOG_IMAGE_URL = "areamode_dialog_imageurl";
    public static final String AREAMODE_DIALOG_TITLE_SWITCH_TO_LOCAL_TIPS = "areamode_dialog_title_switch_to_local_key";
    public static final String AREAMODE_DIALOG_TITLE_SWITCH_TO_OVERSEAS_TIPS = "areamode_dialog_title_switch_to_overseas_tips";
    /**
     * Field name and literal are identical, including the capitals in URLs.
     */
    public static final String AllowFileAccessFromFileURLs = "AllowFileAccessFromFileURLs";
    public static final String CAMERA_RECORD_SDK_ENABLE = "camera_record_sdk_enable";
    public static final String CHAT_POLL_TIME = "chat_poll_time";
    /**
     * The literal is check_qq_over_only_server, shorter than the field name.
     */
    public static final String CHECK_QQ_OVERDUE_ONLY_BY_SERVER = "check_qq_over_only_server";
    /**
     * The literal is comicUseNewReader, camel case and without the PAGE in the name.
     */
    public static final String COMIC_USE_NEW_READER_PAGE = "comicUseNewReader";
    public static final String COMMON_LOG_REPORT_SAMPLE_VALUE = "common_log_report_sample_value";
    public static final String COMPETITIVE_APP_PACKAGE_NAME_LIST = "competitive_app_package_name_list";
    public static final String CRASH_CATCH_ENABLE = "crash_catch_enable";
    public static final String CRASH_MSG_TYPE = "crash_msg_type";
    public static final String DEFINITION_AUDIO_ENABLE = "definition_audio_enable";
    public static final String DISABLE_PLAYER_LOADING_AD = "disable_player_loading_ad";
    public static final String DISABLE_PLAYER_PROGRESS_AD = "disable_player_progress_ad";
    public static final String DLNA_LIB_IPV6 = "dlna_lib_ipv6";
    public static final String DLNA_LOG_UPLOAD_SAMPLE = "dlna_log_upload_sample";
    public static final String DLNA_MAX_WAIT_TIME_TO_PLAY = "DLNA_MAX_WAIT_TIME_TO_PLAY";
    public static final String DOKI_ADMIN_FEED_RULE_URL = "doki_admin_feed_rule_url";
    /**
     * The literal is DokiAutoRefreshTimeInterval, camel case and without the PAGE in the field
     * name.
     */
    public static final String DOKI_PAGE_AUTO_REFRESH_TIME_INTERVAL = "DokiAutoRefreshTimeInterval";
    public static final String DOKI_STAR_HOME_READTIME = "DokiStarHomeReadTime";
    public static final String DOKI_TOP_TEN_FEED_RULE_URL = "doki_top_ten_feed_rule_url";
    /**
     * The literal AmwayVideoMutePlay shares no words with DOKI in its field name; the key must be
     * taken from here.
     */
    public static final String DOKI_VIDEO_MUTE_PLAY = "AmwayVideoMutePlay";
    public static final String DisableVNForTV = "DisableVNForTV";
    /**
     * The three FIX keys match their names in lower case.
     */
    public static final String FIX_BAD_TOKEN_EXCEPTION = "fix_bad_token_exception";
    public static final String FIX_CHANNEL_REQUEST_DOUBLE_ENABLE = "fix_channel_request_double_enable";
    public static final String FIX_PLAYER_WEBVIEW_LEAK = "fix_player_webview_leak";
    public static final String FNATUAN_FEED_DETAIL_URL = "fnatuan_feed_detail_url";
    /**
     * The three FRESCO_CACHE_OPT keys are separate entries, each with a literal equal to its name.
     */
    public static final String FRESCO_CACHE_OPT_IS_LARGE_IMG_WEEDOUT_FIRST = "fresco_cache_opt_is_large_img_weedout_first";
    public static final String FRESCO_CACHE_OPT_IS_TRIM_ALLOWED = "fresco_cache_opt_is_trim_allowed";
    public static final String FRESCO_CACHE_OPT_WARNING_MEMORY_RATIO = "fresco_cache_opt_warning_memory_ratio";
    public static final String HOT_FIX_SO_SWITCH_ON = "hot_fix_so_switch_on";
    public static final String INNER_AD_APK_EXPAND_WHITELIST = "inner_ad_apk_expand_whitelist";
    public static final String INNER_AD_JUMP_MARKET_ENABLE = "inner_ad_jump_market_enable";
    public static final String JCE_STRUCT_TRIM_SWITCHER = "jce_struct_trim_switcher";
    /**
     * The literal keeps the mixed case of the field name, JCE_Service_Default_IP.
     */
    public static final String JCE_Service_Default_IP = "JCE_Service_Default_IP";
    public static final String LIVE_INTERACT_SWITCH = "live_interact_switch";
    public static final String LOADING_VIEW_ANIMATION_REPEAT_COUNT = "loading_view_animation_repeat_count";
    public static final String LOTTIE_HARDWARE_ENABLE = "lottie_hardware_enable";
    /**
     * Both MTA literals drop REPORT: mta_use_apppool and mta_use_taskthread.
     */
    public static final String MTA_REPORT_USE_APPPOOL = "mta_use_apppool";
    public static final String MTA_REPORT_USE_TASKTHREAD = "mta_use_taskthread";
    public static final String NETWORK_CHECK_ENABLE = "network_check_enable";
    public static final String NETWORK_CHECK_URL = "network_check_url";
    public static final String NETWORK_DUAL_STACK_CHECK_ENABLE = "network_dual_stack_check_enable";
    public static final String NETWORK_DUAL_STACK_REPORT_SAMPLE = "network_dual_stack_report_sample";
    /**
     * The literal is rc_server_black_list_enable, which differs from the NETWORK_RC field name.
     */
    public static final String NETWORK_RC_BLACK_LIST_ENABLE = "rc_server_black_list_enable";
    public static final String NOT_REGISTER_NETWORK_CHANGE_LISTENER = "not_register_network_change_listener";
    public static final String OFFLINE_ERROR_LOG_REPORT_CODE = "offline_error_log_report_code";
    public static final String OFFLINE_ERROR_LOG_REPORT_SAMPLE_VALUE = "offline_error_log_report_sample_value";
    public static final String OLD_VERSION_NAV_CACHE_FILE_DELETED = "old_version_nav_cache_file_deleted";
    public static final String PRELOAD_NEXT_VIDEO_AHEAD_TIME = "preload_next_video_ahead_time";
    public static final String PRELOAD_NEXT_VIDEO_TOTAL_TIME_LIMIT = "preload_next_video_total_time_limit";
    /**
     * The literal is pm_video_ring, with no _url ending.
     */
    public static final String PRIMARY_MESSAGE_VIDEO_RING_URL = "pm_video_ring";
    /**
     * The literal UGCShortVideoCommentMaxContentLength is camel case and unlike the field name.
     */
    public static final String PUBLISH_COMMENT_SHORT_VIDEO_TEXT_MAX_NUM = "UGCShortVideoCommentMaxContentLength";
    public static final String PUBLISH_COMMENT_TEXT_MAX_NUM = "publish_comment_text_max_num";
    public static final String PUBLISH_MAJOR_TEXT_MAX_NUM = "publish_major_text_max_num";
    public static final String PUBLISH_TITLE_EDIT_MAX_LENGTH = "publish_title_edit_max_length";
    public static final String READER_FREE_NET_ICON_CLICK_TOAST = "reader_free_net_icon_click_toast";
    /**
     * The literal is remoteConfigDomain in camel case.
     */
    public static final String REMOTE_CONFIG_DOMAIN = "remoteConfigDomain";
    public static final String SEARCH_VOICE_ICON_SWITCH = "search_voice_icon_switch";
    public static final String ShareDeviceControlCenterPageUrl = "ShareDeviceControlCenterPageUrl";
    public static final String StarIdentityLogo = "StarIdentityLogo";
    public static final String TAD_USE_TPTHREAD = "tad_use_tpthread";
    public static final String TV_APP_INSTALL_FAIL_TIPS = "tv_app_install_fail_tips";
    public static final String UPLOAD_COMIC_HISTORY = "upload_comic_history";
    /**
     * Both VIDEO_REFRESH_UPLOAD literals are upper case and equal their field names.
     */
    public static final String VIDEO_REFRESH_UPLOAD_INTERVAL = "VIDEO_REFRESH_UPLOAD_INTERVAL";
    public static final String VIDEO_REFRESH_UPLOAD_RANDOM_COUNT = "VIDEO_REFRESH_UPLOAD_RANDOM_COUNT";
    public static final String VIGX_CARD_ENABLE = "vigx_card_enable";
    /**
     * The literal is VIPPageNavigationBarHideSwitch, with NAV_BAR written out.
     */
    public static final String VIP_PAGE_NAV_BAR_HIDE_SWITCH = "VIPPageNavigationBarHideSwitch";
    public static final String VN_CRASH_INTERVAL = "vn_crash_interval";
    /**
     * The WAITTING keys cover main and sub titles for VIP and non-VIP users, with and without
     * voice, seven entries in all.
     */
    public static final String WAITTING_MAIN_TITLE_NOT_VIP_HAS_VOICE_DEFAULT = "waitting_main_title_not_vip_has_voice_default";
    public static final String WAITTING_MAIN_TITLE_NOT_VIP_NO_VOICE_DEFAULT = "waitting_main_title_not_vip_no_voice_default";
    public static final String WAITTING_MAIN_TITLE_VIP_DEFAULT = "waitting_main_title_vip_default";
    public static final String WAITTING_SUB_TITLE_NOT_VIP_HAS_VOICE_DEFAULT = "waitting_sub_title_not_vip_has_voice_default";
    public static final String WAITTING_SUB_TITLE_NOT_VIP_NO_VOICE_DEFAULT = "waitting_sub_title_not_vip_no_voice_default";
    /**
     * The literal ends in defalt, unlike the default ending of its neighbours, so that spelling is
     * part of the key.
     */
    public static final String WAITTING_SUB_TITLE_VIP_HAS_VOICE_DEFALT = "waitting_sub_title_vip_has_voice_defalt";
    public static final String WAITTING_SUB_TITLE_VIP_NO_VOICE_DEFAULT = "waitting_sub_title_vip_no_voice_default";
    public static final String WEIXIN_TIMELINE_SHARE_SCREEN = "weixin_timeline_share_screen";
    public static final String WIFI_MANAGER_OPEN_TIPS_ENABLE = "wifi_manager_open_tips_enable";
    /**
     * The four XIAOMI_NOS keys match their names in lower case.
     */
    public static final String XIAOMI_NOS_CACHE_SIZE = "xiaomi_nos_cache_size";
    public static final String XIAOMI_NOS_FAVORITE_SIZE = "xiaomi_nos_favorite_size";
    public static final String XIAOMI_NOS_HISTORY_SIZE = "xiaomi_nos_history_size";
    public static final String XIAOMI_NOS_OFF = "xiaomi_nos_off";
    public static final String YYB_PUSH_SWITCH_OFF = "yyb_push_switch_off";
    /**
     * The carrier literals are camel case and equal their field names, except the refresh key.
     */
    public static final String carrierEnablePELMELIX = "carrierEnablePELMELIX";
    public static final String carrierH5PageTitle = "carrierH5PageTitle";
    public static final String carrierH5PageUrl = "carrierH5PageUrl";
    public static final String carrierProviderInitDelay = "carrierProviderInitDelay";
    /**
     * The literal is carrierRefreshInterval, without the Subscription in the field name.
     */
    public static final String carrierRefreshSubscriptionInterval = "carrierRefreshInterval";
    public static final String carrierStartupInterval = "carrierStartupInterval";
    public static final String chat_room_enabled = "chat_room_enabled";
    /**
     * The circle keys share the circle_ prefix and match their names.
     */
    public static final String circle_invite_friend_content = "circle_invite_friend_content";
    public static final String circle_invite_friend_title = "circle_invite_friend_title";
    public static final String circle_invite_friend_url = "circle_invite_friend_url";
    public static final String circle_media_player_sreenshot_video = "circle_media_player_sreenshot_video";
    public static final String circle_write_feed_tips = "circle_write_feed_tips";
    public static final String circle_write_feed_tips_display_time = "circle_write_feed_tips_display_time";
    public static final String circle_write_feed_tips_last_write_interval = "circle_write_feed_tips_last_write_interval";
    public static final String circle_write_feed_tips_timeline_interval = "circle_write_feed_tips_timeline_interval";
    /**
     * The three default keys match their names in lower case.
     */
    public static final String default_dlna_definition = "default_dlna_definition";
    public static final String default_hot_preload_video_count = "default_hot_preload_video_count";
    public static final String default_live_preload_video_count = "default_live_preload_video_count";
    public static final String detail_page_play_cache_list = "detail_page_play_cache_list";
    public static final String diamond_pay_give = "diamond_pay_give";
    public static final String doodle_default_content = "doodle_default_content";
    /**
     * The max text size, its tips and the min size tips are separate entries.
     */
    public static final String doodle_max_text_size = "doodle_max_text_size";
    public static final String doodle_max_text_size_tips = "doodle_max_text_size_tips";
    public static final String doodle_min_text_size_tips = "doodle_min_text_size_tips";
    public static final String external_video_is_show_share = "external_video_is_show_share";
    public static final String google_play_hollywood_switch = "google_play_hollywood_switch";
    public static final String h5_js_interface_trust_host_list = "h5_js_interface_trust_host_list";
    public static final String hot_channel_video_pre_download = "hot_channel_video_pre_download";
    /**
     * enale is spelled this way in the literal, so the stored key must use that spelling.
     */
    public static final String html5_full_screen_enale = "html5_full_screen_enale";
    public static final String html_setting_useragent = "html_setting_useragent";
    /**
     * The retry count and URL keys for each h5 feature are separate entries.
     */
    public static final String interact_live_vertical_h5_retry_times = "interact_live_vertical_h5_retry_times";
    public static final String interact_live_vertical_h5_url = "interact_live_vertical_h5_url";
    public static final String interact_prop_h5_error_retry_count = "interact_prop_h5_error_retry_count";
    public static final String interact_prop_h5_url = "interact_prop_h5_url";
    public static final String jsapi_switch_hollywood_unicom = "jsapi_switch_hollywood_unicom";
    public static final String keywords_share_img_path_max = "keywords_share_img_path_max";
    /**
     * The literal is keywordsSharePattern in camel case.
     */
    public static final String keywords_share_pattern = "keywordsSharePattern";
    /**
     * The literal is live_effect_url_for_ke_tai, with a double f and a suffix that the field name
     * lacks.
     */
    public static final String live_efffect_url = "live_effect_url_for_ke_tai";
    /**
     * The literal is live_efffect_url_h5_retry_times, with a triple f and an h5 segment absent
     * from the field name.
     */
    public static final String live_efffect_url_retry_times = "live_efffect_url_h5_retry_times";
    /**
     * The three log_report keys match their names in lower case.
     */
    public static final String log_report_sample_value = "log_report_sample_value";
    public static final String log_report_vspi_feed_back_report = "log_report_vspi_feed_back_report";
    public static final String log_report_vspi_play_report = "log_report_vspi_play_report";
    /**
     * Stay and watch duration keys are separate entries for lottie and tips.
     */
    public static final String min_stay_duration_for_share_lottie = "min_stay_duration_for_share_lottie";
    public static final String min_stay_duration_for_share_tips = "min_stay_duration_for_share_tips";
    public static final String min_watch_duration_for_share_lottie = "min_watch_duration_for_share_lottie";
    /**
     * The four mini video keys match their names, except the cut time and max cut time literals,
     * which end in _new.
     */
    public static final String mini_video_shot_cut_adjust_time = "mini_video_shot_cut_adjust_time";
    public static final String mini_video_shot_cut_default_time = "mini_video_shot_cut_default_time";
    public static final String mini_video_shot_cut_time = "mini_video_shot_cut_time_new";
    public static final String mini_video_shot_max_cut_time = "mini_video_shot_max_cut_time_new";
    public static final String player_definition_tips = "player_definition_tips";
    public static final String player_ip_forbidden_tips = "player_ip_forbidden_tips";
    public static final String release_report_denominator = "release_report_denominator";
    /**
     * This literal is shared with the two constants that follow: all three are
     * share_authentication_fail, so they address one entry and a write through any of them is read
     * through the others.
     */
    public static final String share_authentication_fail = "share_authentication_fail";
    public static final String share_authentication_fail_tencent_weibo = "share_authentication_fail";
    public static final String share_authentication_fail_zone = "share_authentication_fail";
    /**
     * Lower-case literal matching the field name.
     */
    public static final String share_to_maney_text = "share_to_maney_text";
    public static final String share_wx_from_number = "share_wx_from_number";
    /**
     * showTmsBanner and vbWebViewEnable are camel-case literals equal to their field names.
     */
    public static final String showTmsBanner = "showTmsBanner";
    public static final String vbWebViewEnable = "vbWebViewEnable";
    /**
     * Lower-case literal matching the field name.
     */
    public static final String video_detail_quick_player_switch_on = "video_detail_quick_player_switch_on";
    public static final String video_shot_slider_rate = "video_shot_slider_rate";
    public static final String vip_content_show_min_time = "vip_content_show_min_time";
    /**
     * The vip_skip keys cover min time, show time and tips for ads and live ads, each a separate
     * entry.
     */
    public static final String vip_skip_ad_min_time = "vip_skip_ad_min_time";
    public static final String vip_skip_ad_show_min_time = "vip_skip_ad_show_min_time";
    public static final String vip_skip_ad_show_time = "vip_skip_ad_show_time";
    public static final String vip_skip_ad_tips = "vip_skip_ad_tips";
    public static final String vip_skip_live_ad_tips = "vip_skip_live_ad_tips";
    public static final String vod_guest_effect_url = "vod_guest_effect_url";
    /**
     * Separate from the upper-case WATCH_RECORD keys earlier; its lower-case literal matches the
     * field name.
     */
    public static final String watch_record_upload_interval = "watch_record_upload_interval";
}
