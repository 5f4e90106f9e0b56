/*
 * Static accessors for remotely configured app settings. Each method reads one key from
 * MessageHandler with the getter that matches its type, passing a default value. No state is held
 * here, so every call goes to MessageHandler again.
 */
package com.tencent.videolite.android.datamodel.strategy;

import com.tencent.remote.config.MessageHandler;

public final class AppConfig {
    public static int getShareIconShowDelay() {
        // The key carries no unit for the default 10; callers decide how to read it.
        return MessageHandler.getInt("share_weixin_icon_show_delay_time", 10);
    }

    public static boolean isDebugGlNativeCrash() {
        return MessageHandler.getBoolean("debug_gl_native_crash", false);
    }

    public static String getWenjuanText() {
        return MessageHandler.getString("wenjuan_text", "");
    }

    public static boolean isAllowDownloadIgnoreNet() {
        // Among the boolean keys here, only this one and push_resist_kill_enable default to true.
        return MessageHandler.getBoolean("allow_download_ignore_net", true);
    }

    public static int getMiniGameAfterViewType() {
        return MessageHandler.getInt("mini_game_after_view_type", 2090);
    }

    public static boolean isSwitchToLastShowChannel() {
        return MessageHandler.getBoolean("switch_to_last_show_channel", false);
    }

    public static int getInjectLooperSwitch() {
        // Returned as an int rather than a boolean, so callers compare it against values such as
        // the default 1.
        return MessageHandler.getInt("inject_looper_switch", 1);
    }

    public static String getBottomTabConfig() {
        // The default is a JSON array with one object holding tabName and text fields, so with the
        // default a single tab is described.
        return MessageHandler.getString("bottom_tab_config",
                "[{\"tabName\":\"nowlive\",\"text\":\"直播\"}]");
    }

    public static int getFeedReportMinTime() {
        return MessageHandler.getInt("feed_report_min_time", 400);
    }

    public static String getBadgeInfo() {
        return MessageHandler.getString("badge_info", "");
    }

    public static int getFsFeedHistoryRecordMiniTimeMs() {
        // If the value is in milliseconds, as the method name says, the default 120000 equals two
        // minutes.
        return MessageHandler.getInt("fs_feed_history_record_mini_time_ms", 120000);
    }

    public static String getWenjuanUrl() {
        return MessageHandler.getString("wenjuan_url", "");
    }

    /**
     * pb 的 channel 接口开关
     */
    public static boolean isUsePbChannelRequest() {
        return MessageHandler.getBoolean("use_pb_channel_request", false);
    }

    /**
     * The live page that the live tab loads, from the same server config as its entry switch.
     */
    public static String getNowLiveUrl() {
        return MessageHandler.getString("now_live_url", "");
    }

    public static boolean isNowLiveEntry() {
        return MessageHandler.getBoolean("now_live_entry", false);
    }

    public static boolean isPushResistKillEnable() {
        return MessageHandler.getBoolean("push_resist_kill_enable", true);
    }

    public static boolean isCleanMasterEnable() {
        return MessageHandler.getBoolean("clean_master_enable", false);
    }
}
