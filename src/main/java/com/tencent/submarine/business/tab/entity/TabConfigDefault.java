/*
 * Holds one static map of fallback values for remote configuration keys, filled once at class
 * load. Values mix Integer, Boolean and String types, and several strings carry JSON or
 * '#'/comma-joined lists that readers parse themselves. Two entries copy constants from other
 * classes, so those classes load when this map is built. The map is a plain HashMap and is not
 * wrapped as unmodifiable.
 */
package com.tencent.submarine.business.tab.entity;

import java.util.HashMap;
import java.util.Map;

public class TabConfigDefault {

    /**
     * Double-brace initialization makes an anonymous HashMap subclass whose instance initializer
     * runs every put, so the map is complete before the static field is assigned.
     */
    public static final Map<String, Object> CONFIG_DEFAULTS = new HashMap<String, Object>() {{
        put("upgrade_interval_protection", 2);
        put("switch_ad_on", 0);
        put("watch_history_record_interval", 30);
        put("config_player_record_elapse_second", TabDefaultValues.DEFAULT_PLAYER_RECORD_ELAPSE_SECOND);
        put("mobile_network_tips_setting_counts", 1); //弹出次数
        put("switch_privacy_setting", 1);
        put("welfare_center_url", "https://app.vendor.example/welfare-monopoly.html");
        // Stored as the String "0", not an Integer, so a reader asking for a number must parse it.
        put("smart_search", "0");
        put("complaint_agreement_url", "https://app.vendor.example/help.html?pkg=videolite&key=complaint_agreement");
        put("complaint_agreement_content_url", "https://app.vendor.example/help-content.html?pkg=videolite&key=complaint_agreement");
        put("privacy_agreement_url", "https://app.vendor.example/help.html?key=privacy_agreement");
        put("privacy_agreement_content_url", "https://app.vendor.example/help-content.html?key=privacy_agreement");
        put("user_service_agreement_url", "https://app.vendor.example/help.html?pkg=videolite&key=user_agreement");
        put("user_service_agreement_content_url", "https://app.vendor.example/help-content.html?pkg=videolite&key=user_agreement");
        put("kids_privacy_policy_url", "https://privacy.vendor.example/policy/kids-privacypolicy");
        put("third_party_information_sharing_checklist_url", "https://docs.vendor.example/doc/p/707d920437494a762472ddd5e5ceb5c6d2b2585e?dver=2.1.27237808");
        put("report_url", "");
        put("report_content_url", "https://app.vendor.example/help-content.html?key=user_report");
        put("unregister_account_url", "");
        put("userinfo_list_url", "https://app.vendor.example/help-content.html?key=userinfo_list");
        put("h5_page_ready_timeout", 8);
        // Switches here are Boolean, while others such as switch_ad_on are 0/1 Integers, so each
        // reader's expected type must match its key.
        put("switch_h5_offline_package", false);
        put("switch_check_clipboard", false);
        put("keyword_clipboard", "片多多");
        put("dt_support_webView_report", 1);
        put("fission_friends_url", "https://app.vendor.example/invite.html");
        put("switch_fission_accept_on", false);
        put("switch_fission_on", false);
        put("insert_video_in_immersive_switch", 1);
        put("animation_system_version_code", 0);
        put("player_accurate_seek_interval", 60);
        put("player_ignore_seek_interval", 1);
        put("pb_success_sample_size", 10);
        put("player_suggest_definition_list", 1);
        put("true_view_advertisement_reward_enabled", 0);
        put("domain_select_policy_on", false);
        put("delay_load_second_player_ms", 5000); // 单位ms
        put("toggle_show_first_page_invite_friend_dialog", false);
        // The keys are unquoted, so this text parses only with a lenient JSON reader, not a strict
        // one.
        put("config_show_dialog_days_scope_and_times", "{period:7,max_time:3}"); // 默认一周3次
        put("switch_qimei_audit", true);
        // A JSON array holding one regular expression; the doubled backslashes are Java escapes,
        // so the stored text has single ones, e.g. "\\." becomes "\." for a literal dot.
        put("h5_external_trusted_url", "[\"^(https?:\\/\\/)?www\\.jd\\.com([\\/]\\|$)\"]");
        put("config_weak_network_buffering_time", 2);
        put("config_buffering_toast_interval_time", 20);

        // A JSON object of thresholds; available_memory has a single warming_value rather than the
        // two cut points of cpu and total_memory.
        put("config_redline_level_cordon", "{\"cpu\":{\"low_to_middle\":1.5,\"middle_to_high\":2.4},\"total_memory\":{\"low_to_middle\":2,\"middle_to_high\":4},\"available_memory\":{\"warming_value\":256}}"); //总内存的中低分界点2G,中高分界点4G.
        put("switch_creator_works_autoshow", false);

        put("pb_retry_count", 1);
        // Codes joined with '#': splitting on '#' yields "-823", "-828" and "-829".
        put("config_domain_policy_error_code", "-823#-828#-829");
        // Two key=value pairs joined with '#'.
        put("config_qrcode_keyword", "qr=pdd#channel=ditui");
        put("config_qrcode_jump_whitelist", "{\"path\":[\"submarine://com.tencent.submarine/FissionInvite?pageType=alert&pageType=dialog\",\"submarine://com.tencent.submarine/LocalPromotion\"]}"); //二维码打开路径白名单
        // Comma-separated hosts with no spaces; splitting on ',' yields four entries.
        put("h5_host_white_list", "vendor.example,files.cdn.example,static-cdn.example,vm.cdn.example");
        put("default_definition", "shd");
        //App冷启动时需要处理的任务列表
        put("config_launch_fresh_bonus", "{\"switch\":1}");    //自动触发新人礼弹窗
        put("config_launch_invite_friend", "{\"switch\":1}");  //自动触发邀请好友弹窗
        put("config_launch_push_permission", "{\"switch\":1}");    //通知权限判定
        put("config_launch_teen_guardian", "{\"switch\":1}");  //触发青少年弹窗
        put("config_launch_location", "{\"switch\":1}");  //触发定位权限
        put("config_launch_upgrade", "{\"switch\":1}");    //触发升级弹窗
        put("config_launch_beginner_guide", "{\"switch\":0,\"style\":\"default\"}");  //新用户助手 背景为默认色是"default"
        put("favorite_recommend_title", "大家都在追");
        put("config_read_clipboard_times_limit", 1);
        // Takes its value and type from a constant on another class.
        put("config_system_permission_show_interval", SystemPermissionInterval.TYPE_SHOW_INTERVAL_DEFAULT);
        put("toggle_enter_app_upload_log", false);
        put("toggle_thread_oom_fix", true);
        put("toggle_network_quic_enable", false);
        put("config_network_max_idle_connection", 10);
        put("config_idle_connection_keep_alive_duration", 80);
        put("config_quic_max_fail_count", 7);

        put("toggle_reshub", false);

        put("toggle_exchanger_enable", false);
        put("toggle_withdraw_background_enable", false);
        // 预加载时长(ms)
        put("config_preload_duration_ms", 1000);
        put("toggle_exchanger_ip_rotate", false);
        // An empty JSON object: it parses, but yields no fields.
        put("config_low_device_optimization", "{}");
        // 新用户免流tips弹出时长，5s
        put("new_user_free_tips_duration_ms", 5000);
        // 播放器播放错误优化选项
        put("config_player_error_optimize_options", 0);
        // Evaluates to 60 × 60 × 1000 = 3,600,000, within int range.
        put("config_player_error_long_time_background_second", 60 * 60 * 1000);
        // 最大单段时长，默认30分钟
        put("config_max_try_duration_second", 30 * 60);
        // 该接口不走QUIC
        put("config_quic_func_blacklist", "/trpc.reward_ad_ssp.reward_ad_ssp_service.adService/RewardAdNewPlay");
    }};


}
