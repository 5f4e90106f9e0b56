/*
 * Decides whether the app badge may be shown now, using JSON badge settings from AppConfig and
 * per-day counters kept in ConfigKeys. getAvailableConfig parses the settings and returns them
 * only while today's show count is below show_times. recordShow is called after a badge is set; it
 * raises the count and stamps the day.
 */
package com.tencent.videolite.android.reddot;

import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basiccomponent.utils.SafeGson;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RedDotHelper {
    public static RedDotConfig getAvailableConfig() {
        RedDotConfig config = loadConfig();
        if (config == null) {
            return null;
        }
        if (canShowToday(config)) {
            return config;
        }
        return null;
    }
    private static RedDotConfig loadConfig() {
        String config = AppConfig.getBadgeInfo();
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        RedDotConfig dotConfig = SafeGson.fromJson(config, RedDotConfig.class);
        return dotConfig;
    }

    /**
     * Days are compared as "yyyy-MM-dd" strings in the default locale and time zone, so changing
     * the device clock or zone can start a new day.
     */
    private static boolean canShowToday(RedDotConfig config) {
        String lastDay = ConfigKeys.badgerLastShowDay.get();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = sdf.format(System.currentTimeMillis());

        boolean needReset = !StringUtils.isEqual(lastDay, today);

        // The first call on a new day zeroes the count and the last shown number, which restarts
        // the increase and double modes of nextShowNum from 0.
        if (needReset) {
            // a new day starts: reset the daily counters
            ConfigKeys.badgerLastShowDay.setValue(today);
            ConfigKeys.badgerShowTimesInDays.setValue(0);
            ConfigKeys.badgerLastShowNum.setValue(0);
            if (config != null && config.getShowTimes() > 0) {
                return true;
            }
        }else {
            int todayShowTimes = ConfigKeys.badgerShowTimesInDays.get();
            // Example: show_times 2 allows a show at counts 0 and 1, then refuses once recordShow
            // has raised the count to 2.
            if (config != null && todayShowTimes < config.getShowTimes()) {
                return true;
            }
        }

        return false;
    }

    public static void recordShow() {
        int todayShowTimes = ConfigKeys.badgerShowTimesInDays.get();
        ConfigKeys.badgerShowTimesInDays.setValue(todayShowTimes + 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Writing the day here ties the raised counter to the date it was raised on.
        ConfigKeys.badgerLastShowDay.setValue(sdf.format(System.currentTimeMillis()));
    }
}
